/*
 * Runs the account-cancellation screen's two requests, one for sending an SMS and one for
 * cancelling the account, each through its own AccountModel call. Each method shows the view's
 * loading dialog, starts the call with a UiCallback, and hides the dialog on success or failure
 * before it reports the outcome. Each view call is checked first with ObjectUtils.isEmpty(mView),
 * so the view is skipped whenever that check reports it empty.
 */
package app.presenter;

import app.base.BasePresenter;
import app.contract.CancelAccountView;
import callback.UiCallback;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.model.AccountModel;

public final class AccountPresenter extends BasePresenter<CancelAccountView>{

    /**
     * Created once in the constructor and shared by both requests of this presenter.
     */
    public final AccountModel model;

    public AccountPresenter() {
        model = new AccountModel();
    }

    public void sendSms(String phoneNumber) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The failure code is not passed on; the view receives only the message text.
        model.sendSms(phoneNumber, "5", new UiCallback<String>() {
            @Override
            public void onUiSuccess(String rsp) {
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

    public void cancelAccount(String phoneNumber, String smsCode, String customDeviceId) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The phone number, SMS code and device id go to the model as given; this method checks
        // none of them.
        model.cancelAccount(phoneNumber, smsCode, customDeviceId, new UiCallback<Integer>() {
            @Override
            public void onUiSuccess(Integer rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    // The Integer result goes to the view; a null one as 0.
                    mView.onCancelAccountSuccess(rsp == null ? 0 : rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onCancelAccountFailed(msg);
                }
            }
        });
    }
}
