/*
 * Centred popup offering two choices for stored EEG data. Cancel dismisses it and deletes all
 * stored EEG entities and other-info entities. Confirm dismisses it and posts a REUPLOAD_DATA
 * MessageEvent on the default EventBus for subscribers to handle.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.database.EegEntityManager;
import app.database.OtherInfoManager;

import org.greenrobot.eventbus.EventBus;

public class EEGUploadDialog extends CenterPopupView {
    public EEGUploadDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_eeg_upload;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                // Both managers are cleared, in this order, after the popup closes.
                EegEntityManager.getManager().deleteAllEegEntity();
                OtherInfoManager.getManager().deleteAllOtherInfoEntity();
                break;
            case R.id.btn_confirm:
                dismiss();
                // The dialog itself travels as the event's payload.
                EventBus.getDefault().post(new MessageEvent("REUPLOAD_DATA", this));
                break;
        }
    }
}
