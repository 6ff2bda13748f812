/*
 * Shows a centered XPopup dialog with a title, a message and cancel/confirm buttons, and fills in
 * the texts from the constructor arguments when the popup is created. Either button first
 * dismisses the popup and then reports the choice to the optional listener. The static helper
 * feeds into the same confirm path as the confirm button.
 */
package com.luck.picture.lib.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PermissionDialog extends CenterPopupView {
    private String title;
    private String content;
    /**
     * May be null; both click handlers check it, so a dialog without a listener just closes.
     */
    private OnConformClickListener onTipsClickListener;

    public PermissionDialog(@NonNull Context context, String title, String content,
                            OnConformClickListener onTipsClickListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.onTipsClickListener = onTipsClickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.dialog_permission_tv_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_permission_tv_content)).setText(content);
        ((TextView) findViewById(R.id.dialog_permission_tv_cancel)).setOnClickListener(view -> cancelClick(view));
        ((TextView) findViewById(R.id.dialog_permission_tv_confirm)).setOnClickListener(view -> confirmClick(view));
    }

    /** DialogClickListener 的入口：确认按钮的点击。 */
    public static void b(PermissionDialog dialog, View view) {
        dialog.confirmClick(view);
    }

    private void confirmClick(View view) {
        // Both handlers dismiss before notifying, so the listener always runs after the popup has
        // started closing.
        this.dismiss();
        if (onTipsClickListener != null)
            onTipsClickListener.onConfirm();
    }

    private void cancelClick(View view) {
        this.dismiss();
        if (onTipsClickListener != null)
            onTipsClickListener.onCancel();
    }

    /**
     * Neither callback receives the clicked view; both fire only after dismiss().
     */
    public interface OnConformClickListener {
        void onConfirm();

        void onCancel();
    }
}
