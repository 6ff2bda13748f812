/*
 * Logs whether the network is usable each time a broadcast arrives; the intent's contents are
 * ignored, and logging is all it does.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valriren.core.utils.LogUtils;

import app.support.NetworkUtils;

/**
 * 网络状态变化：只记录当前网络是否可用
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    public final Context context;

    public ConnectivityChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("[ConnectivityChangeReceiver] network usable: " + NetworkUtils.isNetSystemUsable());
    }
}
