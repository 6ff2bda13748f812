/*
 * Connects a CalendarDialog to its layout. The constructor fills the dialog's two view fields from
 * the source view and routes taps on the cancel and confirm buttons to OnViewClicked through
 * debouncing listeners. unbind reverses all of this once by clearing the fields and removing the
 * listeners.
 */
package com.valriren.talnotia.pickerview.range;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.valriren.talnotia.R;

public class CalendarDialog_ViewBinding implements Unbinder {
    public CalendarDialog target;

    public View cancelView;
    public View confirmView;

    @UiThread
    public CalendarDialog_ViewBinding(CalendarDialog target) {
        // Uses the dialog itself as the root to search for views, the same pairing as
        // ButterKnife.bind(this, this) in onCreate.
        this(target, target);
    }

    @UiThread
    public CalendarDialog_ViewBinding(CalendarDialog target, View source) {
        this.target = target;

        // The findRequiredView calls throw if an id is missing from source; the quoted text names
        // the field or method in that error.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnViewClicked'");
        cancelView.setOnClickListener(new CancelClickListener(target));
        confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnViewClicked'");
        confirmView.setOnClickListener(new ConfirmClickListener(target));
    }

    @CallSuper
    @Override
    public void unbind() {
        CalendarDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCalendarView = null;
        target.title = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
