package listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Added by BaseActivity to every screen's decor view. It only follows layout passes; nothing on
 * the screens depends on it, so it changes nothing.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final View decorView;

    public GlobalLayoutListener(Activity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onGlobalLayout() {
    }
}
