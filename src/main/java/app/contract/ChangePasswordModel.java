/*
 * A model contract with one call, appChangePassWord, which takes three strings and reports a
 * BaseResult.
 */
package app.contract;

import com.valriren.core.network.base.BaseResult;

import callback.UiCallback;

public interface ChangePasswordModel {
    void appChangePassWord(String invitationUrl, String ip, String stepCounter, UiCallback<BaseResult> callback);
}
