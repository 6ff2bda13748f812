/*
 * Requests one day's stage record from DayAnalysisModel and hands the result or the error message
 * to the attached DayRecordView. A loading dialog is shown before the request and hidden in both
 * the success and failure callbacks. Each step checks mView first, so with no view attached the
 * request still runs but nothing is shown.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.model.DayAnalysisModel;

import app.contract.DayRecordView;
import app.base.BasePresenter;
import callback.UiCallback;

public  final  class DayAnalysisPresenter extends BasePresenter<DayRecordView>{
    public DayAnalysisModel dayModel=new DayAnalysisModel();

    public void getDayRecord(String record) {
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        dayModel.getDayRecord(record, new UiCallback<DayByStagesRecord>() {
            @Override
            public void onUiSuccess(DayByStagesRecord t) {
                DayByStagesRecord d = (DayByStagesRecord) t;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetDayRecordSucess(d);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetDayRecordError(msg);
                }
            }
        });
    }
}
