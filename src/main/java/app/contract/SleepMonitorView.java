/*
 * A view contract for sleep monitoring. It holds callbacks for token refresh and sleep-record
 * save, display updates for body position and battery, the monitor button and an EEG check dialog.
 */
package app.contract;

import android.view.View;
import android.widget.TextView;

import com.valriren.talnotia.bean.SleepRecordResultBean;

import mvp.MvpView;

public interface SleepMonitorView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Both display methods take the target widgets as arguments rather than looking them up.
     */
    void setBodyPosition(int ret , TextView tvCirclePosition);

    void setBattery(TextView tvBattery, View viewBatteryLevel, int battery);

    /**
     * A boolean statue flag decides which state the monitor button is set to.
     */
    void clickSleepMonitorBtn(boolean statue);

    /**
     * Token refresh success carries no data, matching the Boolean result of
     * SleepMonitorModel.refreshToken.
     */
    void onRefreshTokenSuccess();

    void onRefreshTokenFailure(String errorHint);

    void onSaveSleepRecordSuccess(SleepRecordResultBean sleepRecordResultBean);

    void onSaveSleepRecordFailure(String errorHint);

    void showEEGCheckDialog();
}
