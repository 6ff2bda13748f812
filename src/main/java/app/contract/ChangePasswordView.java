/*
 * A view contract for changing the password: a success callback with no data and a failure
 * callback with a message, plus the MvpView feedback methods.
 */
package app.contract;

import mvp.MvpView;

public interface ChangePasswordView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onChangePasswordSuccess();
    void onChangePasswordFailed(String msg);
}
