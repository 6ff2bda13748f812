/*
 * A view contract for the CES screen, with paired success and failure callbacks for each CesModel
 * operation, plus battery display and a page refresh on top of the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.CESRecordInfo;
import com.valriren.talnotia.bean.RecommendIntensityAndDurationBean;

import mvp.MvpView;

public interface CesView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Not tied to any model result; it takes a raw int battery value.
     */
    void setBattery(int battery);

    /**
     * Each success callback receives the same type that the matching CesModel method passes to its
     * callback.
     */
    void onSaveCesRecordSuccess(CESRecordInfo cesRecordInfo);

    void onSaveCesRecordFailed(String msg);

    void onUpdateCesRecordSuccess(String msg);

    void onUpdateCesRecordFailed(String msg);

    void onGetCesRecommendSuccess(CESRecommendInfo cesRecommendInfo);

    void onGetCesRecommendFailed(String msg);

    void onGetRecommendIntensityAndDurationSuccess(RecommendIntensityAndDurationBean recommendIntensityAndDurationBean);

    void onGetRecommendIntensityAndDurationFailed(String msg);

    /**
     * Takes no arguments, so it can only work from state the implementer already holds.
     */
    void updatePageUI();
}
