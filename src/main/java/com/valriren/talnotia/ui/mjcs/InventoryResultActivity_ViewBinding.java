/*
 * Connects InventoryResultActivity's fields to views under a root view and routes the back view's
 * clicks to the activity's OnViewClicked through InventoryResultClickListener. The constructor
 * fills the four TextView fields and attaches the listener. unbind reverses this and may run only
 * once: a second call finds the activity reference already cleared and throws.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class InventoryResultActivity_ViewBinding implements Unbinder {
  public InventoryResultActivity activity;

  public View backView;

  @UiThread
  public InventoryResultActivity_ViewBinding(InventoryResultActivity activity) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InventoryResultActivity_ViewBinding(InventoryResultActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_inventory_result_tv_title, "field 'tv_title'", TextView.class);
    activity.tv_score = Utils.findRequiredViewAsType(source, R.id.activity_inventory_result_tv_score, "field 'tv_score'", TextView.class);
    activity.tv_report_title = Utils.findRequiredViewAsType(source, R.id.activity_inventory_result_tv_report_title, "field 'tv_report_title'", TextView.class);
    activity.tv_report_content = Utils.findRequiredViewAsType(source, R.id.activity_inventory_result_tv_report_content, "field 'tv_report_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_inventory_result_fl_back, "method 'OnViewClicked'");
    // The back view is kept only so unbind can detach its listener; the activity has no field for
    // it.
    backView = view;
    view.setOnClickListener(new InventoryResultClickListener(activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResultActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tv_title = null;
    activity.tv_score = null;
    activity.tv_report_title = null;
    activity.tv_report_content = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
