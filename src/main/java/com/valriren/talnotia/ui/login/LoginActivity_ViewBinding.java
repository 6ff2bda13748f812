/*
 * Binds LoginActivity's views onto the activity's fields and wires its clickable views to click
 * listeners, then undoes both on unbind. The constructor looks up each id under the given root
 * view. ButterKnife's Utils lookups throw IllegalStateException if an id is missing or has the
 * wrong type, and the quoted field text goes into that message. Each of the nine listeners calls
 * the same target.OnViewClicked, so that method must tell the clicks apart by view id. unbind must
 * follow a completed constructor and may run once; a second call throws.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.valriren.talnotia.widget.TimingButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how unbind detects a repeated
   * call.
   */
  public LoginActivity activity;

  /**
   * This and the eight View fields below keep the clickable views only so unbind can remove their
   * listeners.
   */
  public View verifyView;

  public View rememberPwdView;

  public View submitView;

  public View registerView;

  public View loginView;

  public View forgetPwdView;

  public View policyIconView;

  public View policyTitleView;

  public View policyNameView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.activity = target;

    View view;
    // Plain views are found and type-checked in one call; the activity keeps no listener for them.
    target.login_ll_account = Utils.findRequiredViewAsType(source, R.id.activity_login_ll_account, "field 'login_ll_account'", LinearLayout.class);
    target.login_et_account = Utils.findRequiredViewAsType(source, R.id.activity_login_et_account, "field 'login_et_account'", EditText.class);
    target.login_ll_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_ll_pwd, "field 'login_ll_pwd'", LinearLayout.class);
    target.login_et_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_et_pwd, "field 'login_et_pwd'", EditText.class);
    target.login_iv_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_pwd, "field 'login_iv_pwd'", ImageView.class);
    target.login_ll_phone = Utils.findRequiredViewAsType(source, R.id.activity_login_ll_phone, "field 'login_ll_phone'", LinearLayout.class);
    target.login_et_phone = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone, "field 'login_et_phone'", EditText.class);
    target.login_ll_verify = Utils.findRequiredViewAsType(source, R.id.activity_login_ll_verify, "field 'login_ll_verify'", LinearLayout.class);
    target.login_et_verify = Utils.findRequiredViewAsType(source, R.id.activity_login_et_verify, "field 'login_et_verify'", EditText.class);
    // Clickable views are fetched untyped first, so the same instance can be cast for the activity
    // field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.activity_login_tb_verify, "field 'login_tb_verify' and method 'OnViewClicked'");
    target.login_tb_verify = Utils.castView(view, R.id.activity_login_tb_verify, "field 'login_tb_verify'", TimingButton.class);
    verifyView = view;
    view.setOnClickListener(new VerifyClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_login_ll_remember_pwd, "field 'login_ll_remember_pwd' and method 'OnViewClicked'");
    target.login_ll_remember_pwd = Utils.castView(view, R.id.activity_login_ll_remember_pwd, "field 'login_ll_remember_pwd'", LinearLayout.class);
    rememberPwdView = view;
    view.setOnClickListener(new RememberPwdClickListener(target));
    target.login_iv_remember_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_remember_pwd, "field 'login_iv_remember_pwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_tv_submit, "field 'login_tv_submit' and method 'OnViewClicked'");
    target.login_tv_submit = Utils.castView(view, R.id.activity_login_tv_submit, "field 'login_tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(target));
    // Looked up only to check that the view exists; no field keeps it
    Utils.findRequiredViewAsType(source, R.id.activity_login_ll_process, "field 'login_ll_process'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_login_tv_register, "field 'login_tv_register' and method 'OnViewClicked'");
    Utils.castView(view, R.id.activity_login_tv_register, "field 'login_tv_register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new RegisterClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_login_tv_login, "field 'login_tv_login' and method 'OnViewClicked'");
    target.login_tv_login = Utils.castView(view, R.id.activity_login_tv_login, "field 'login_tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new LoginClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_login_tv_forget_pwd, "field 'login_tv_forget_pwd' and method 'OnViewClicked'");
    Utils.castView(view, R.id.activity_login_tv_forget_pwd, "field 'login_tv_forget_pwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new ForgetPwdClickListener(target));
    // The policy row is checked for presence and type, but nothing stores it.
    Utils.findRequiredViewAsType(source, R.id.activity_login_ll_policy, "field 'login_ll_policy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_login_iv_policy, "field 'login_iv_policy' and method 'OnViewClicked'");
    target.login_iv_policy = Utils.castView(view, R.id.activity_login_iv_policy, "field 'login_iv_policy'", ImageView.class);
    policyIconView = view;
    view.setOnClickListener(new PolicyIconClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_login_tv_policy_title, "field 'login_tv_policy_title' and method 'OnViewClicked'");
    Utils.castView(view, R.id.activity_login_tv_policy_title, "field 'login_tv_policy_title'", TextView.class);
    policyTitleView = view;
    view.setOnClickListener(new PolicyTitleClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_login_tv_policy_name, "field 'login_tv_policy_name' and method 'OnViewClicked'");
    Utils.castView(view, R.id.activity_login_tv_policy_name, "field 'login_tv_policy_name'", TextView.class);
    policyNameView = view;
    view.setOnClickListener(new PolicyNameClickListener(target));
    // Dividers are bound as plain View, so no type check applies to them.
    target.login_v_divide_1 = Utils.findRequiredView(source, R.id.activity_login_v_divide_1, "field 'login_v_divide_1'");
    target.login_v_divide_2 = Utils.findRequiredView(source, R.id.activity_login_v_divide_2, "field 'login_v_divide_2'");
    target.login_v_divide_3 = Utils.findRequiredView(source, R.id.activity_login_v_divide_3, "field 'login_v_divide_3'");
    target.login_v_divide_4 = Utils.findRequiredView(source, R.id.activity_login_v_divide_4, "field 'login_v_divide_4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call fails at the check above.
    this.activity = null;

    // Nulling the activity's view fields stops the activity from holding views after unbind.
    target.login_ll_account = null;
    target.login_et_account = null;
    target.login_ll_pwd = null;
    target.login_et_pwd = null;
    target.login_iv_pwd = null;
    target.login_ll_phone = null;
    target.login_et_phone = null;
    target.login_ll_verify = null;
    target.login_et_verify = null;
    target.login_tb_verify = null;
    target.login_ll_remember_pwd = null;
    target.login_iv_remember_pwd = null;
    target.login_tv_submit = null;
    target.login_tv_login = null;
    target.login_iv_policy = null;
    target.login_v_divide_1 = null;
    target.login_v_divide_2 = null;
    target.login_v_divide_3 = null;
    target.login_v_divide_4 = null;

    // Removing each listener drops the view's reference to a listener that holds the activity;
    // these fields are non-null only if the constructor finished.
    verifyView.setOnClickListener(null);
    verifyView = null;
    rememberPwdView.setOnClickListener(null);
    rememberPwdView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    policyIconView.setOnClickListener(null);
    policyIconView = null;
    policyTitleView.setOnClickListener(null);
    policyTitleView = null;
    policyNameView.setOnClickListener(null);
    policyNameView = null;
  }
}
