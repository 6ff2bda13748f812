/*
 * Handles the result of the Bluetooth permission request made from MainActivity. When every
 * permission is granted, it turns Bluetooth on if it is off and replaces any existing connection
 * dialog with a fresh BLEConDialog shown through XPopup. It writes the activity's bleConDialog
 * field directly. A partial grant or a denial only shows a toast, and a permanent denial also
 * opens the system permission page.
 */
package app.main.helpers;

import androidx.annotation.NonNull;

import app.ble.BleDeviceManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.widget.BLEConDialog;
import com.lxj.xpopup.XPopup;

import java.util.List;

public final class BluetoothPermissionCallback implements OnPermissionCallback {
    public final MainActivity activity;

    public BluetoothPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        if (all) {
            if (!BleDeviceManager.getInstance().bleEnable()) {
                //启用蓝牙
                BleDeviceManager.getInstance().enableBluetooth();
            }
            // The old dialog is dismissed and its adapter data cleared before the field is
            // overwritten, so a repeat grant never leaves two connection dialogs on screen.
            if (activity.bleConDialog != null) {
                if (activity.bleConDialog.isShow()) {
                    activity.bleConDialog.dismiss();
                }
                activity.bleConDialog.clearBleAdapterData();
                activity.bleConDialog = null;
            }
            activity.bleConDialog = new BLEConDialog(activity, activity.tabIndex, activity);
            new XPopup.Builder(activity)
                .isViewMode(true)
                .asCustom(activity.bleConDialog)
                .show();
        }else {
            // A partial grant shows only this toast; no dialog is opened and Bluetooth is not
            // enabled.
            activity.showShortToast("请授予蓝牙权限，否则无法正常使用蓝牙功能");
        }
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        activity.showShortToast("请授予蓝牙权限，否则无法正常使用蓝牙功能");
        // When never is true, the request can no longer be shown again, so the only way forward is
        // the app's permission settings page.
        if (never) {
            XXPermissions.startPermissionActivity(activity.mContext,permissions);
        }
    }
}
