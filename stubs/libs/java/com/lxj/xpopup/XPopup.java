/*
 * Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry here), written from
 * the app's callers: the global animation duration and the Builder chains ending in asCustom(..).show().
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {

    private static int animationDuration = 300;

    private XPopup() {
    }

    /** Fade-in time of every popup, in milliseconds. */
    public static void setAnimationDuration(int duration) {
        if (duration >= 0) {
            animationDuration = duration;
        }
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }

    /** Collects the options and hands them to the popup in asCustom. */
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private int maxWidth;
        private int maxHeight;

        public Builder(Context context) {
            this.context = context;
        }

        /** The stand-in always shows the popup as a view inside the activity. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Kept for the call shape; the stand-in draws no status bar shadow. */
        public Builder hasStatusBarShadow(boolean hasShadow) {
            return this;
        }

        /** Kept for the call shape; the popup covers the activity's content area only. */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            return this;
        }

        /** Kept for the call shape; the stand-in leaves the status bar as the activity set it. */
        public Builder isLightStatusBar(boolean light) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(dismissOnBackPressed, dismissOnTouchOutside, maxWidth, maxHeight);
            return popupView;
        }
    }
}
