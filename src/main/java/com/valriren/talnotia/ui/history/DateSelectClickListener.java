package com.valriren.talnotia.ui.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that hands the date-select click to HistoryRecordActivity.onClick,
 * which opens the date picker for that view id.
 */
public final class DateSelectClickListener extends DebouncingOnClickListener {
  public final HistoryRecordActivity target;

  public DateSelectClickListener(HistoryRecordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
