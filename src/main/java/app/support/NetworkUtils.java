/*
 * Reports whether the device has a connected active network. It asks the system connectivity
 * service through the application context.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valriren.talnotia.SApplication;

/**
 * 网络是否可用
 */
public final class NetworkUtils {

    public static boolean isNetSystemUsable() {
        ConnectivityManager manager = (ConnectivityManager) SApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not usable.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
