package com.valriren.talnotia.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valriren.talnotia.R;
import com.valriren.talnotia.ui.login.CancelAccountActivity;

/**
 * 注销账号前的警告：取消关闭弹框，确认打开注销账号页面。
 */
public class AccountCancelDialog extends CenterPopupView {

    public AccountCancelDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_account_cancel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            getContext().startActivity(new Intent(getContext(), CancelAccountActivity.class));
        });
    }
}
