/*
 * Applies a numeric recommendation, minutes plus a level, to the fragment. Both dialog callbacks
 * write the same fields in the same order. onNoMorePrompts first stores the current time,
 * formatted by DateUtils, under the same preference key the bean-based listener uses, and then
 * applies the recommendation. Neither callback sends anything to the device.
 */
package app.ui.actions;

import app.support.DateUtils;
import app.ui.gear.BoostGearAdapter;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.ui.main.fragment.NavigateSzcfFragment;
import com.valriren.talnotia.widget.CESSuggestDialog;

/**
 * Applies a recommendation as whole minutes only; seconds are always reset to "00".
 */
public final class CesInfoSuggestListener implements CESSuggestDialog.SuggestListener {
    public final CESRecommendInfo info;
    public final NavigateSzcfFragment fragment;

    public CesInfoSuggestListener(NavigateSzcfFragment navigateSzcFragment, CESRecommendInfo recommendInfo) {
        this.fragment = navigateSzcFragment;
        this.info = recommendInfo;
    }

    @Override
    public final void onConfirm() {
        fragment.minutes = String.valueOf(info.getRecommendTime());
        // Minutes are padded to two digits. A time of 7 becomes "07", while 12 stays "12" from the
        // line above.
        if (info.getRecommendTime() < 10) {
            fragment.minutes = new StringBuilder("0").append(info.getRecommendTime()).toString();
        }
        fragment.seconds = "00";
        fragment.updatePageUI();
        // The level is written only if it changed. The adapter index is zero-based, so level 1
        // selects index 0.
        if (info.getCesLevel() != fragment.strength) {
            fragment.strength = info.getCesLevel();
            BoostGearAdapter gearAdapter = fragment.gearAdapter;
            if (gearAdapter != null) {
                gearAdapter.updateData(fragment.strength - 1);
            }
        }
    }

    @Override
    public final void onNoMorePrompts() {
        SPUtils.getInstance(SApplication.getApplication())
                .put("SP_KEY_BLE_DEVICES_CES_RECOMMEND_NOMOREPROMPTS", DateUtils.formatCTime2(System.currentTimeMillis()));
        fragment.minutes = String.valueOf(info.getRecommendTime());
        if (info.getRecommendTime() < 10) {
            fragment.minutes = new StringBuilder("0").append(info.getRecommendTime()).toString();
        }
        fragment.seconds = "00";
        fragment.updatePageUI();
        // This is the same change check as in onConfirm. It runs after the preference is saved, so
        // the timestamp is stored even if applying throws.
        if (info.getCesLevel() != fragment.strength) {
            fragment.strength = info.getCesLevel();
            BoostGearAdapter gearAdapter = fragment.gearAdapter;
            if (gearAdapter != null) {
                gearAdapter.updateData(fragment.strength - 1);
            }
        }
    }
}
