/*
 * Fills the password activity's three input fields, success panel and submit button from the
 * layout, and attaches one debouncing listener each to the submit, back and confirm views. Every
 * listener forwards to OnViewClicked, so the activity chooses the action by view id. The three
 * clicked views are kept here so unbind can remove their listeners after nulling the activity's
 * fields. A second unbind throws because the activity reference is cleared on the first one.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  public ChangePassWordActivity activity;

  public View submitView;

  public View backView;

  public View knowView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity activity) {
    // Searches from the decor view, so ids anywhere in the window's layout are found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity activity, View source) {
    this.activity = activity;

    activity.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    activity.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    activity.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    activity.success_linearlayout = Utils.findRequiredViewAsType(source, R.id.success_linearlayout, "field 'success_linearlayout'", ConstraintLayout.class);
    View view;
    // The submit button is both a field and a click target, so it is found once as a plain View
    // and then cast to TextView, which throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnViewClicked'");
    activity.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new ChangePassWordActivity_ViewBinding$SubmitClickListener(activity));
    view = Utils.findRequiredView(source, R.id.activity_register_fl_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new ChangePassWordActivity_ViewBinding$BackClickListener(activity));
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'OnViewClicked'");
    knowView = view;
    view.setOnClickListener(new ChangePassWordActivity_ViewBinding$KnowClickListener(activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes the null check above reject a repeated unbind.
    this.activity = null;

    activity.et_old_password = null;
    activity.et_new_password = null;
    activity.et_confirm_password = null;
    activity.success_linearlayout = null;
    activity.btn_submit = null;

    // Detaching the listeners drops their references to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
