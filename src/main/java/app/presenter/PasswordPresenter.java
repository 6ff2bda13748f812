/*
 * Sends a password change for a phone number through ChangePasswordModel and reports the result to
 * a ChangePasswordView, with the loading dialog shown during the request.
 */
package app.presenter;

import app.base.BasePresenter;
import app.contract.ChangePasswordView;
import callback.UiCallback;

import com.valriren.core.network.base.BaseResult;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.model.ChangePasswordModel;

public final class PasswordPresenter extends BasePresenter<ChangePasswordView>{
    
    public ChangePasswordModel model;

    public PasswordPresenter() {
        this.model = new ChangePasswordModel();
    }

    public void changePassword(String phoneNumber, String newPassword, String confirmPassword) {
        if (!ObjectUtils.isEmpty(mView)){
            mView.showLoadingDialog();
        }
        // Both password strings go to the model unchanged, and this method never compares them. On
        // success the BaseResult content is ignored and the view is only told the change
        // succeeded.
        model.appChangePassWord(phoneNumber, newPassword, confirmPassword,
                new UiCallback<BaseResult>() {
                    @Override
                    public void onUiSuccess(BaseResult rsp) {
                        if (!ObjectUtils.isEmpty(mView)){
                            mView.hideLoadingDialog();
                            mView.onChangePasswordSuccess();
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        if (!ObjectUtils.isEmpty(mView)){
                            mView.hideLoadingDialog();
                            mView.onChangePasswordFailed(msg);
                        }
                    }
                });
    }
}
