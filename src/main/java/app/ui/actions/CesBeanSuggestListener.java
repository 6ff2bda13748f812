/*
 * Handles the two dialog choices for one recommendation bean. onConfirm copies the bean's duration
 * and intensity into the fragment's fields and refreshes the page and gear list. It then sends the
 * fragment's minutes, seconds and strength to the device in one call. onNoMorePrompts only stores
 * the current time, formatted by DateUtils, under a shared-preferences key.
 */
package app.ui.actions;

import app.ble.BleDeviceManager;
import app.support.DateUtils;
import app.ui.gear.BoostGearAdapter;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.RecommendIntensityAndDurationBean;
import com.valriren.talnotia.ui.main.fragment.NavigateSzcfFragment;
import com.valriren.talnotia.widget.CESSuggestDialog;

public final class CesBeanSuggestListener implements CESSuggestDialog.SuggestListener {
    public final RecommendIntensityAndDurationBean bean;
    public final NavigateSzcfFragment fragment;

    public CesBeanSuggestListener(NavigateSzcfFragment navigateSzcfFragment, RecommendIntensityAndDurationBean recommendIntensityAndDurationBean) {
        this.fragment = navigateSzcfFragment;
        this.bean = recommendIntensityAndDurationBean;
    }

    @Override // com.valriren.talnotia.widget.CESSuggestDialog.SuggestListener
    public final void onConfirm() {
        // duration comes as "minutes:seconds"
        if (bean.getDuration().contains(":")) {
            // Without a colon the old minutes and seconds are kept. "7:30" gives minutes "7" and
            // seconds "30", unpadded.
            String[] parts = bean.getDuration().split(":");
            fragment.minutes = parts[0];
            fragment.seconds = parts[1];
        }
        // The page refresh runs before strength is assigned below, so at this point the fragment
        // still holds the previous strength.
        fragment.updatePageUI();
        // Strength is written only when it differs. The gear adapter takes a zero-based index, so
        // intensity 3 selects index 2.
        if (bean.getIntensity() != fragment.strength) {
            fragment.strength = bean.getIntensity();
            BoostGearAdapter gearAdapter = fragment.gearAdapter;
            if (gearAdapter != null) {
                gearAdapter.updateData(fragment.strength - 1);
            }
        }
        // 推荐的时长和强度下发到设备
        BleDeviceManager.getInstance().actionTimeStrength(NavigateSzcfFragment.mCESBleDevice, fragment.minutes, fragment.seconds, fragment.strength);
    }

    @Override // com.valriren.talnotia.widget.CESSuggestDialog.SuggestListener
    public final void onNoMorePrompts() {
        SPUtils.getInstance(SApplication.getApplication())
                .put("SP_KEY_BLE_DEVICES_CES_RECOMMEND_NOMOREPROMPTS", DateUtils.formatCTime2(System.currentTimeMillis()));
    }
}
