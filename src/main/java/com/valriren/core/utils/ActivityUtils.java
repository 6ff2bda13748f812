/*
 * Forwards activity starts and context-to-activity lookup to utilcodex's ActivityUtils, so callers
 * depend on this package only.
 */
package com.valriren.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity工具类, handing on to utilcodex's ActivityUtils.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(activity, clz);
    }

    public static void startActivity(Activity activity, Intent intent) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(activity, intent);
    }

    /**
     * Returns the Activity behind the context, unwrapping wrapper contexts as utilcodex does.
     */
    public static Activity getActivityByContext(Context context) {
        return com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
    }
}
