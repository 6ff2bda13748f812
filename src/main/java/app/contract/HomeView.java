/*
 * A view contract for the home screen, receiving the latest app version and a CES recommendation
 * on top of the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;

import mvp.MvpView;

public interface HomeView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Only success callbacks are declared here, with no failure counterparts.
     */
    void onLatestAppVersion(AppUpdateBean appUpdateBean);

    void onGetCESRecommendSuccess(CESRecommendInfo cesRecommendInfo);

}
