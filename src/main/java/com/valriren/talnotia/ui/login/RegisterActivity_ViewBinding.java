/*
 * Connects the registration screen's layout views to fields of RegisterActivity and routes clicks
 * on seven views to its OnViewClicked. The constructor looks up each view by id under a root view.
 * It stores nine typed views in the activity's fields and keeps the seven clickable views in its
 * own fields. unbind later clears the activity's fields, detaches those listeners and drops every
 * reference. Construction must finish before the activity reads its fields, and unbind may run
 * only once.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.valriren.talnotia.widget.TimingButton;

/**
 * 类描述：	注册
 */

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public RegisterActivity target;
  /**
   * These seven views are kept only so unbind can remove the click listeners set on them; three of
   * them (back, policy title, policy name) have no field in the activity.
   */
  public View backView;
  public View verifyView;
  public View pwdView;
  public View submitView;
  public View policyView;
  public View policyTitleView;
  public View policyNameView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; the layout must already be inflated or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.activity_register_fl_back, "field 'fl_back' and method 'OnViewClicked'");
    // The cast result is discarded; the call only checks that the view is a FrameLayout and throws
    // otherwise.
    Utils.castView(view, R.id.activity_register_fl_back, "field 'fl_back'", FrameLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks before handing the clicked view to the
    // activity, which receives every one of these clicks in the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_register_tv_title, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.activity_register_et_phone, "field 'et_phone'", EditText.class);
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.activity_register_et_verify, "field 'et_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_tb_verify, "field 'tb_verify' and method 'OnViewClicked'");
    // The same view goes both to the activity's typed field and, through verifyView, to the
    // listener bookkeeping used by unbind.
    target.tb_verify = Utils.castView(view, R.id.activity_register_tb_verify, "field 'tb_verify'", TimingButton.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.activity_register_et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_iv_pwd, "field 'iv_pwd' and method 'OnViewClicked'");
    target.iv_pwd = Utils.castView(view, R.id.activity_register_iv_pwd, "field 'iv_pwd'", ImageView.class);
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_tv_submit, "field 'tv_submit' and method 'OnViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.activity_register_tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.ll_policy = Utils.findRequiredViewAsType(source, R.id.activity_register_ll_policy, "field 'll_policy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_register_iv_policy, "field 'iv_policy' and method 'OnViewClicked'");
    target.iv_policy = Utils.castView(view, R.id.activity_register_iv_policy, "field 'iv_policy'", ImageView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_tv_policy_title, "field 'tv_policy_title' and method 'OnViewClicked'");
    // As with the back button, only the type check is wanted here; the activity gets no field for
    // the policy title or the policy name.
    Utils.castView(view, R.id.activity_register_tv_policy_title, "field 'tv_policy_title'", TextView.class);
    policyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_tv_policy_name, "field 'tv_policy_name' and method 'OnViewClicked'");
    Utils.castView(view, R.id.activity_register_tv_policy_name, "field 'tv_policy_name'", TextView.class);
    policyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a repeated unbind throw, instead of calling setOnClickListener
    // on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the inflated views.
    target.tv_title = null;
    target.et_phone = null;
    target.et_verify = null;
    target.tb_verify = null;
    target.et_pwd = null;
    target.iv_pwd = null;
    target.tv_submit = null;
    target.ll_policy = null;
    target.iv_policy = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the view tree.
    backView.setOnClickListener(null);
    backView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    policyTitleView.setOnClickListener(null);
    policyTitleView = null;
    policyNameView.setOnClickListener(null);
    policyNameView = null;
  }
}
