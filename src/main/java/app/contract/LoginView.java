/*
 * A view contract for login, with success and failure callbacks for sending the SMS message and
 * for the login itself.
 */
package app.contract;

import com.valriren.talnotia.bean.LoginUser;

import mvp.MvpView;

public interface LoginView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onSendMessageSuccess();

    void onSendMessageFailed(String msg);

    /**
     * Success gets the LoginUser that LoginModel.login returns.
     */
    void onLoginSuccess(LoginUser loginUser);

    void onLoginFailed(String msg);

}
