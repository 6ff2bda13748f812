/*
 * Lets the user change their password. Three fields are checked locally, then the presenter is
 * asked to make the change and reports back through the failure and success callbacks. On success,
 * the submit button is hidden and a confirmation panel is shown, and a flag makes a later back
 * press clear stored preferences, finish all activities and open the login screen. Fields and
 * click listeners are attached by the generated binding class, which routes all three clickable
 * views into OnViewClicked.
 */
package com.valriren.talnotia.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PasswordPresenter;
import app.contract.ChangePasswordView;

import com.valriren.core.utils.ActivityUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.ui.login.LoginActivity;

import listener.PasswordEditorActionListener;

public class ChangePassWordActivity extends BaseMvpActivity<PasswordPresenter> implements ChangePasswordView {

    @BindView(R.id.btn_submit)
    public TextView btn_submit;
    @BindView(R.id.et_old_password)
    public EditText et_old_password;
    @BindView(R.id.et_new_password)
    public EditText et_new_password;
    @BindView(R.id.et_confirm_password)
    public EditText et_confirm_password;
    @BindView(R.id.success_linearlayout)
    public ConstraintLayout success_linearlayout;

    /**
     * Set only by onChangePasswordSuccess; it turns onBackPressed from ordinary navigation into a
     * full logout.
     */
    public boolean passwordChanged = false;

    @OnClick({R.id.activity_register_fl_back, R.id.btn_know, R.id.btn_submit})
    public void OnViewClicked(View view){
        // All three fields are read on every click, even for back or confirm, so the edit fields
        // must already be bound.
        String oldPassword = et_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        String confirmPassword = et_confirm_password.getText().toString();
        switch (view.getId()){
            case R.id.activity_register_fl_back:
                onBackPressed();
                break;
            case R.id.btn_know:
                // Same logout as after a successful change: stored preferences are wiped before
                // all activities finish and the login screen starts; this branch does not check
                // passwordChanged.
                SPUtils.getInstance(SApplication.getApplication()).clear();
                SApplication.getApplication().finishAllActivities();
                ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure, so only one toast shows; e.g.
                // old "a", new "b", confirm "c" passes all three emptiness checks and stops at the
                // mismatch.
                if (TextUtils.isEmpty(oldPassword)) {
                    showShortToast("请输入正确的旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    showShortToast("请输入正确的新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showShortToast("请输入正确的确认密码");
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    showShortToast("两次输入的密码不一致");
                    return;
                }
                // The result arrives later through onChangePasswordSuccess or
                // onChangePasswordFailed, not as a return value.
                mPresenter.changePassword(oldPassword, newPassword, confirmPassword);
                break;
        }
    }

    /**
     * Returns at once for a null view; only an EditText loses focus, while the soft keyboard is
     * hidden using any view's window token.
     */
    public void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof EditText) {
            v.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only the confirm field gets an editor-action listener, built with this activity and the
        // value 1.
        et_confirm_password.setOnEditorActionListener(new PasswordEditorActionListener(this, 1));
    }

    @Override
    public void initData() {

    }

    @Override
    public void createPresenter() {
        // mPresenter is assigned here and later used by the submit branch of OnViewClicked.
        mPresenter = new PasswordPresenter();
    }

    // Once the password has been changed, leaving the screen logs the user out.
    @Override
    public void onBackPressed() {
        if (passwordChanged) {
            SPUtils.getInstance(SApplication.getApplication()).clear();
            SApplication.getApplication().finishAllActivities();
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onChangePasswordFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onChangePasswordSuccess() {
        // The flag is set before the views change so any back press after success takes the logout
        // path.
        passwordChanged = true;
        btn_submit.setVisibility(View.GONE);
        success_linearlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading dialog is dismissed whenever the activity pauses.
        hideLoadingDialog();
    }
}
