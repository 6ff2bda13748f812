/*
 * Connects the profile edit screen to UserInfoModel for four jobs: fetching the user, saving
 * edited fields, uploading an avatar file and loading the province, city and district list. The
 * first three show the loading dialog, and each of their callbacks hides it and calls the view's
 * success or failure method. The region list loads without a dialog. Every callback checks that a
 * view is still attached, since the reply can arrive after the screen has gone, and a detached
 * view gets nothing.
 */
package presenter;

import android.content.Context;

import com.valriren.core.network.base.BaseResult;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.model.UserInfoModel;
import com.valriren.talnotia.utils.citypickview.ProvinceBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BasePresenter;
import app.contract.UserInfoEditView;
import callback.UiCallback;

/**
 * Profile screen presenter: fetch, update, avatar upload and the region names from the asset.
 */
public final class UserInfoPresenter extends BasePresenter<UserInfoEditView> {
    /**
     * Created in the constructor, so it is set before any request method can run.
     */
    public UserInfoModel model;

    public UserInfoPresenter() {
        model = new UserInfoModel();
    }

    //获取用户信息
    public void getUserInfo(String token) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.getUserInfo(token, new UiCallback<LoginUserInfo>() {
            @Override
            public void onUiSuccess(LoginUserInfo userInfo) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUserInfoSuccess(userInfo);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUserInfoFailed(msg);
                }
            }
        });
    }

    /**
     * The keys are the field names getAppUserInfo returns, so a saved value reads back under the
     * same name (areaCode is districtCode there, gender sex, marriage marriage).
     */
    public void updateUserInfo(String token, String nickName, String height, String weight,
                               String provinceCode, String cityCode, String areaCode, String location,
                               String gender, String age, String marriage) {
        // All ten keys go in on every call whatever their values, nulls included, since HashMap
        // accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("height", height);
        params.put("weight", weight);
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("districtCode", areaCode);
        params.put("location", location);
        params.put("sex", gender);
        params.put("age", age);
        params.put("marriage", marriage);
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // Success carries only a BaseResult, so the view learns that the save worked but gets no
        // updated profile back; reading the stored values again takes getUserInfo.
        model.updateAppUserInfo(token, params, new UiCallback<BaseResult>() {
            @Override
            public void onUiSuccess(BaseResult rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateUserInfoSuccess();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateUserInfoFailed(msg);
                }
            }
        });
    }

    //上传用户头像
    public void uploadUserAvatar(String token, File avatar) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.uploadUserAvatar(token, avatar, new UiCallback<BaseResult>() {
            @Override
            public void onUiSuccess(BaseResult rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUploadUserAvatarSuccess();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUploadUserAvatarFailed(msg);
                }
            }
        });
    }

    //解析省市区数据
    public void parseProvinceCityData(Context context) {
        model.parseProvinceCityData(context, new UiCallback<List<ProvinceBean>>() {
            @Override
            public void onUiSuccess(List<ProvinceBean> provinceBeans) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.onParseJsonDataSuccess(provinceBeans);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.onParseJsonDataFailed();
                }
            }
        });
    }
}
