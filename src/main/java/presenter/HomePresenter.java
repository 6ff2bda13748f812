/*
 * Loads three home tab data sets through one SleepRecordModel and passes each result or error
 * message to the attached SleepStatisticsView. The requests do not depend on each other. Each one
 * shows the loading dialog only when a view is attached and hides it in both callbacks. The error
 * code is dropped, so only msg reaches the view.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.bean.WeekByStagesRecord;
import com.valriren.talnotia.model.SleepRecordModel;

import java.util.HashMap;
import java.util.List;

import app.base.BasePresenter;
import app.contract.SleepStatisticsView;
import callback.UiCallback;

/**
 * Home tab: the last day record, the week analysis and the music play counts per category.
 */
public final class HomePresenter extends BasePresenter<SleepStatisticsView> {

    public SleepRecordModel model = new SleepRecordModel();

    public void getDayRecord(String token) {
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.getDayRecord(token, new UiCallback<DayByStagesRecord>() {
            @Override
            public void onUiSuccess(DayByStagesRecord rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetDayRecordSuccess(rsp);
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

    public void getWeekAnalysisResult(String token, String startTime, String endTime) {
        // The range bounds are passed on as the caller formats them; the presenter neither checks
        // nor converts them.
        HashMap<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.getWeekAnalysisResult(token, map, new UiCallback<WeekByStagesRecord>() {
            @Override
            public void onUiSuccess(WeekByStagesRecord rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetWeekAnalysisResult(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetWeekAnalysisResultFailed(msg);
                }
            }
        });
    }

    public void getMusicPlayCount(String token) {
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        // Because the anonymous subclass states List<MusicPlayCountBean>, BaseModel.dataType on
        // this callback yields that list type rather than Object.
        model.getMusicPlayCount(token, new UiCallback<List<MusicPlayCountBean>>() {
            @Override
            public void onUiSuccess(List<MusicPlayCountBean> rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetMusicPlayCountSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetMusicPlayCountError(msg);
                }
            }
        });
    }
}
