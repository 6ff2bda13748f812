/*
 * Fills the view fields of a UserInfoActivity and routes clicks on eleven of its views to the
 * activity's single OnViewClicked method. The constructor looks up each view under a root view and
 * stores it in the activity. For each clickable view it also keeps the view in a field here and
 * attaches a debouncing listener that holds the activity. unbind undoes this work: it nulls the
 * activity fields, detaches every listener and drops the stored views. It may run only once per
 * binding.
 */
package com.valriren.talnotia.ui.usrinfo;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public UserInfoActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners; the last four
   * have no matching field in the activity.
   */
  public View viewAddressApproximate;

  public View viewUserIcon;

  public View viewUserGender;

  public View viewUserAge;

  public View viewUserHeight;

  public View viewUserWeight;

  public View viewMaritalStatus;

  public View viewBack;

  public View viewSubmit;

  public View viewCancel;

  public View viewSave;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup. findRequiredView throws IllegalStateException with the
    // given description if an id is absent, and castView throws if the type is wrong, so a failure
    // stops binding partway with only the earlier fields set.
    View view;
    // Each clickable field follows the same four steps: look up the view, cast it into the
    // activity field, remember it for unbind, then attach its listener.
    view = Utils.findRequiredView(source, R.id.tv_address_approximate, "field 'tv_address_approximate' and method 'OnViewClicked'");
    target.tv_address_approximate = Utils.castView(view, R.id.tv_address_approximate, "field 'tv_address_approximate'", TextView.class);
    viewAddressApproximate = view;
    view.setOnClickListener(new AddressApproximateClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'OnViewClicked'");
    target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    viewUserIcon = view;
    view.setOnClickListener(new UserIconClickListener(target));
    // The nickname field has no click handler, so the lookup and the cast happen in one call and
    // nothing is kept here for unbind.
    target.et_user_nickname = Utils.findRequiredViewAsType(source, R.id.et_user_nickname, "field 'et_user_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_gender, "field 'tv_user_gender' and method 'OnViewClicked'");
    target.tv_user_gender = Utils.castView(view, R.id.tv_user_gender, "field 'tv_user_gender'", TextView.class);
    viewUserGender = view;
    view.setOnClickListener(new GenderClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_user_age, "field 'tv_user_age' and method 'OnViewClicked'");
    target.tv_user_age = Utils.castView(view, R.id.tv_user_age, "field 'tv_user_age'", TextView.class);
    viewUserAge = view;
    view.setOnClickListener(new AgeClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_user_height, "field 'tv_user_height' and method 'OnViewClicked'");
    target.tv_user_height = Utils.castView(view, R.id.tv_user_height, "field 'tv_user_height'", TextView.class);
    viewUserHeight = view;
    view.setOnClickListener(new HeightClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_user_weight, "field 'tv_user_weight' and method 'OnViewClicked'");
    target.tv_user_weight = Utils.castView(view, R.id.tv_user_weight, "field 'tv_user_weight'", TextView.class);
    viewUserWeight = view;
    view.setOnClickListener(new WeightClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tv_marital_status' and method 'OnViewClicked'");
    target.tv_marital_status = Utils.castView(view, R.id.tv_marital_status, "field 'tv_marital_status'", TextView.class);
    viewMaritalStatus = view;
    view.setOnClickListener(new MaritalStatusClickListener(target));
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    target.tv_user_bmi = Utils.findRequiredViewAsType(source, R.id.tv_user_bmi, "field 'tv_user_bmi'", TextView.class);
    target.ll_user_btns = Utils.findRequiredViewAsType(source, R.id.ll_user_btns, "field 'll_user_btns'", LinearLayout.class);
    // The submit text is stored but gets no listener; clicks for submit go to the separate
    // activity_user_info_fl_submit view bound below.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.activity_user_info_tv_submit, "field 'tv_submit'", TextView.class);
    // These four views are bound only for clicks, so they are kept here and never written into the
    // activity.
    view = Utils.findRequiredView(source, R.id.activity_user_info_fl_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_user_info_fl_submit, "method 'OnViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new SubmitClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnViewClicked'");
    viewSave = view;
    view.setOnClickListener(new SaveClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the rest of the method can
    // still reach it.
    UserInfoActivity target = this.target;
    // Clearing target first means a repeated call throws here instead of reaching the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address_approximate = null;
    target.iv_user_icon = null;
    target.et_user_nickname = null;
    target.tv_user_gender = null;
    target.tv_user_age = null;
    target.tv_user_height = null;
    target.tv_user_weight = null;
    target.tv_marital_status = null;
    target.tv_user_phone = null;
    target.et_address_detail = null;
    target.tv_user_bmi = null;
    target.ll_user_btns = null;
    target.tv_submit = null;

    // Each listener holds the activity in its target field, so the listeners are detached before
    // the views are dropped; otherwise a view that is still alive would keep the activity
    // reachable.
    viewAddressApproximate.setOnClickListener(null);
    viewAddressApproximate = null;
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewUserGender.setOnClickListener(null);
    viewUserGender = null;
    viewUserAge.setOnClickListener(null);
    viewUserAge = null;
    viewUserHeight.setOnClickListener(null);
    viewUserHeight = null;
    viewUserWeight.setOnClickListener(null);
    viewUserWeight = null;
    viewMaritalStatus.setOnClickListener(null);
    viewMaritalStatus = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
