/*
 * A view contract for account cancellation, with success and failure callbacks for sending the SMS
 * code and for the cancellation itself.
 */
package app.contract;

import mvp.MvpView;

public interface CancelAccountView extends MvpView {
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
     * Success passes an int code rather than a message, matching the Integer result of
     * AccountCancelModel.cancelAccount.
     */
    void onCancelAccountSuccess(int code);

    void onCancelAccountFailed(String msg);

}
