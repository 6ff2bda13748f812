/*
 * Requests a week's stage analysis for a user from WeekSleepAnalysisModel and forwards the record
 * or error message to the attached WeekAnalysisView. The start and end times go into a two-entry
 * parameter map, and the loading dialog shown before the call is hidden in both callbacks. Each
 * step checks mView with ObjectUtils.isEmpty before using it.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.WeekByStagesRecord;
import com.valriren.talnotia.model.WeekSleepAnalysisModel;

import java.util.HashMap;

import app.contract.WeekAnalysisView;
import app.base.BasePresenter;
import callback.UiCallback;

/**
 * Presenter层是MVP模式的核心，它扮演着V View层与M Model层交互的管理者
 */

public final class WeekAnalysisPresenter extends BasePresenter<WeekAnalysisView>{
    public WeekSleepAnalysisModel weekModel=new WeekSleepAnalysisModel();

    public void getWeekAnalysisResult(String userId,String startTime,String endTime){
        HashMap<String, String> map=new HashMap<>();
        // Both bounds are stored unvalidated, so neither their order nor their format is checked
        // before the request.
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        if(!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        weekModel.getWeekAnalysisResult(userId, map, new UiCallback<WeekByStagesRecord>() {

            @Override
            public void onUiSuccess(WeekByStagesRecord t) {
                WeekByStagesRecord w=(WeekByStagesRecord)t;
                if(!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.ongetWeekAnalysisResult(w);
                }
            }

            // The failure code is ignored; only msg reaches the view after the dialog is hidden.
            @Override
            public void onUiFailure(int code, String msg) {
                if(!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.ongetWeekAnalysisResultFailed(msg);
                }
            }
        });

    }
}
