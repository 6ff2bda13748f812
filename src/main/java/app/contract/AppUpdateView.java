/*
 * A view contract for the app-update flow: the toast and loading-dialog methods redeclared from
 * MvpView, plus one success callback and one failure callback for the latest-version query.
 */
package app.contract;

import com.valriren.talnotia.bean.AppUpdateBean;

import mvp.MvpView;

public interface AppUpdateView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * The failure callback gets only a message; the success callback gets the whole AppUpdateBean.
     */
    void onGetLatestAppVersionFailed(String message);

    void onGetLatestAppVersionSuccess(AppUpdateBean appUpdateInfoBean);
}
