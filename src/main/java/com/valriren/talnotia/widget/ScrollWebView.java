package com.valriren.talnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its callback, on every scroll, whether the bottom of the page is in view. A
 * page no taller than the view counts as read to the end.
 */
public class ScrollWebView extends WebView {

    public OnScrollChangeCallback onScrollChangeCallback;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeCallback(OnScrollChangeCallback onScrollChangeCallback) {
        this.onScrollChangeCallback = onScrollChangeCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkScrollEnd();
    }

    /**
     * 内容高度（换算成像素）减去已显示到的位置，小于1像素即视为到底。Also called when the page has
     * finished loading, so a short page unlocks without a scroll.
     */
    public void checkScrollEnd() {
        if (onScrollChangeCallback == null) {
            return;
        }
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        float shownBottom = getHeight() + getScrollY();
        onScrollChangeCallback.onChange(contentHeight - shownBottom < 1f);
    }

    public interface OnScrollChangeCallback {
        void onChange(boolean scrollToEnd);
    }
}
