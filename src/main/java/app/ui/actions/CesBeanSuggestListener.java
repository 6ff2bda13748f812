package app.ui.actions;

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
        // duration comes as "hours:minutes"
        if (bean.getDuration().contains(":")) {
            // Without a colon the old hour and minute are kept. "7:30" gives hour "7" and minute
            // "30", unpadded.
            String[] parts = bean.getDuration().split(":");
            fragment.durationHour = parts[0];
            fragment.durationMinute = parts[1];
        }
        fragment.updatePageUI();
        // Gear positions are zero-based, so intensity 3 selects index 2; the adapter is refreshed
        // only when the level changes.
        if (bean.getIntensity() != fragment.currentIntensity) {
            fragment.currentIntensity = bean.getIntensity();
            BoostGearAdapter gearAdapter = fragment.gearAdapter;
            if (gearAdapter != null) {
                gearAdapter.updateData(fragment.currentIntensity - 1);
            }
        }
    }

    @Override // com.valriren.talnotia.widget.CESSuggestDialog.SuggestListener
    public final void onNoMorePrompts() {
        // Stores the formatted current time under this key rather than a true/false flag.
        SPUtils.getInstance(SApplication.getApplication())
                .put("SP_KEY_BLE_DEVICES_CES_RECOMMEND_NOMOREPROMPTS", DateUtils.formatCTime2(System.currentTimeMillis()));
    }
}
