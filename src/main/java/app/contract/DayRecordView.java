/*
 * A view contract for the day record, receiving either the DayByStagesRecord or an error hint,
 * plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.DayByStagesRecord;

import mvp.MvpView;

public interface DayRecordView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Its counterpart onGetDayRecordError gets only a String hint, so failure carries no error
     * code.
     */
    void onGetDayRecordSucess(DayByStagesRecord dayByStagesRecord);

    void onGetDayRecordError(String errorHint);

}
