/*
 * Declares user-profile operations that all report through a UiCallback: fetch the logged-in
 * user's info, upload an avatar file, update profile fields from a map, and parse province and
 * city data with an Android Context.
 */
package app.contract;

import android.content.Context;

import com.valriren.core.network.base.BaseResult;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.utils.citypickview.ProvinceBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.UiCallback;

public interface UserInfoApi {
    void getUserInfo(String token, UiCallback<LoginUserInfo> callback);

    void uploadUserAvatar(String token, File file, UiCallback<BaseResult> userAvatarCallback);

    void updateAppUserInfo(String token, Map<String, Object> params, UiCallback<BaseResult> userInfoCallback);

    void parseProvinceCityData(Context context, UiCallback<List<ProvinceBean>> callback);


}
