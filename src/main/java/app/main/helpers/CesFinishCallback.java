/*
 * Handles the dialog that must be answered before MainActivity switches to the tab at position.
 * Cancel tells the tab interceptor to refuse the change. Confirm stops the BLE device and deletes
 * every stored EEG and other-info entity. It then lets the interceptor accept the position and
 * selects that tab.
 */
package app.main.helpers;

import app.ble.BleDeviceManager;
import app.database.EegEntityManager;
import app.database.OtherInfoManager;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.widget.CESFinishDialog;

public final class CesFinishCallback implements CESFinishDialog.FinishListener {
    public final MainActivity activity;
    public final int position;

    public CesFinishCallback(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel() {
        activity.tabInterceptor.denyChange();
    }

    @Override
    public void onConfirm() {
        BleDeviceManager.getInstance().stop();
        EegEntityManager.getManager().deleteAllEegEntity();
        OtherInfoManager.getManager().deleteAllOtherInfoEntity();
        activity.tabInterceptor.allowChange(position);
        // 确保UI状态更新
        activity.tab_layout.selectTab(activity.tab_layout.getTabAt(position));
    }
}
