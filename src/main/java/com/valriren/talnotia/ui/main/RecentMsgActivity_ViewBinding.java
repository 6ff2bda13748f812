/*
 * Binds RecentMsgActivity's eight view fields from the layout and attaches debouncing listeners to
 * four clickable views, each of which forwards to OnViewClicked. The clickable views are kept here
 * so that unbind can detach them. unbind clears everything and may run only once.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class RecentMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats a null value as already unbound.
   */
  public RecentMsgActivity target;

  /**
   * Held only for unbind, because the activity keeps no field for this view.
   */
  public View viewBack;

  public View viewDigitalPrescription;

  public View viewMusicPrescription;

  public View viewAppVersion;

  @UiThread
  public RecentMsgActivity_ViewBinding(RecentMsgActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentMsgActivity_ViewBinding(final RecentMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another class, which
    // aborts the bind and leaves later fields unassigned.
    target.cl_dp_wrapper = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_cl_digital_prescription_wrapper, "field 'cl_dp_wrapper'", ConstraintLayout.class);
    target.tv_dp_date = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_tv_digital_prescription_date, "field 'tv_dp_date'", TextView.class);
    target.tv_dp_strength = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_tv_digital_prescription_strength, "field 'tv_dp_strength'", TextView.class);
    target.tv_dp_duration = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_tv_digital_prescription_duration, "field 'tv_dp_duration'", TextView.class);
    target.tv_mp_date = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_tv_music_prescription_date, "field 'tv_mp_date'", TextView.class);
    target.cl_av_wrapper = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_cl_app_version_wrapper, "field 'cl_av_wrapper'", ConstraintLayout.class);
    target.tv_av_date = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_tv_app_version_date, "field 'tv_av_date'", TextView.class);
    target.tv_av_tips = Utils.findRequiredViewAsType(source, R.id.activity_recent_msg_tv_app_version_tips, "field 'tv_av_tips'", TextView.class);
    // The four clickable views use an untyped lookup, since only a listener is set on them. Each
    // gets its own listener instance, but all of them call the same method with the clicked view.
    view = Utils.findRequiredView(source, R.id.activity_recent_msg_fl_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new RecentMsgActivity_ViewBinding$BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_recent_msg_ll_digital_prescription_process, "method 'OnViewClicked'");
    viewDigitalPrescription = view;
    view.setOnClickListener(new RecentMsgActivity_ViewBinding$DigitalPrescriptionClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_recent_msg_ll_music_prescription_process, "method 'OnViewClicked'");
    viewMusicPrescription = view;
    view.setOnClickListener(new RecentMsgActivity_ViewBinding$MusicPrescriptionClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_recent_msg_ll_app_version_process, "method 'OnViewClicked'");
    viewAppVersion = view;
    view.setOnClickListener(new RecentMsgActivity_ViewBinding$AppVersionClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after the field is cleared; a null field means a
    // second call, which throws.
    RecentMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_dp_wrapper = null;
    target.tv_dp_date = null;
    target.tv_dp_strength = null;
    target.tv_dp_duration = null;
    target.tv_mp_date = null;
    target.cl_av_wrapper = null;
    target.tv_av_date = null;
    target.tv_av_tips = null;

    // Removing the listeners breaks the link from each view to the activity before the references
    // here are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDigitalPrescription.setOnClickListener(null);
    viewDigitalPrescription = null;
    viewMusicPrescription.setOnClickListener(null);
    viewMusicPrescription = null;
    viewAppVersion.setOnClickListener(null);
    viewAppVersion = null;
  }
}
