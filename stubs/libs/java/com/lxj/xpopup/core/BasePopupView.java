/*
 * Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry here), written from
 * the app's callers. The popup is a View laid over the current activity's content: a dimmed full-size
 * layer holding the inflated getImplLayoutId() layout. onCreate() runs once before the first show,
 * beforeShow() before every show, onDestroy() after every dismiss.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;

/**
 * Lays the popup over the activity's content view and takes it off again: show() attaches the
 * layer, inflates the content only on the first show, registers a back callback and fades in,
 * while dismiss() undoes these steps; the key, touch and measure overrides apply the back,
 * outside-tap and max-size options set through applyOptions.
 */
public abstract class BasePopupView extends FrameLayout {

    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private int maxWidth;
    private int maxHeight;

    private View contentView;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
    }

    /** Options from XPopup.Builder. A max size of 0 means no limit. */
    public void applyOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside, int maxWidth, int maxHeight) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** Layout inflated into the popup; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the inflated content sits inside the full-size layer. */
    int getContentGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onDestroy() {
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
                lp.gravity = getContentGravity();
                addView(contentView, lp);
            }
            onCreate();
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressedInPopup();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        beforeShow();
        requestFocus();
        setAlpha(0f);
        animate().alpha(1f).setDuration(XPopup.getAnimationDuration()).start();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Unlike XPopup, which plays a dismiss animation before it removes the popup, this stub
        // cancels any running fade and detaches the layer at once.
        showing = false;
        animate().cancel();
        setAlpha(1f);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        onDestroy();
    }

    private void onBackPressedInPopup() {
        if (dismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressedInPopup();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that reach the layer never pass to the activity below; a tap outside the content may dismiss. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showing && dismissOnTouchOutside) {
            boolean inside = false;
            if (contentView != null) {
                Rect rect = new Rect();
                contentView.getHitRect(rect);
                inside = rect.contains((int) event.getX(), (int) event.getY());
            }
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null || (maxWidth <= 0 && maxHeight <= 0)) {
            return;
        }
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int cappedWidth = maxWidth > 0 ? Math.min(width, maxWidth) : width;
        int cappedHeight = maxHeight > 0 ? Math.min(height, maxHeight) : height;
        if (cappedWidth != width || cappedHeight != height) {
            contentView.measure(MeasureSpec.makeMeasureSpec(cappedWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cappedHeight, MeasureSpec.EXACTLY));
        }
    }
}
