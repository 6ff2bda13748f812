/*
 * Requests a month's stage analysis for a user from MonthSleepAnalysisModel and reports it to the
 * attached MonthAnalysisView. The month is sent as a one-entry parameter map, and a loading dialog
 * is shown before the call and hidden in both callbacks. Before touching mView, each step checks
 * it with ObjectUtils.isEmpty.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.MonthByStagesRecord;
import com.valriren.talnotia.model.MonthSleepAnalysisModel;

import java.util.HashMap;

import app.contract.MonthAnalysisView;
import app.base.BasePresenter;
import callback.UiCallback;

public final class MonthAnalysisPresenter extends BasePresenter<MonthAnalysisView>{
    public MonthSleepAnalysisModel monthModel=new MonthSleepAnalysisModel();

    public void getMonthAnalysisResult(String userId,String time){
        HashMap<String, String> map=new HashMap<>();
        // time is passed through unchanged under the "yearMonth" key; no format is checked here.
        map.put("yearMonth",time);
        if(!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        monthModel.getMonthAnalysisResult(userId, map, new UiCallback<MonthByStagesRecord>() {

            @Override
            public void onUiSuccess(MonthByStagesRecord t) {
                MonthByStagesRecord m=(MonthByStagesRecord)t;
                if(!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetMonthAnalysisResult(m);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if(!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetMonthAnalysisResultFailed(msg);
                }
            }
        });

    }
}
