/*
 * Centered XPopup with a title, a message and a single confirm button; the texts come from the
 * constructor, and the button only notifies the listener.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class TipsPopup extends CenterPopupView {

    public String title;
    public String content;
    public ConfirmListener confirmListener;

    public TipsPopup(@NonNull Context context, String title, String content, ConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_tips;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An empty or null title or content is skipped, leaving whatever text the layout defines.
        if (!TextUtils.isEmpty(this.title)) {
            TextView tipsTitle = findViewById(R.id.tips_title);
            tipsTitle.setText(title);
        }
        if (!TextUtils.isEmpty(this.content)) {
            TextView tipsContent = findViewById(R.id.tips_content);
            tipsContent.setText(content);
        }

        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup does not dismiss itself here, and the listener is called without a
                // null check, so one must be supplied.
                confirmListener.onConfirm();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
