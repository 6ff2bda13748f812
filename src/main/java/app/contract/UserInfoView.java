/*
 * A view contract for user info; it declares only a success callback, with no failure method,
 * besides the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.LoginUserInfo;

import mvp.MvpView;

public interface UserInfoView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onUserInfoSuccess(LoginUserInfo userInfo);
}
