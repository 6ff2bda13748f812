/*
 * Binds a DatePickerDialog to its layout: it fills tv_title and datePicker from the source view
 * and attaches click listeners to the cancel and submit views, which unbind later detaches. The
 * one-argument constructor searches the dialog itself for these views.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  public DatePickerDialog target;

  public View cancelView;
  public View submitView;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target) {
    this(target, target);
  }

  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    this.target = target;

    // findRequired calls throw an exception naming the quoted member when the id is missing or has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dialog_date_picker_tv_title, "field 'tv_title'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.dialog_date_picker_datePicker, "field 'datePicker'", DatePicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_date_picker_tv_cancel, "method 'OnViewClicked'");
    // The clicked views are kept so unbind can remove their listeners.
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.dialog_date_picker_tv_submit, "method 'OnViewClicked'");
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // A second unbind throws; nulling target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.datePicker = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
