package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends cancel clicks to the dialog. The debounce drops repeated clicks that arrive in quick
 * succession.
 */
public final class CancelClickListener extends DebouncingOnClickListener {
  public final DatePickerDialog dialog;

  public CancelClickListener(DatePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void doClick(View v) {
    dialog.OnViewClicked(v);
  }
}
