/*
 * Handles the result of the notification permission request made from MainActivity. Only a full
 * grant that also passes the activity's own hasNotificationPermission check moves on to the
 * battery optimization dialog. Any other outcome shows a toast or sends the user to the system
 * permission page.
 */
package app.main.helpers;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valriren.talnotia.ui.main.MainActivity;

import java.util.List;

public final class NotificationPermissionCallback implements OnPermissionCallback {
    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        if (all) {
            // Even when every permission is reported as granted, a failing activity check sends
            // the user to settings and stops here, so the battery dialog is skipped.
            if (!activity.hasNotificationPermission()) {
                XXPermissions.startPermissionActivity(activity.mContext,permissions);
                return;
            }

            activity.showBatteryOptimizationDialog();
        }else {
            activity.showShortToast("请授予通知权限，否则无法保证能使用完整的睡眠监测服务");
        }
    }
    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        activity.showShortToast("为了确保您能充分享受应用的完整功能与贴心服务，请开启通知权限。操作路径：进入手机 “设置”-“睡眠时代”-开启 “通知” 权限 。");

        // Every denial shows the toast, but only a permanent denial opens the settings page.
        if (never) {
            XXPermissions.startPermissionActivity(activity.mContext,permissions);
        }
    }

}
