/*
 * Assigns IgnoreBatteryDialog's content text view and routes its confirm and cancel views to
 * OnViewClicked, then reverses both on unbind. Construction throws if any of the three ids is
 * missing under the source view, or if the content view is not a TextView.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class IgnoreBatteryDialog_ViewBinding implements Unbinder {
  public IgnoreBatteryDialog target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public IgnoreBatteryDialog_ViewBinding(IgnoreBatteryDialog target) {
    this(target, target);
  }

  @UiThread
  public IgnoreBatteryDialog_ViewBinding(final IgnoreBatteryDialog target, View source) {
    this.target = target;

    View view;
    // The field is filled before any listener is set, so it is already in place when a click
    // arrives.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.dialog_ignore_battery_tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_ignore_battery_tv_confirm, "method 'OnViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ignore_battery_tv_cancel, "method 'OnViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that its field can still be cleared after the binding's
    // own reference is nulled.
    IgnoreBatteryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
