/*
 * A view contract for sleep statistics, with success and failure callbacks for the week analysis,
 * music play counts and the day record.
 */
package app.contract;

import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.bean.WeekByStagesRecord;

import java.util.List;

import mvp.MvpView;

public interface SleepStatisticsView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Unlike the other two pairs, the week-analysis callbacks do not follow the Success and Error
     * naming.
     */
    void onGetWeekAnalysisResult(WeekByStagesRecord weekByStagesRecord);

    void onGetWeekAnalysisResultFailed(String errorHint);

    /**
     * Receives the list type that SleepStatisticsModel.getMusicPlayCount returns.
     */
    void onGetMusicPlayCountSuccess(List<MusicPlayCountBean> musicPlayCountBeans);

    void onGetMusicPlayCountError(String msg);


    void onGetDayRecordSuccess(DayByStagesRecord dayByStagesRecord);

    void onGetDayRecordError(String msg);
}
