/*
 * Binds InventoryContentActivity's views by id. It also connects the minus, plus, previous, next
 * and title-bar views to ButterKnife debouncing listeners, all of which call the same
 * OnViewClicked. The constructor fills the activity's view fields and keeps the five clickable
 * views. unbind clears both and can succeed only once per binding. Binding must happen after the
 * activity's layout is set, since every lookup requires the view to be present.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class InventoryContentActivity_ViewBinding implements Unbinder {
  public InventoryContentActivity activity;

  public View minusView;
  public View plusView;
  public View previousView;
  public View nextView;
  public View titleBarView;

  @UiThread
  public InventoryContentActivity_ViewBinding(InventoryContentActivity activity) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InventoryContentActivity_ViewBinding(InventoryContentActivity activity, View source) {
    this.activity = activity;

    // A missing view or a wrong type fails here, and the description string names the field in the
    // error.
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_tv_title, "field 'tv_title'", TextView.class);
    activity.tv_type_value = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_tv_type_value, "field 'tv_type_value'", TextView.class);
    activity.tv_main_title = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_tv_main_title, "field 'tv_main_title'", TextView.class);
    activity.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_tv_subtitle, "field 'tv_subtitle'", TextView.class);
    activity.rv_options = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_rv_options, "field 'rv_options'", RecyclerView.class);
    activity.ll_filling = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_ll_filling, "field 'll_filling'", LinearLayout.class);
    activity.et_filling = Utils.findRequiredViewAsType(source, R.id.activity_inventory_content_et_filling, "field 'et_filling'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.activity_inventory_content_fl_minus, "field 'fl_minus' and method 'OnViewClicked'");
    // Minus and plus are only checked to be FrameLayouts; no activity field receives them, and
    // only the click listener is kept.
    Utils.castView(view, R.id.activity_inventory_content_fl_minus, "field 'fl_minus'", FrameLayout.class);
    minusView = view;
    view.setOnClickListener(new InventoryContentActivity_ViewBinding$MinusClickListener(activity));

    view = Utils.findRequiredView(source, R.id.activity_inventory_content_fl_plus, "field 'fl_plus' and method 'OnViewClicked'");
    Utils.castView(view, R.id.activity_inventory_content_fl_plus, "field 'fl_plus'", FrameLayout.class);
    plusView = view;
    view.setOnClickListener(new InventoryContentActivity_ViewBinding$PlusClickListener(activity));

    view = Utils.findRequiredView(source, R.id.activity_inventory_content_tv_previous, "field 'tv_previous' and method 'OnViewClicked'");
    activity.tv_previous = Utils.castView(view, R.id.activity_inventory_content_tv_previous, "field 'tv_previous'", TextView.class);
    previousView = view;
    view.setOnClickListener(new InventoryContentActivity_ViewBinding$PreviousClickListener(activity));

    view = Utils.findRequiredView(source, R.id.activity_inventory_content_tv_next, "field 'tv_next' and method 'OnViewClicked'");
    activity.tv_next = Utils.castView(view, R.id.activity_inventory_content_tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new InventoryContentActivity_ViewBinding$NextClickListener(activity));

    // The title bar has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.activity_inventory_content_fl_title_bar, "method 'OnViewClicked'");
    titleBarView = view;
    view.setOnClickListener(new InventoryContentActivity_ViewBinding$TitleBarClickListener(activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryContentActivity activity = this.activity;
    // Because activity is nulled below, a second unbind call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tv_title = null;
    activity.tv_type_value = null;
    activity.tv_main_title = null;
    activity.tv_subtitle = null;
    activity.rv_options = null;
    activity.ll_filling = null;
    activity.et_filling = null;
    activity.tv_previous = null;
    activity.tv_next = null;

    // Clearing each listener drops its reference to the activity, so a view that outlives the
    // binding no longer holds the activity.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    titleBarView.setOnClickListener(null);
    titleBarView = null;
  }
}
