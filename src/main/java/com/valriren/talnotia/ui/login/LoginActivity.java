/*
 * Signs the user in either with an account and password (mode 0) or with a phone number and SMS
 * code (mode 1); switchMode shows the inputs and dividers of the chosen mode. OnViewClicked checks
 * that mode's fields and the policy checkbox, then asks the presenter to log in with a device id
 * and a manufacturer-plus-model name. On success the token and the user as JSON are saved to
 * shared preferences, and MainActivity replaces this screen. The saved user name prefills the next
 * login, and a username intent extra overrides it on each resume.
 */
package com.valriren.talnotia.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.LoginPresenter;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.core.utils.ClickUtils;
import com.valriren.core.utils.DeviceUtils;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.RegexUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.setting.UserAgreementActivity;
import com.valriren.talnotia.widget.TimingButton;

import java.util.Objects;

import listener.LoginEditorActionListener;
import listener.PasswordClickListener;
import listener.PhoneEditorActionListener;
import listener.VerifyEditorActionListener;

import me.jessyan.autosize.AutoSizeCompat;

import app.contract.LoginView;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {

    /**
     * 0 means account and password, 1 means phone and code; initData, OnViewClicked,
     * onLoginSuccess and onResume all read it to pick fields.
     */
    public int loginMode = 0;

    @BindView(R.id.activity_login_et_account)
    public EditText login_et_account;

    @BindView(R.id.activity_login_et_pwd)
    public EditText login_et_pwd;

    @BindView(R.id.activity_login_et_phone)
    public EditText login_et_phone;

    @BindView(R.id.activity_login_et_verify)
    public EditText login_et_verify;

    @BindView(R.id.activity_login_ll_account)
    public LinearLayout login_ll_account;

    @BindView(R.id.activity_login_ll_pwd)
    public LinearLayout login_ll_pwd;

    @BindView(R.id.activity_login_ll_phone)
    public LinearLayout login_ll_phone;

    @BindView(R.id.activity_login_ll_verify)
    public LinearLayout login_ll_verify;

    @BindView(R.id.activity_login_ll_remember_pwd)
    public LinearLayout login_ll_remember_pwd;

    @BindView(R.id.activity_login_iv_pwd)
    public ImageView login_iv_pwd;

    @BindView(R.id.activity_login_iv_remember_pwd)
    public ImageView login_iv_remember_pwd;

    /**
     * The icon's selected state records policy consent; login and SMS requests both require it.
     */
    @BindView(R.id.activity_login_iv_policy)
    public ImageView login_iv_policy;

    @BindView(R.id.activity_login_tv_login)
    public TextView login_tv_login;

    @BindView(R.id.activity_login_tv_submit)
    public TextView login_tv_submit;

    @BindView(R.id.activity_login_v_divide_1)
    public View login_v_divide_1;

    @BindView(R.id.activity_login_v_divide_2)
    public View login_v_divide_2;

    @BindView(R.id.activity_login_v_divide_3)
    public View login_v_divide_3;

    @BindView(R.id.activity_login_v_divide_4)
    public View login_v_divide_4;

    @BindView(R.id.activity_login_tb_verify)
    public TimingButton login_tb_verify;

    @Override
    public void createPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    public void initData() {
        // The remember-password flag and its checkbox are reset here, so only a successful login
        // writes the flag again.
        SPUtils.getInstance(SApplication.getApplication()).put("remember_password_status", false);
        login_iv_remember_pwd.setSelected(false);

        String username = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_LAST_USER");
        if (!TextUtils.isEmpty(username)) {
            LoginUser lastUser = GsonUtils.fromJson(username, LoginUser.class);
            if (lastUser != null && !TextUtils.isEmpty(lastUser.getUserName())) {
                // Only the field of the current mode is prefilled; any other mode value leaves
                // both fields empty.
                if (loginMode == 0) {
                    login_et_account.setText(lastUser.getUserName());
                } else if (loginMode == 1) {
                    login_et_phone.setText(lastUser.getUserName());
                }
            }
        }
    }

    /**
     * Called from getResources through runOnUiThread, so the global density is applied again on
     * every resources lookup.
     */
    public static void applyAutoSizeDensity(LoginActivity activity) {
        // Uses the unadapted resources to avoid re-entering getResources()
        AutoSizeCompat.autoConvertDensityOfGlobal(activity.getSuperResources());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(true)
                .init();

        // Widens the touch area of the small password icon beyond its drawn bounds.
        ClickUtils.expandClickArea(login_iv_pwd, 20);

        // Starts in account-and-password mode, hiding the phone and code inputs.
        switchMode(0);

        login_iv_pwd.setOnClickListener(new PasswordClickListener(this, 0));


        login_et_account.setOnEditorActionListener(new LoginEditorActionListener(this, 0));
        login_et_phone.setOnEditorActionListener(new PhoneEditorActionListener(this));
        login_et_pwd.setOnEditorActionListener(new VerifyEditorActionListener(this, 0));
        login_et_verify.setOnEditorActionListener(new LoginEditorActionListener(this, 1));
    }

    @OnClick({R.id.activity_login_tv_submit, R.id.activity_login_iv_policy, R.id.activity_login_tv_login,
            R.id.activity_login_tv_register, R.id.activity_login_tv_forget_pwd, R.id.activity_login_ll_remember_pwd,
            R.id.activity_login_tv_policy_title, R.id.activity_login_tv_policy_name, R.id.activity_login_tb_verify})
    public void OnViewClicked(View view) {
        // All four inputs are read on every click, whichever view was tapped.
        String phone = login_et_phone.getText().toString();
        String vcode = login_et_verify.getText().toString();
        String account = login_et_account.getText().toString();
        String password = login_et_pwd.getText().toString();

        if (view.getId() == R.id.activity_login_tv_submit) {
            // Each mode checks its number, then its password or code, then the policy box, and
            // stops at the first failure with a toast.
            if (loginMode == 0) {
                if (!RegexUtils.isMobileExact(account)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }

                if (password.isEmpty()) {
                    showShortToast("请输入密码");
                    return;
                }

                if (!login_iv_policy.isSelected()) {
                    showLongToast("请先阅读并同意《用户隐私协议》");
                    return;
                }

                // Login type "1" sends the password with an empty code; the device is described as
                // manufacturer, a space, then model.
                mPresenter.login("1", account, password, "", DeviceUtils.getUniqueDeviceId(this), DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
            } else if (loginMode == 1) {
                if (!RegexUtils.isMobileExact(phone)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }

                if (vcode.isEmpty()) {
                    showShortToast("请输入验证码");
                    return;
                }

                if (!login_iv_policy.isSelected()) {
                    showLongToast("请先阅读并同意《用户隐私协议》");
                    return;
                }

                // Login type "2" sends the code with an empty password.
                mPresenter.login("2", phone, "", vcode, DeviceUtils.getUniqueDeviceId(this), DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
            }
        } else if (view.getId() == R.id.activity_login_iv_policy) {
            login_iv_policy.setSelected(!login_iv_policy.isSelected());
        } else if (view.getId() == R.id.activity_login_tv_login) {
            // Any mode other than 0 switches back to 0.
            if (loginMode == 0) {
                switchMode(1);
            } else {
                switchMode(0);
            }
        } else if (view.getId() == R.id.activity_login_tb_verify) {
            // A code is requested only for a valid number with the policy accepted; the countdown
            // starts later, in onSendMessageSuccess.
            if (RegexUtils.isMobileExact(phone)) {
                if (login_iv_policy.isSelected()) {
                    mPresenter.sendSms(phone);
                } else {
                    showLongToast("请先阅读并同意《用户隐私协议》");
                }
            } else {
                showShortToast("请输入正确的手机号码");
            }
        } else if (view.getId() == R.id.activity_login_tv_register) {
            // Register and forgot-password open the same activity, told apart by the from_page
            // extra.
            Intent intent = new Intent(this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from_page", "register");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.activity_login_tv_forget_pwd) {
            Intent intent = new Intent(this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from_page", "resetPwd");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.activity_login_ll_remember_pwd) {
            login_iv_remember_pwd.setSelected(!login_iv_remember_pwd.isSelected());
        } else if (view.getId() == R.id.activity_login_tv_policy_title) {
            // The policy title toggles the policy checkbox as well
            login_iv_policy.setSelected(!login_iv_policy.isSelected());
        } else if (view.getId() == R.id.activity_login_tv_policy_name) {
            // The policy name opens the agreement screen without changing the checkbox.
            Intent intent = new Intent(mContext, UserAgreementActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sets loginMode and shows only the matching inputs and dividers; for an index of 2, both
     * isAccount and isPhone are false, so all four input rows are hidden.
     */
    public final void switchMode(int index) {
        loginMode = index;

        boolean isAccount = (index == 0);
        boolean isPhone = (index == 1);

        login_ll_account.setVisibility(isAccount ? View.VISIBLE : View.GONE);
        login_ll_pwd.setVisibility(isAccount ? View.VISIBLE : View.GONE);

        login_ll_phone.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        login_ll_verify.setVisibility(isPhone ? View.VISIBLE : View.GONE);

        // The toggle shows login_verify text in account mode and login_account text in phone mode.
        String text = getString(R.string.login_verify);
        if (isPhone) {
            text = getString(R.string.login_account);
        }

        login_tv_login.setText(text);
        // INVISIBLE rather than GONE keeps the remember-password row's space in phone mode.
        login_ll_remember_pwd.setVisibility(isAccount ? View.VISIBLE : View.INVISIBLE);

        login_v_divide_1.setVisibility(isAccount ? View.VISIBLE : View.GONE);
        login_v_divide_2.setVisibility(isAccount ? View.VISIBLE : View.GONE);
        login_v_divide_3.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        login_v_divide_4.setVisibility(isPhone ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void onSendMessageSuccess() {
        // The countdown starts only after the presenter confirms the send.
        login_tb_verify.start();
        showShortToast("验证码已发送，请注意查收");
    }

    @Override
    public void onSendMessageFailed(String msg) {
        showLongToast(msg);
    }

    @Override
    public void onLoginSuccess(LoginUser loginUser) {
        // The token and the whole user as JSON are stored; initData here and CancelAccountActivity
        // read SP_KEY_LAST_USER back.
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", loginUser.getToken());
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", GsonUtils.toJson(loginUser));

        // loginMode is boxed and compared to Integer 0; account logins save the checkbox choice,
        // and code logins always save true.
        if (Objects.equals(loginMode, 0)) {
            SPUtils.getInstance(SApplication.getApplication()).put("remember_password_status", login_iv_remember_pwd.isSelected());
        } else {
            SPUtils.getInstance(SApplication.getApplication()).put("remember_password_status", true);
        }

        // MainActivity starts and this activity finishes, so pressing back does not return to the
        // login screen.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        showLongToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    /**
     * Static, so it is shared by every instance; onDestroy removes all pending callbacks and
     * messages on it, whichever instance posted them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The launching intent keeps its extras, so each resume writes the username extra into the
        // current mode's field again.
        Intent getIntent = getIntent();
        Bundle bundle;
        if (getIntent != null) {
            bundle = getIntent.getExtras();
            if (bundle != null) {
                String account = bundle.getString("username");

                if (!TextUtils.isEmpty(account)) {
                    if (loginMode == 0) {
                        login_et_account.setText(account);
                    } else if (loginMode == 1) {
                        login_et_phone.setText(account);
                    }
                }
            }
        }
    }

    @Override
    public Resources getResources() {
        // Each call queues a density reapply on the UI thread, or runs it at once when already on
        // that thread, then returns the base resources.
        runOnUiThread(() -> applyAutoSizeDensity(LoginActivity.this));
        return super.getResources();
    }

    /**
     * Goes around the override so that applying density does not queue yet another reapply.
     */
    private Resources getSuperResources() {
        return super.getResources();
    }
}
