/*
 * Finds the views of a fragment's layout by resource id, stores them into the fragment's fields,
 * and attaches debounced click listeners to three of them, each forwarding to the fragment's
 * onViewClicked. The constructor needs the inflated view hierarchy as source, and binding stops
 * with an exception if any listed id is absent or has the wrong view type. unbind undoes the
 * binding exactly once: it clears the fragment's view fields and then detaches the three listeners
 * through references kept in this object.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class NavigateSmjcFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as proof that the bindings
   * were already cleared.
   */
  public NavigateSmjcFragment fragment;

  /**
   * The three View fields keep the clickable views separately from the fragment's own fields, so
   * unbind can still reach them to remove listeners after it has nulled the fragment fields.
   */
  public View llDeviceDisconnect;

  public View llDeviceConnected;

  public View btnMonitor;

  @UiThread
  public NavigateSmjcFragment_ViewBinding(final NavigateSmjcFragment target, View source) {
    // Must be assigned before the listeners below are built, because they are handed this field
    // rather than target; if set later, each listener would hold null and fail on its first click.
    this.fragment = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is not
    // found under source, so a missing view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.fragment_sleep_ll_device_disconnect, "field 'll_device_disconnect' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout; the same untyped View is also kept
    // for listener removal in unbind.
    target.ll_device_disconnect = Utils.castView(view, R.id.fragment_sleep_ll_device_disconnect, "field 'll_device_disconnect'", LinearLayout.class);
    llDeviceDisconnect = view;
    // All three listeners call the same onViewClicked with the clicked view, so that method must
    // tell the sources apart from the view it receives.
    view.setOnClickListener(new SmjcDisconnectClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.fragment_sleep_ll_device_connected, "field 'll_device_connected' and method 'onViewClicked'");
    target.ll_device_connected = Utils.castView(view, R.id.fragment_sleep_ll_device_connected, "field 'll_device_connected'", LinearLayout.class);
    llDeviceConnected = view;
    view.setOnClickListener(new SmjcConnectedClickListener(fragment));
    target.tv_eeg_ble_name = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_device_name, "field 'tv_eeg_ble_name'", TextView.class);
    target.tv_eeg_status_battery = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_battery, "field 'tv_eeg_status_battery'", TextView.class);
    // Bound as a plain View with no type check, unlike the typed lookups around it.
    target.eeg_status_line = Utils.findRequiredView(source, R.id.fragment_sleep_status_line, "field 'eeg_status_line'");
    target.iv_eeg_ble_rssi = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_iv_signal, "field 'iv_eeg_ble_rssi'", ImageView.class);
    target.iv_eeg_ble_icon = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_iv_ble, "field 'iv_eeg_ble_icon'", ImageView.class);
    target.cl_sleep_wrapper = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_cl_sleep_wrapper, "field 'cl_sleep_wrapper'", ConstraintLayout.class);
    target.cl_sleep_pointer = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_cl_sleep_pointer, "field 'cl_sleep_pointer'", ImageView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_start_time, "field 'startTimeTv'", TextView.class);
    target.currentTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_current_time, "field 'currentTimeTv'", TextView.class);
    target.fl_sleep_report = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_fl_sleep_report, "field 'fl_sleep_report'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_sleep_tv_monitor_btn, "field 'btn_sleep_start' and method 'onViewClicked'");
    target.btn_sleep_start = Utils.castView(view, R.id.fragment_sleep_tv_monitor_btn, "field 'btn_sleep_start'", TextView.class);
    btnMonitor = view;
    // Because doClick only runs after ButterKnife's debouncing, a quick second tap on this or
    // another bound view is dropped rather than delivered twice.
    view.setOnClickListener(new SmjcMonitorClickListener(fragment));
    target.tv_xl_started = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_heart_rate, "field 'tv_xl_started'", TextView.class);
    target.tv_xy_started = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_blood_oxygen, "field 'tv_xy_started'", TextView.class);
    target.tv_ew_started = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_forehead_temperature, "field 'tv_ew_started'", TextView.class);
    target.tv_tw_started = Utils.findRequiredViewAsType(source, R.id.fragment_sleep_tv_body_position, "field 'tv_tw_started'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateSmjcFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After these assignments the fragment holds no references to the views, so the views can be
    // released while the fragment object itself stays alive.
    target.ll_device_disconnect = null;
    target.ll_device_connected = null;
    target.tv_eeg_ble_name = null;
    target.tv_eeg_status_battery = null;
    target.eeg_status_line = null;
    target.iv_eeg_ble_rssi = null;
    target.iv_eeg_ble_icon = null;
    target.cl_sleep_wrapper = null;
    target.cl_sleep_pointer = null;
    target.startTimeTv = null;
    target.currentTimeTv = null;
    target.fl_sleep_report = null;
    target.btn_sleep_start = null;
    target.tv_xl_started = null;
    target.tv_xy_started = null;
    target.tv_ew_started = null;
    target.tv_tw_started = null;

    // Listeners are detached through this binding's own references because the fragment fields
    // were just nulled; each listener holds the fragment, so a listener left set would keep the
    // fragment reachable from its view.
    llDeviceDisconnect.setOnClickListener(null);
    llDeviceDisconnect = null;
    llDeviceConnected.setOnClickListener(null);
    llDeviceConnected = null;
    btnMonitor.setOnClickListener(null);
    btnMonitor = null;
  }
}
