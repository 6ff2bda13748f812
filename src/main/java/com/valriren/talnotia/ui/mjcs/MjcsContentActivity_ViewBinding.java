/*
 * Connects MjcsContentActivity's annotated fields to views under a root view and attaches one
 * debouncing click listener to each clickable view; every listener forwards to OnViewClicked. The
 * option rows and the back view get no activity field and are kept here only so unbind can detach
 * their listeners. unbind clears every field and listener the constructor set. It throws on a
 * second call because the activity reference is already null.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class MjcsContentActivity_ViewBinding implements Unbinder {
  public MjcsContentActivity activity;

  /**
   * Kept for unbind only; the activity has no field for this row.
   */
  public View optionAView;

  public View optionBView;

  public View optionCView;

  public View optionDView;

  public View previousQuestionView;

  public View nextQuestionView;

  public View backView;

  @UiThread
  public MjcsContentActivity_ViewBinding(MjcsContentActivity activity) {
    // Uses the decor view as root, so the content view must be set before binding or the required
    // lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MjcsContentActivity_ViewBinding(MjcsContentActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_option_a, "field 'rbOptionA' and method 'OnViewClicked'");
    // Checks only that the option row is a LinearLayout; the cast result is discarded because the
    // activity declares no field for the row.
    Utils.castView(view, R.id.rb_option_a, "field 'rbOptionA'", LinearLayout.class);
    optionAView = view;
    // Listeners A to D all feed the same OnViewClicked switch, which tells the options apart by
    // view id.
    view.setOnClickListener(new MjcsContentClickListenerA(activity));
    view = Utils.findRequiredView(source, R.id.rb_option_b, "field 'rbOptionB' and method 'OnViewClicked'");
    Utils.castView(view, R.id.rb_option_b, "field 'rbOptionB'", LinearLayout.class);
    optionBView = view;
    view.setOnClickListener(new MjcsContentClickListenerB(activity));
    view = Utils.findRequiredView(source, R.id.rb_option_c, "field 'rbOptionC' and method 'OnViewClicked'");
    Utils.castView(view, R.id.rb_option_c, "field 'rbOptionC'", LinearLayout.class);
    optionCView = view;
    view.setOnClickListener(new MjcsContentClickListenerC(activity));
    view = Utils.findRequiredView(source, R.id.rb_option_d, "field 'rbOptionD' and method 'OnViewClicked'");
    Utils.castView(view, R.id.rb_option_d, "field 'rbOptionD'", LinearLayout.class);
    optionDView = view;
    view.setOnClickListener(new MjcsContentClickListenerD(activity));
    // The option images carry the selected state that the activity toggles, while the text views
    // receive the option labels.
    activity.rbOptionAIv = Utils.findRequiredViewAsType(source, R.id.rb_option_a_iv, "field 'rbOptionAIv'", ImageView.class);
    activity.rbOptionBIv = Utils.findRequiredViewAsType(source, R.id.rb_option_b_iv, "field 'rbOptionBIv'", ImageView.class);
    activity.rbOptionCIv = Utils.findRequiredViewAsType(source, R.id.rb_option_c_iv, "field 'rbOptionCIv'", ImageView.class);
    activity.rbOptionDIv = Utils.findRequiredViewAsType(source, R.id.rb_option_d_iv, "field 'rbOptionDIv'", ImageView.class);
    activity.rbOptionATv = Utils.findRequiredViewAsType(source, R.id.rb_option_a_tv, "field 'rbOptionATv'", TextView.class);
    activity.rbOptionBTv = Utils.findRequiredViewAsType(source, R.id.rb_option_b_tv, "field 'rbOptionBTv'", TextView.class);
    activity.rbOptionCTv = Utils.findRequiredViewAsType(source, R.id.rb_option_c_tv, "field 'rbOptionCTv'", TextView.class);
    activity.rbOptionDTv = Utils.findRequiredViewAsType(source, R.id.rb_option_d_tv, "field 'rbOptionDTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous_question, "field 'btnPreviousQuestion' and method 'OnViewClicked'");
    // The previous and next buttons are both stored on the activity, which changes their text and
    // enabled state.
    activity.btnPreviousQuestion = Utils.castView(view, R.id.btn_previous_question, "field 'btnPreviousQuestion'", TextView.class);
    previousQuestionView = view;
    view.setOnClickListener(new MjcsContentClickListenerE(activity));
    view = Utils.findRequiredView(source, R.id.btn_next_question, "field 'btnNextQuestion' and method 'OnViewClicked'");
    activity.btnNextQuestion = Utils.castView(view, R.id.btn_next_question, "field 'btnNextQuestion'", TextView.class);
    nextQuestionView = view;
    view.setOnClickListener(new MjcsContentClickListenerF(activity));
    // The back view has only a click binding, matching the activity's back case that finishes the
    // screen.
    view = Utils.findRequiredView(source, R.id.activity_mjcs_content_fl_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new MjcsContentClickListenerG(activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    MjcsContentActivity activity = this.activity;
    // Guards against double unbinding; the null activity reference marks the bindings as already
    // released.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Activity fields are cleared before the listeners are detached, so no bound view stays
    // reachable through the activity.
    activity.tvQuestionTitle = null;
    activity.rbOptionAIv = null;
    activity.rbOptionBIv = null;
    activity.rbOptionCIv = null;
    activity.rbOptionDIv = null;
    activity.rbOptionATv = null;
    activity.rbOptionBTv = null;
    activity.rbOptionCTv = null;
    activity.rbOptionDTv = null;
    activity.btnPreviousQuestion = null;
    activity.btnNextQuestion = null;
    optionAView.setOnClickListener(null);
    optionAView = null;
    optionBView.setOnClickListener(null);
    optionBView = null;
    optionCView.setOnClickListener(null);
    optionCView = null;
    optionDView.setOnClickListener(null);
    optionDView = null;
    previousQuestionView.setOnClickListener(null);
    previousQuestionView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
