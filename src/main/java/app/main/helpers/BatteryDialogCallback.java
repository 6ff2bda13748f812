/*
 * Handles the two buttons of the dialog that asks the user to exempt the app from battery limits,
 * opened from MainActivity. Cancel stores the formatted current time under the
 * "phone_has_open_background" preference. Confirm stores "ok" under that preference on the two
 * brands checked first and opens general settings for them. Other devices get a brand-specific
 * power page, or the battery optimization settings as a fallback.
 */
package app.main.helpers;

import app.support.DateUtils;
import com.valriren.core.utils.PhoneUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.SettingUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.widget.IgnoreBatteryDialog;

public final class BatteryDialogCallback implements IgnoreBatteryDialog.BatteryActionListener {
    public final MainActivity activity;

    public BatteryDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // The same key can hold either a formatted time from here or the literal "ok" from
        // onConfirm.
        SPUtils.getInstance(SApplication.getApplication()).put("phone_has_open_background",DateUtils.formatCTime2(System.currentTimeMillis()));
    }


    @Override
    public void onConfirm() {
        // Only these two brand checks write the key on confirm, so other devices leave any earlier
        // value in place.
        if (PhoneUtils.isHonorDevice() || PhoneUtils.isHuaweiDevice()){
            SPUtils.getInstance(SApplication.getApplication()).put("phone_has_open_background","ok");
        }
        //按厂商打开对应的电池优化/后台管理设置页
        if (!PhoneUtils.isHuaweiDevice() && !PhoneUtils.isHonorDevice()) {
            if (PhoneUtils.isXiaomiDevice()) {
                SettingUtils.openBatteryOptimizationSettings(activity);
            } else if (PhoneUtils.isOppoDevice()) {
                SettingUtils.oppoPowerManagePage(activity);
            } else if (PhoneUtils.isVivoDevice()) {
                SettingUtils.vivoPowerManagePage(activity);
            } else if (PhoneUtils.isSamsungDevice()) {
                SettingUtils.samsungPowerManagePage(activity);
            } else {
                SettingUtils.openBatteryOptimizationSettings(activity);
            }
        } else {
            SettingUtils.openSettings(activity);
        }
    }
}
