package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends confirm clicks to the dialog. Rapid repeat clicks are debounced.
 */
public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final EEGCheckDialog dialog;

  public ConfirmClickListener(EEGCheckDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void doClick(View v) {
    dialog.OnViewClicked(v);
  }
}
