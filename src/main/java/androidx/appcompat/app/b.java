package androidx.appcompat.app;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

/**
 * R8-merged helper: reads a string from the app's preferences ("" when absent).
 */
public final class b {

    private b() {
    }

    public static String d(String key) {
        return SPUtils.getInstance(SApplication.getApplication()).getString(key);
    }
}
