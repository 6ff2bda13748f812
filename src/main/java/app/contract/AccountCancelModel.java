/*
 * Declares the two model calls behind account cancellation: sending an SMS code for an event type
 * and phone, and cancelling the account with a verify code, source and password.
 */
package app.contract;

import callback.ResultCallback;
import callback.UiCallback;

public interface AccountCancelModel {
    void sendSms(String eventType, String phone, UiCallback<String> callback);

    void cancelAccount(String verifyCode, String source, String password, ResultCallback<Integer> callback);
}
