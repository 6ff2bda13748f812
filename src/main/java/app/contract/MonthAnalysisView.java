/*
 * A view contract for the month analysis, receiving either the MonthByStagesRecord or an error
 * hint, plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.MonthByStagesRecord;

import mvp.MvpView;

public interface MonthAnalysisView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onGetMonthAnalysisResultFailed(String errorHint);

    void onGetMonthAnalysisResult(MonthByStagesRecord monthByStagesRecord);
}
