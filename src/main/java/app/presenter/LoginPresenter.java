/*
 * Drives two login-screen requests through one LoginModel: sending an SMS code to a mobile number,
 * and logging in with that code plus device and client details. Both follow the same sequence:
 * show the view's loading dialog, call the model, then hide the dialog and report either success
 * or the failure message. Every view call is guarded because mView may be empty when a response
 * arrives.
 */
package app.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.model.LoginModel;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.LoginView;

public final class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Created once in the constructor and final, so both requests share the same model instance.
     */
    public final LoginModel loginModel;

    public LoginPresenter() {
        this.loginModel = new LoginModel();
    }

    /**
     * All six strings are passed to the model in this order with no checks here, so empty or null
     * values reach the model unchanged.
     */
    public void login(String userName,
                      String verifyCode,
                      String deviceId,
                      String deviceType,
                      String deviceVersion,
                      String clientVersion) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        loginModel.login(userName, verifyCode, deviceId, deviceType, deviceVersion, clientVersion, new UiCallback<LoginUser>() {
            @Override
            public void onUiSuccess(LoginUser data) {
                LoginUser loginUser = (LoginUser) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onLoginSuccess(loginUser);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onLoginFailed(msg);
                }
            }
        });
    }

    public void sendSms(String mobile) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The fixed second argument is passed to the model as it stands; the success payload is
        // not used, and the view only learns that sending worked.
        loginModel.sendSms(mobile, "4", new UiCallback<String>() {
            @Override
            public void onUiSuccess(String data) {
                String loginUser = (String) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSendMessageSuccess();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSendMessageFailed(msg);
                }
            }
        });
    }
}
