/*
 * Runs one screen in two modes, registering a phone account or resetting its password, chosen by
 * pageType. initData sets the mode, title, hints and policy row from the "from_page" extra.
 * OnViewClicked validates the phone, password and code fields, then asks AuthPresenter to send an
 * SMS, register or reset. The presenter reports back through the AuthView callbacks below. A
 * successful registration opens a dialog that either returns to LoginActivity with the account
 * filled in or logs in at once. Login success stores the token and user JSON and opens
 * MainActivity, while login failure returns to LoginActivity.
 */
package com.valriren.talnotia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.AuthView;
import app.presenter.AuthPresenter;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valriren.core.utils.DeviceUtils;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.RegexUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.setting.UserAgreementActivity;
import com.valriren.talnotia.widget.RegistSecDialog;
import com.valriren.talnotia.widget.ResetPswSecDialog;
import com.valriren.talnotia.widget.TimingButton;
import com.lxj.xpopup.XPopup;

import listener.VerifyEditorActionListener;
import listener.PasswordVisibilityClickListener;
import listener.PasswordEditorActionListener;

public class RegisterActivity extends BaseMvpActivity<AuthPresenter> implements AuthView {
    /**
     * 注册或忘记密码页面：
     * 2： 忘记密码
     * 3： 注册
     **/
    public int pageType = 3;//默认为3

    /**
     * Static, so one handler on the main looper serves every instance of this screen.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.activity_register_tv_title)
    public TextView tv_title;

    @BindView(R.id.activity_register_et_phone)
    public EditText et_phone;//手机号

    @BindView(R.id.activity_register_et_pwd)
    public EditText et_pwd;//注册密码

    @BindView(R.id.activity_register_iv_pwd)
    public ImageView iv_pwd;//密码显示与否

    @BindView(R.id.activity_register_et_verify)
    public EditText et_verify;

    @BindView(R.id.activity_register_tb_verify)
    public TimingButton tb_verify;

    @BindView(R.id.activity_register_ll_policy)
    public LinearLayout ll_policy;

    @BindView(R.id.activity_register_iv_policy)
    public ImageView iv_policy;

    @BindView(R.id.activity_register_tv_submit)
    public TextView tv_submit;

    @Override
    public void createPresenter() {
        mPresenter = new AuthPresenter();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String fromPage = bundle.getString("from_page");
                // Register mode shows the policy row; reset mode hides it, and the policy checks
                // in OnViewClicked apply only when pageType is 3, so the hidden row never blocks a
                // reset.
                if ("register".equals(fromPage)) {//登陆页面跳转而来
                    ll_policy.setVisibility(View.VISIBLE);
                    tv_submit.setText(getString(R.string.register));
                    et_pwd.setHint(R.string.pwd_input);
                    pageType = 3;
                    tv_title.setText(getString(R.string.register));
                } else if ("resetPwd".equals(fromPage)) {//忘记密码跳转而来
                    ll_policy.setVisibility(View.GONE);
                    tv_submit.setText(getString(R.string.submit));
                    et_pwd.setHint(R.string.new_pwd_input);
                    pageType = 2;
                    tv_title.setText(getString(R.string.forget_pwd));
                }
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status and navigation bars transparent, hides the navigation bar and uses dark
        // status bar text and navigation icons.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(true).navigationBarDarkIcon(true).init();

        iv_pwd.setOnClickListener(new PasswordVisibilityClickListener(this, 0));//注册密码
        et_verify.setOnEditorActionListener(new VerifyEditorActionListener(this, 1));
        et_pwd.setOnEditorActionListener(new PasswordEditorActionListener(this, 0));//注册密码
    }

    @OnClick({2131296623, 2131296636, 2131296639, 2131296628, 2131296627, 2131296638, 2131296637})
    public void OnViewClicked(View view) {
        // All three fields are read on every click, including back; a blank EditText gives an
        // empty string.
        String account = et_phone.getText().toString();//手机号
        String pwd = et_pwd.getText().toString();//注册密码
        String verifyCode = et_verify.getText().toString();//验证码

        switch (view.getId()) {
            case R.id.activity_register_fl_back:
                finish();
                break;
            case R.id.activity_register_tb_verify:
                // 请求验证码接口
                if (!RegexUtils.isMobileExact(account)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // In register mode the code is not requested until the policy box is ticked;
                // sendSms also receives pageType, so the request carries the mode.
                if (pageType == 3 && !iv_policy.isSelected()) {
                    showLongToast("请先阅读并同意《用户隐私协议》");
                    return;
                }
                mPresenter.sendSms(pageType, account);
                break;
            case R.id.activity_register_iv_policy:
                // The policy icon's selected state is the agreement flag; the icon and the title
                // both toggle it.
                iv_policy.setSelected(!iv_policy.isSelected());
                break;
            case R.id.activity_register_tv_policy_title:
                iv_policy.setSelected(!iv_policy.isSelected());
                break;
            case R.id.activity_register_tv_policy_name:
                Intent privacyIntent = new Intent(mContext, UserAgreementActivity.class);
                startActivity(privacyIntent);
                break;
            case R.id.activity_register_tv_submit:
                // Checks run in a fixed order and stop at the first failure. With a valid phone, a
                // password, a blank code and an unticked box, only "请输入验证码" is shown.
                if (!RegexUtils.isMobileExact(account)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if (pwd.isEmpty()) {
                    showShortToast("请输入密码");
                    return;
                }
                if (verifyCode.isEmpty()) {
                    showShortToast("请输入验证码");
                    return;
                } else if (pageType == 3 && !iv_policy.isSelected()) {
                    showLongToast("请先阅读并同意《用户隐私协议》");
                    return;
                }
                //注册
                if (pageType == 3) {
                    mPresenter.register(account, pwd, verifyCode);
                } else {
                    //忘记密码
                    mPresenter.resetPwd(account, verifyCode, pwd);
                }
                break;
        }
    }

    @Override
    public void onSendSmsSuccess() {
        // The countdown starts only after the presenter reports success, so a failed send leaves
        // the button as it was.
        tb_verify.start();//启用发送验证码倒计时
        showShortToast("验证码已发送，请注意查收");
    }

    @Override
    public void onSendSmsFailed(String errMsg) {
        showLongToast(errMsg);
    }

    @Override
    public void onRegisterSuccess(String account, String pwd) {
        //注册随手就弹框，一直弹着不处理，不隐藏不消失
        XPopup.Builder builder = new XPopup.Builder(this);
        // Back and outside taps cannot dismiss the dialog, so the user must choose one of its two
        // callbacks, which capture account and pwd.
        builder.isViewMode(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false);
        builder.asCustom(new RegistSecDialog(this, new RegistSecDialog.RegistSecDialogCallback() {
            @Override
            public void goLogin() {
                //点击弹框确认后回到登录页，账号填入
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                Bundle bundle = new Bundle();
                // LoginActivity receives the account under "username"; finishing here keeps this
                // screen off the back stack.
                bundle.putString("username", account);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void doLogin() {
                //点击弹框，直接登录，密码不需要输入
                // 当用户使用手机登录时，传入type类型为1
                mPresenter.login("1", account, pwd, "", DeviceUtils.getUniqueDeviceId(RegisterActivity.this), (DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()));
            }
        })).show();
    }

    @Override
    public void onRegisterFailed(String errMsg) {
        showLongToast(errMsg);
    }

    @Override
    public void onResetPasswordSuccess(String account, String pwd) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.isViewMode(true);
        // Shows the reset confirmation dialog with the builder's default dismissal; this screen
        // stays open.
        builder.asCustom(new ResetPswSecDialog(this)).show();
    }

    @Override
    public void onResetPasswordFailed(String errMsg) {
        showShortToast(errMsg);
    }

    @Override
    public void onLoginSuccess(LoginUser user) {
        //重新登录需要保存token
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", user.getToken());
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", GsonUtils.toJson(user));
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void onLoginFailed(String errMsg) {
        showLongToast(errMsg);
        // Prefills LoginActivity from the phone field rather than from the registered account,
        // then closes this screen.
        String phone = et_phone.getText().toString();

        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message; because the handler is static,
        // this also clears anything other instances posted.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any loading dialog when the screen leaves the foreground.
        hideLoadingDialog();
    }

    /**
     * 隐藏软键盘
     *
     * @param focusView 输入框
     */
    public void hideKeyboard(View focusView) {
        if (focusView == null) {
            return;
        }
        //清除当前Focus
        if (focusView instanceof EditText) {
            // Focus is cleared only for EditText; the keyboard is then hidden using the view's own
            // window token.
            focusView.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * 展示软键盘
     *
     * @param focusView 输入框
     */
    public void showKeyboard(View focusView) {
        if (focusView == null) {
            return;
        }
        //获取当前Focus
        if (focusView instanceof EditText) {
            // Focus is requested only for EditText; showSoftInput then runs only if the input
            // method service is available.
            focusView.requestFocus();
        }
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (systemService == null) {
            return;
        }
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        systemService.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
    }
}
