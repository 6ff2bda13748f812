/*
 * Builds a tip dialog with a loading spinner and the given text.
 */
package com.valriren.core.utils;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Dialog工具类
 */
public class QMUIDialogUtil {
    // 创建加载中提示框
    public static QMUITipDialog LoadingTipsDialog(Context context, CharSequence Tips) {
        // Only creates the dialog; the caller must show it and later dismiss it.
        return new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(Tips)
                .create();
    }
}
