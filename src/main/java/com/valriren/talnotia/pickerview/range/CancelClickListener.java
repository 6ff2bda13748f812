/*
 * Forwards a debounced tap on the cancel button to CalendarDialog.OnViewClicked, which dismisses
 * the dialog for that id.
 */
package com.valriren.talnotia.pickerview.range;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
  public final CalendarDialog dialog;

  public CancelClickListener(CalendarDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View p0) {
    dialog.OnViewClicked(p0);
  }
}
