package com.valriren.talnotia.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valriren.talnotia.R;

/**
 * 注册成功弹框：去登录（回到登录页并填入手机号）或直接登录。Both choices close it.
 */
public class RegistSecDialog extends CenterPopupView {

    public final RegistSecDialogCallback callback;

    public RegistSecDialog(@NonNull Context context, RegistSecDialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_regist_sec;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_regist_sec_tv_go_login).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.goLogin();
            }
        });
        findViewById(R.id.dialog_regist_sec_tv_do_login).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.doLogin();
            }
        });
    }

    public interface RegistSecDialogCallback {
        void goLogin();

        void doLogin();
    }
}
