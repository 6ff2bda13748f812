/*
 * Forwards debounced clicks from the date dialog's submit button to
 * DatePickerDialog.OnViewClicked; the base class filters rapid repeat clicks before doClick runs.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
  public final DatePickerDialog dialog;

  public SubmitClickListener(DatePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void doClick(View v) {
    dialog.OnViewClicked(v);
  }
}
