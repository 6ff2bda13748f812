/*
 * Lets the last logged-in user cancel their account by confirming the stored phone number with an
 * SMS code. initView reads the last user saved as JSON in shared preferences and keeps its user
 * name in lastPhone. Both the SMS and the submit buttons require the typed number to match that
 * name. The presenter performs the requests and reports back through the CancelAccountView
 * callbacks. On success the activity starts a background thread, clears its memory cache, disk
 * cache and preferences, and posts a delayed task to the main thread.
 */
package com.valriren.talnotia.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.constraintlayout.helper.widget.a_2;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AccountPresenter;

import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.core.utils.CacheDiskUtils;
import com.valriren.core.utils.CacheDoubleUtils;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.RegexUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.widget.TimingButton;

import app.contract.CancelAccountView;

public class CancelAccountActivity extends BaseMvpActivity<AccountPresenter> implements CancelAccountView {
    @BindView(R.id.activity_cancel_account_tv_tips)
    public TextView tv_tips;

    @BindView(R.id.activity_cancel_account_et_phone)
    public TextView et_phone;

    @BindView(R.id.activity_cancel_account_et_verify)
    public TextView et_verify;

    @BindView(R.id.activity_cancel_account_tb_verify)
    public TimingButton tb_verify;

    /**
     * User name of the last saved login and the only phone number accepted here; stays null when
     * no last user is stored.
     */
    public String lastPhone;

    @Override
    public void createPresenter() {
        mPresenter = new AccountPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String key = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_LAST_USER");
        if (!TextUtils.isEmpty(key)) {
            LoginUser lastUser = GsonUtils.fromJson(key, LoginUser.class);
            lastPhone = lastUser.getUserName();
            // The tip is filled only for an 11-character name, so both substrings below stay in
            // range.
            if (!TextUtils.isEmpty(lastPhone) && lastPhone.length() == 11) {
                // Masks the middle of the number: for 13812345678 the format receives 138 and
                // 5678, leaving out digits 3 to 6.
                String formatStr = String.format(getString(R.string.cancel_account_tips), lastPhone.substring(0, 3), lastPhone.substring(7));
                tv_tips.setText(formatStr);
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_cancel_account;
    }

    @OnClick({R.id.activity_cancel_account_fl_back, R.id.activity_cancel_account_tb_verify, R.id.activity_cancel_account_tv_submit})
    public void OnViewClicked(View view) {
        String phone = et_phone.getText().toString();
        String verify = et_verify.getText().toString();

        // Only the phone number of the last logged-in user is accepted
        if (view.getId() == R.id.activity_cancel_account_fl_back) {
            finish();
        } else if (view.getId() == R.id.activity_cancel_account_tb_verify) {
            // The number must be well formed and equal to lastPhone, so no code can be requested
            // when no last user was stored.
            if (RegexUtils.isMobileExact(phone) && lastPhone != null && TextUtils.equals(lastPhone, phone)) {
                mPresenter.sendSms(phone);
            } else {
                showShortToast("请输入正确的手机号码");
            }
        } else if (view.getId() == R.id.activity_cancel_account_tv_submit) {
            if (RegexUtils.isMobileExact(phone) && lastPhone != null && TextUtils.equals(lastPhone, phone)) {
                // The code is checked only after the number passes, so a wrong number reports the
                // number error even when the code is also empty.
                if (verify.isEmpty()) {
                    showShortToast("请输入验证码");
                    return;
                }
                // The token saved at login is sent with the cancel request.
                String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
                mPresenter.cancelAccount(phone, verify, token);
            } else {
                showShortToast("请输入正确的手机号码");
            }
        }
    }

    public static final int STATE_IDLE = 0;

    @Override
    public void onSendMessageSuccess() {
        // The countdown starts only once the presenter reports that the SMS was sent, not when the
        // button is tapped.
        tb_verify.start();
        showShortToast("验证码已发送，请注意查收");
    }

    @Override
    public void onSendMessageFailed(String msg) {
        // A null or empty message shows no toast.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    @Override
    public void onCancelAccountSuccess(int code) {
        Thread thread = new Thread(new a_2(this, 6));
        thread.start();

        // These clears run on this thread right after the background thread starts, and the task
        // posted below runs 100 ms later on the main looper.
        CacheDoubleUtils.getInstance(this).clear();
        CacheDiskUtils.getInstance(this).clear();
        // Clearing these preferences also drops the SP_KEY_TOKEN and SP_KEY_LAST_USER entries that
        // this screen and the login screen read.
        SPUtils.getInstance(SApplication.getApplication()).clear();

        new Handler(Looper.getMainLooper()).postDelayed(new j_2(this, 7), 100L);
    }

    @Override
    public void onCancelAccountFailed(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }
}
