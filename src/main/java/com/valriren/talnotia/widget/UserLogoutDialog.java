/*
 * Confirmation popup for signing out: cancel simply closes it, while confirm closes it and sends a
 * logout request through the CPU task executor. Once the request counts as done, the code wipes
 * stored preferences, restores the remembered login if the user chose that, and restarts at the
 * login screen. Button clicks arrive through the ButterKnife binding made in onCreate, so onClick
 * switches on the clicked view id. A failed request leaves preferences intact and only shows the
 * server message.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.lxj.xpopup.core.CenterPopupView;

import app.concurrent.AppExecutors;
import network.BaseModel;
import callback.UiCallback;

public class UserLogoutDialog extends CenterPopupView {

    public static final int DEFAULT_FLAG = 0;

    public String logoutUrl = "https://sys1.sleepservice.example/gate-way/auth/app/appLogout";

    public UserLogoutDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_user_logout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds with the popup as both target and view source; this wires the two buttons to
        // onClick and requires the layout's info view to exist.
        ButterKnife.bind(this, this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                // Token, account and remember flag are read before the request because the success
                // path clears all preferences and needs these values to restore them.
                String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
                String account = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_LAST_USER");
                boolean isSaved = SPUtils.getInstance(SApplication.getApplication()).getBoolean("remember_password_status");

                // The lambda fetches the token from preferences again when the task runs and
                // passes it to the delete call along with logoutUrl.
                AppExecutors.getInstance().executeCpuTask(() -> BaseModel.deleteWithToken(this.logoutUrl,
                        SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
                        null,
                        new UiCallback<Object>() {

                            // A 200 code reported as a failure is still treated as a completed logout
                            @Override
                            public void onUiFailure(int code, String message) {
                                if (code == 200) {
                                    SPUtils.getInstance(SApplication.getApplication()).clear();
                                    SPUtils.getInstance(SApplication.getApplication()).put("remember_password_status", isSaved);
                                    if (isSaved) {
                                        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", token);
                                        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", account);
                                    }
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            }


                            @Override
                            public void onUiSuccess(Object returnData) {
                                // Clearing and then re-putting keeps only the remember flag, plus
                                // the token and last account when that flag is true. For example,
                                // with remember off, the next login starts with empty preferences.
                                SPUtils.getInstance(SApplication.getApplication()).clear();
                                SPUtils.getInstance(SApplication.getApplication()).put("remember_password_status", isSaved);
                                if (isSaved) {
                                    SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", token);
                                    SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", account);
                                }

                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK makes the login screen the only
                                // activity in a fresh task, so back cannot return to signed-in
                                // screens; finishing the host activity also closes it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                ));
                break;
        }
    }
}
