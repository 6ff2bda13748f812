/*
 * Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served by any registry here),
 * written from the app's callers: scales a Resources' density so that the screen width equals the
 * design width given by the manifest meta-data design_width_in_dp.
 */
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private static final String KEY_DESIGN_WIDTH = "design_width_in_dp";

    private static int designWidthInDp;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = designWidthInDp();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = metrics.widthPixels / (float) designWidth;
        // The user's font scale is kept.
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    private static synchronized int designWidthInDp() {
        if (designWidthInDp > 0) {
            return designWidthInDp;
        }
        Object value = null;
        try {
            // Resources alone do not lead to the manifest, so the running application is asked for it.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            value = metaData == null ? null : metaData.get(KEY_DESIGN_WIDTH);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException e) {
            throw new IllegalStateException("you must set " + KEY_DESIGN_WIDTH + " in your AndroidManifest file", e);
        }
        int width = 0;
        if (value instanceof Number) {
            width = ((Number) value).intValue();
        } else if (value != null) {
            width = (int) Float.parseFloat(value.toString());
        }
        if (width <= 0) {
            throw new IllegalStateException("you must set " + KEY_DESIGN_WIDTH + " in your AndroidManifest file");
        }
        designWidthInDp = width;
        return width;
    }
}
