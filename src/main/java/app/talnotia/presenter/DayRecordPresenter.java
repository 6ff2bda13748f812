/*
 * Fetches a single sleep record through SleepReportModel, either as a day-by-stages record or as a
 * report, and hands the outcome to the attached SleepReportView. Both methods follow the same
 * order: build a parameter map holding the record id, show the loading dialog, call the model with
 * the token, then in the callback hide the dialog and pass on the data or the failure description.
 */
package app.talnotia.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.HistoryDetailBean;
import com.valriren.talnotia.model.SleepReportModel;

import java.util.HashMap;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.SleepReportView;

public final class DayRecordPresenter extends BasePresenter<SleepReportView> {

    /**
     * Both request methods use this one model instance, and each call starts its own request
     * through it.
     */
    public SleepReportModel recordModel = new SleepReportModel();

    public void getDayRecord(String token, int recordId) {

        HashMap<String, String> params = new HashMap<>();
        // The id is sent as text, so 42 becomes "42".
        params.put("recordId", recordId + "");

        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }

        recordModel.getDayRecord(token, params, new UiCallback<DayByStagesRecord>() {
            @Override
            public final void onUiSuccess(DayByStagesRecord data) {
                DayByStagesRecord res = (DayByStagesRecord) data;
                // The view is checked again when the reply arrives, because it may no longer be
                // set by then; in that case neither the dialog nor the result is touched.
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetDayRecordSuccess(res);
                }
            }

            @Override
            public final void onUiFailure(int s, String desc) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetDayRecordError(desc);
                }
            }
        });
    }

    public void getSleepRecordReport(String token, int recordId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId + "");

        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }

        recordModel.getSleepRecordReport(token, params, new UiCallback<HistoryDetailBean>() {
            @Override
            public final void onUiSuccess(HistoryDetailBean data) {
                HistoryDetailBean res = (HistoryDetailBean) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetSleepRecordReportSuccess(res);
                }
            }

            @Override
            public final void onUiFailure(int s, String desc) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetSleepRecordReportFailed(desc);
                }
            }
        });
    }

}
