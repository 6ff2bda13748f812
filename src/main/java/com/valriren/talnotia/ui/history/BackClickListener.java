package com.valriren.talnotia.ui.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced wrapper that forwards the back button click to the activity's shared onClick.
 * Serves HistoryRecordActivity and HistoryDetailActivity; only the one given is set.
 */
public final class BackClickListener extends DebouncingOnClickListener {
  public final HistoryRecordActivity target;
  public final HistoryDetailActivity activity;

  public BackClickListener(HistoryRecordActivity target) {
    this.target = target;
    this.activity = null;
  }

  public BackClickListener(HistoryDetailActivity activity) {
    this.target = null;
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    if (target != null) {
      target.onClick(p0);
    } else {
      // view is the back control.
      activity.onClick(p0);
    }
  }
}
