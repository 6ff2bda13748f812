/*
 * Forwards a debounced tap on the confirm button to CalendarDialog.OnViewClicked, which runs the
 * seven-day check for that id.
 */
package com.valriren.talnotia.pickerview.range;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final CalendarDialog dialog;

  public ConfirmClickListener(CalendarDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View p0) {
    dialog.OnViewClicked(p0);
  }
}
