/*
 * A view contract for the authentication screens, with one success callback and one failure
 * callback for each of register, login, send-SMS and reset password, on top of the MvpView
 * feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.LoginUser;

import mvp.MvpView;

public interface AuthView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * The register and reset-password success callbacks hand the phone or account and the password
     * back to the view, while login success hands back the LoginUser.
     */
    void onRegisterSuccess(String phone, String pwd);

    void onRegisterFailed(String msg);

    void onLoginSuccess(LoginUser bean);


    void onLoginFailed(String msg);

    void onSendSmsSuccess();

    void onSendSmsFailed(String msg);

    void onResetPasswordSuccess(String account, String pwd);

    void onResetPasswordFailed(String msg);

}
