/*
 * A view contract for the sleep report, with success and failure callbacks for the report detail
 * and for the day record.
 */
package app.contract;

import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.HistoryDetailBean;

import mvp.MvpView;

public interface SleepReportView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onGetSleepRecordReportFailed(String errorHint);

    /**
     * Gets the HistoryDetailBean that SleepReportModel.getSleepRecordReport returns.
     */
    void onGetSleepRecordReportSuccess(HistoryDetailBean historyDetailBean);

    void onGetDayRecordSuccess(DayByStagesRecord dayByStagesRecord);

    void onGetDayRecordError(String msg);
}
