/*
 * A view contract for sleep-record history, receiving either a page as a HistoryRecordBean or an
 * error hint, plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.HistoryRecordBean;

import mvp.MvpView;

public interface SleepRecordHistoryView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onGetSleepRecordPageSuccess(HistoryRecordBean historyRecordBean);

    void onGetSleepRecordPageFailed(String errorHint);
}
