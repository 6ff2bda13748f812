package com.valriren.talnotia.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valriren.talnotia.R;

import app.ui.gear.DialogClickListener;

/**
 * 密码重置成功提示：确认后回到登录页并关闭当前页面（DialogClickListener 类型1）。
 */
public class ResetPswSecDialog extends CenterPopupView {

    /**
     * The window dialog, when the popup is shown in one; null while it is shown as a view, and
     * then the finished activity takes the popup with it.
     */
    public Dialog dialog;

    public ResetPswSecDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_reset_psw_sec;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_confirm).setOnClickListener(new DialogClickListener(this, 1));
    }
}
