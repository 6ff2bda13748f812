/*
 * Fetches the latest app version for a category through AppVersionModel and passes the outcome to
 * an AppUpdateView. It follows the same show-dialog, request, hide-dialog-then-report order as the
 * other presenters here.
 */
package app.presenter;

import app.base.BasePresenter;
import app.contract.AppUpdateView;
import callback.UiCallback;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.model.AppVersionModel;

public final class AppUpdatePresenter extends BasePresenter<AppUpdateView>{

    public AppVersionModel model;

    public AppUpdatePresenter() {
        model = new AppVersionModel();
    }

    public void getLatestAppVersion(String appCategory) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The bean reaches the view as the model delivers it, and on failure the view gets only
        // msg, not code.
        model.getLatestAppVersion(appCategory, new UiCallback<AppUpdateBean>() {
            @Override
            public void onUiSuccess(AppUpdateBean rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetLatestAppVersionSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetLatestAppVersionFailed(msg);
                }
            }
        });
    }

}
