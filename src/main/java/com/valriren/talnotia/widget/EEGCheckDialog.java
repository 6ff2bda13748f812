/*
 * Centred popup with one confirm button that calls the listener and then dismisses; views are
 * bound in onCreate.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class EEGCheckDialog extends CenterPopupView {
    /**
     * Must be non-null, because the click handler calls it without a check.
     */
    public OnConfirmListener listener;

    public EEGCheckDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @OnClick({R.id.dialog_eeg_check_tv_confirm})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.dialog_eeg_check_tv_confirm:
                // The listener runs before dismiss, the reverse of the date dialog's order.
                listener.onConfirm();
                dismiss();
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
        return R.layout.dialog_eeg_check;
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
