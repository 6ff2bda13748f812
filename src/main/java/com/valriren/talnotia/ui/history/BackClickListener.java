package com.valriren.talnotia.ui.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced wrapper that forwards the back button click to the activity's shared onClick.
 */
public final class BackClickListener extends DebouncingOnClickListener {
  public final HistoryRecordActivity target;

  public BackClickListener(HistoryRecordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
