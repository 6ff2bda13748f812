/*
 * Fills the result activity's six view fields from the layout and attaches debouncing click
 * listeners to the back and restart views, then undoes both in unbind. The constructor assigns the
 * looked-up views straight into the activity. It keeps the two clicked views here so unbind can
 * detach their listeners. The activity reference doubles as the bound flag, so a second unbind
 * throws instead of clearing twice.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class MjcsResultActivity_ViewBinding implements Unbinder {
  public MjcsResultActivity activity;

  public View backView;

  public View restartView;

  @UiThread
  public MjcsResultActivity_ViewBinding(MjcsResultActivity activity) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MjcsResultActivity_ViewBinding(final MjcsResultActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // no field is left silently null.
    activity.tvPfdjScore = Utils.findRequiredViewAsType(source, R.id.tv_pfdj_score, "field 'tvPfdjScore'", TextView.class);
    activity.tvMjcpContent = Utils.findRequiredViewAsType(source, R.id.tv_mjcp_content, "field 'tvMjcpContent'", TextView.class);
    activity.ivPfdj = Utils.findRequiredViewAsType(source, R.id.iv_pfdj, "field 'ivPfdj'", ImageView.class);
    activity.tvPfdj1 = Utils.findRequiredViewAsType(source, R.id.tv_pfdj1, "field 'tvPfdj1'", TextView.class);
    activity.tvPfdj2 = Utils.findRequiredViewAsType(source, R.id.tv_pfdj2, "field 'tvPfdj2'", TextView.class);
    activity.tvPfdj3 = Utils.findRequiredViewAsType(source, R.id.tv_pfdj3, "field 'tvPfdj3'", TextView.class);
    View view;
    // Both clickable views feed the same OnViewClicked method, so the activity must switch on the
    // view id.
    view = Utils.findRequiredView(source, R.id.activity_mjcs_result_fl_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new MjcsResultActivity_ViewBinding$BackClickListener(activity));
    view = Utils.findRequiredView(source, R.id.btn_cxks, "method 'OnViewClicked'");
    restartView = view;
    view.setOnClickListener(new MjcsResultActivity_ViewBinding$RestartClickListener(activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    MjcsResultActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so a repeated call fails the null check above.
    this.activity = null;

    activity.tvPfdjScore = null;
    activity.tvMjcpContent = null;
    activity.ivPfdj = null;
    activity.tvPfdj1 = null;
    activity.tvPfdj2 = null;
    activity.tvPfdj3 = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    restartView.setOnClickListener(null);
    restartView = null;
  }
}
