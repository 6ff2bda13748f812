/*
 * A model contract for authentication: login, register, sending an SMS code and resetting a
 * password, each for a phone number.
 */
package app.contract;

import com.valriren.core.network.base.BaseResult;
import com.valriren.talnotia.bean.LoginUser;

import callback.ResultCallback;
import callback.UiCallback;

public interface AuthModel {
    /**
     * Login is the only method here that reports through a ResultCallback; the others use a
     * UiCallback.
     */
    void login(String mobilePhoneNum, String password, String ip, String classification, String eventVersion, String nowVersion, ResultCallback<LoginUser> callback);

    void register(String phone, String pwd, String code, UiCallback<BaseResult> callback);

    /**
     * The SMS type here is an int, while AccountCancelModel.sendSms takes a String eventType.
     */
    void sendSms(int type, String phone, UiCallback<BaseResult> callback);

    void reSetPwd(String phone, String pwd, String code, UiCallback<Object> callback);
}
