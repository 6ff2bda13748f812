/*
 * Forwards to utilcodex to widen a view's touch area by expandSize on each side.
 */
package com.valriren.core.utils;

import android.view.View;

/**
 * 点击工具类, handing on to utilcodex's ClickUtils.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    public static void expandClickArea(View view, int expandSize) {
        com.blankj.utilcode.util.ClickUtils.expandClickArea(view, expandSize);
    }
}
