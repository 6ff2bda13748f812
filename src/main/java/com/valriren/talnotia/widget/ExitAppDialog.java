/*
 * Shows a centered exit-confirmation popup. Both of its buttons close it, and confirm also
 * notifies an optional listener after the dismiss call. onCreate binds the buttons to onClick, so
 * clicks are handled only once the popup has been created.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ExitAppDialog extends CenterPopupView {

    public interface AppExitListener {
        void onAppExit();
    }

    public final AppExitListener listener;

    public ExitAppDialog(@NonNull Context context, AppExitListener listener) {
        super(context);
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                // With a null listener, confirm acts like cancel and only closes the popup.
                if (listener != null) {
                    listener.onAppExit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_app;
    }
}
