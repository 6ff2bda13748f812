/*
 * Binds a fragment's layout by resource id into that fragment's fields and attaches six debounced
 * click listeners that all forward to the fragment's OnViewClicked. Some clickable frames sit next
 * to separately bound image views, and those image views receive no listener. The constructor must
 * run on the inflated hierarchy and stops with an exception on the first id that is missing or of
 * the wrong type. unbind may be called only once: it nulls the fragment fields, then uses the six
 * stored View references to detach the listeners.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class NavigateSzcfFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value makes a repeated unbind throw.
   */
  public NavigateSzcfFragment fragment;

  /**
   * These six View fields mirror the clickable views so that unbind can clear their listeners
   * after the fragment's typed fields have been set to null.
   */
  public View llCesDisconnect;

  public View llCesConnected;

  public View tvQdTimeSelector;

  public View flJian;

  public View flJia;

  public View btnStart;

  @UiThread
  public NavigateSzcfFragment_ViewBinding(final NavigateSzcfFragment target, View source) {
    // Assigned first because every listener below is built from this field; moving the assignment
    // lower would give the listeners a null fragment.
    this.fragment = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is missing,
    // and castView on the next line throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.fragment_promote_ll_device_disconnect, "field 'll_ces_disconnect' and method 'OnViewClicked'");
    target.ll_ces_disconnect = Utils.castView(view, R.id.fragment_promote_ll_device_disconnect, "field 'll_ces_disconnect'", LinearLayout.class);
    llCesDisconnect = view;
    // Six different listener classes are attached here, and all of them call OnViewClicked with
    // the clicked view, so that method must branch on the view it receives.
    view.setOnClickListener(new SzcfDisconnectClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.fragment_promote_ll_device_connected, "field 'll_ces_connected' and method 'OnViewClicked'");
    target.ll_ces_connected = Utils.castView(view, R.id.fragment_promote_ll_device_connected, "field 'll_ces_connected'", LinearLayout.class);
    llCesConnected = view;
    view.setOnClickListener(new SzcfConnectedClickListener(fragment));
    target.tvCesStatusName = Utils.findRequiredViewAsType(source, R.id.fragment_promote_tv_device_name, "field 'tvCesStatusName'", TextView.class);
    target.tvCesStatusBattery = Utils.findRequiredViewAsType(source, R.id.fragment_promote_tv_battery, "field 'tvCesStatusBattery'", TextView.class);
    // Looked up without a type, so any View subclass is accepted for this id.
    target.ces_status_line = Utils.findRequiredView(source, R.id.fragment_promote_v_line, "field 'ces_status_line'");
    target.iv_ces_ble_rssi = Utils.findRequiredViewAsType(source, R.id.fragment_promote_iv_signal, "field 'iv_ces_ble_rssi'", ImageView.class);
    target.iv_ces_ble_icon = Utils.findRequiredViewAsType(source, R.id.fragment_promote_iv_bluetooth, "field 'iv_ces_ble_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_promote_tv_period, "field 'tv_qd_time_selector' and method 'OnViewClicked'");
    target.tv_qd_time_selector = Utils.castView(view, R.id.fragment_promote_tv_period, "field 'tv_qd_time_selector'", TextView.class);
    tvQdTimeSelector = view;
    view.setOnClickListener(new SzcfPeriodClickListener(fragment));
    // Only the RecyclerView is located here; no adapter or layout manager is set in this binding.
    target.rv_boost_gear = Utils.findRequiredViewAsType(source, R.id.fragment_promote_rv_boost_gear, "field 'rv_boost_gear'", RecyclerView.class);
    // Clicks are taken by this FrameLayout; the ImageView bound just after it inside the same pair
    // of ids gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.fragment_promote_fl_minus, "field 'fl_jian' and method 'OnViewClicked'");
    target.fl_jian = Utils.castView(view, R.id.fragment_promote_fl_minus, "field 'fl_jian'", FrameLayout.class);
    flJian = view;
    view.setOnClickListener(new SzcfMinusClickListener(fragment));
    target.btn_jian = Utils.findRequiredViewAsType(source, R.id.fragment_promote_iv_minus, "field 'btn_jian'", ImageView.class);
    // Same split as the minus pair: the FrameLayout receives clicks and the ImageView below is
    // bound only as a field.
    view = Utils.findRequiredView(source, R.id.fragment_promote_fl_plus, "field 'fl_jia' and method 'OnViewClicked'");
    target.fl_jia = Utils.castView(view, R.id.fragment_promote_fl_plus, "field 'fl_jia'", FrameLayout.class);
    flJia = view;
    view.setOnClickListener(new SzcfPlusClickListener(fragment));
    target.btn_jia = Utils.findRequiredViewAsType(source, R.id.fragment_promote_iv_plus, "field 'btn_jia'", ImageView.class);
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.fragment_promote_tv_count_down, "field 'tv_remaining_time'", TextView.class);
    // Bound as a ProgressBar type, so a layout that puts another widget at this id fails here.
    target.progress_remaining_time = Utils.findRequiredViewAsType(source, R.id.fragment_promote_pb_remaining_time, "field 'progress_remaining_time'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_promote_tv_submit, "field 'btn_start' and method 'OnViewClicked'");
    target.btn_start = Utils.castView(view, R.id.fragment_promote_tv_submit, "field 'btn_start'", TextView.class);
    btnStart = view;
    view.setOnClickListener(new SzcfSubmitClickListener(fragment));
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateSzcfFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling every typed field means the fragment stops holding views once its view hierarchy is
    // discarded.
    target.ll_ces_disconnect = null;
    target.ll_ces_connected = null;
    target.tvCesStatusName = null;
    target.tvCesStatusBattery = null;
    target.ces_status_line = null;
    target.iv_ces_ble_rssi = null;
    target.iv_ces_ble_icon = null;
    target.tv_qd_time_selector = null;
    target.rv_boost_gear = null;
    target.fl_jian = null;
    target.btn_jian = null;
    target.fl_jia = null;
    target.btn_jia = null;
    target.tv_remaining_time = null;
    target.progress_remaining_time = null;
    target.btn_start = null;

    // Each listener keeps a reference to the fragment, so the listeners are removed through this
    // binding's stored views; the fragment's own fields are already null at this point.
    llCesDisconnect.setOnClickListener(null);
    llCesDisconnect = null;
    llCesConnected.setOnClickListener(null);
    llCesConnected = null;
    tvQdTimeSelector.setOnClickListener(null);
    tvQdTimeSelector = null;
    flJian.setOnClickListener(null);
    flJian = null;
    flJia.setOnClickListener(null);
    flJia = null;
    btnStart.setOnClickListener(null);
    btnStart = null;
  }
}
