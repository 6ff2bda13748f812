/*
 * A view contract for the week analysis, receiving either the WeekByStagesRecord or an error hint,
 * plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.WeekByStagesRecord;

import mvp.MvpView;

public interface WeekAnalysisView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void ongetWeekAnalysisResultFailed(String errorHint);

    void ongetWeekAnalysisResult(WeekByStagesRecord weekByStagesRecord);
}
