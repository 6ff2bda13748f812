/*
 * Forwards login, registration, verification-code sending and password reset to an AuthModel, and
 * reports each outcome to the attached AuthView. Every method follows the same shape. It shows the
 * loading dialog if a view is attached, starts the model call with a UiCallback, and then, on
 * success or failure, hides the dialog and calls the matching view method. The view check is
 * repeated inside each callback, so a response that arrives while no view is attached is dropped
 * silently.
 */
package app.presenter;

import com.valriren.core.network.base.BaseResult;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.model.AuthModel;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.AuthView;

public final class AuthPresenter extends BasePresenter<AuthView> {

    /**
     * Performs the actual requests. It is created in the constructor, and because it is public and
     * non-final it can be replaced from outside.
     */
    public AuthModel model;

    public AuthPresenter() {
        model = new AuthModel();
    }

    public void login(String account, String pwd, String accountType, String equipmentNumber,
                      String appVersion, String deviceName) {
        // The dialog is shown only when a view is attached, but the model call below is made
        // either way.
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.login(account, pwd, accountType, equipmentNumber, appVersion,
                deviceName, new UiCallback<LoginUser>() {
            @Override
            public void onUiSuccess(LoginUser view) {
                LoginUser loginUser = (LoginUser)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    // The dialog is hidden before onLoginSuccess runs, so the view reacts with the
                    // dialog already gone.
                    mView.onLoginSuccess(loginUser);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    // Only the message reaches the view; the numeric error code is dropped.
                    mView.onLoginFailed(msg);
                }
            }
        });
    }

    //注册
    public void register(String account, String pwd, String code) {
        // Nothing from the server's BaseResult is used on success; the view gets back the account
        // and password the caller passed in.
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.register(account, pwd, code, new UiCallback<BaseResult>() {
            @Override
            public void onUiSuccess(BaseResult view) {
                BaseResult baseResult = (BaseResult)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onRegisterSuccess(account, pwd);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onRegisterFailed(msg);
                }
            }
        });
    }

    //发送验证码
    public void sendSms(int type, String addr) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // type and addr are passed to the model unchanged; this presenter does not check them.
        model.sendSms(type, addr, new UiCallback<BaseResult>() {
            @Override
            public void onUiSuccess(BaseResult view) {
                BaseResult baseResult = (BaseResult)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSendSmsSuccess();
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSendSmsFailed(msg);
                }
            }
        });
    }

    //重置密码
    public void resetPwd(String addr, String pwd, String code) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The success type is Object, so nothing from the response is read; the view receives the
        // caller's addr and pwd.
        model.reSetPwd(addr, pwd, code, new UiCallback<Object>() {
            @Override
            public void onUiSuccess(Object view) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onResetPasswordSuccess(addr, pwd);
                }
            }
            // Here code is the error code, shadowing the verification-code parameter.
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onResetPasswordFailed(msg);
                }
            }
        });
    }
}
