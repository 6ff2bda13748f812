/*
 * Shows a centered popup with a caller-supplied title and message and two buttons. Each button
 * closes the popup and then reports confirm or cancel to the optional FinishListener. Clicks reach
 * OnViewClicked through CESFinishDialog_ViewBinding, which also fills the two text views.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CESFinishDialog extends CenterPopupView {

    public FinishListener listener;
    public String title;
    public String content;

    public CESFinishDialog(@NonNull Context context, BleDevice bleDevice, String title, String content, FinishListener listener) {
        super(context);

        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ces_finish;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills tv_title and tv_content, so it must run before the setText calls below.
        ButterKnife.bind(this, this);

        tv_title.setText(title);
        tv_content.setText(content);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Both branches dismiss first and then call the listener only if one was given.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    public interface FinishListener {
        void onConfirm();

        void onCancel();
    }
}
