/*
 * Lists the callbacks a user-profile edit screen receives: success and failure results for loading
 * the profile, uploading the avatar, updating the profile and parsing region data. It also
 * declares the dialog and toast calls from MvpView. Success and failure come in pairs for each
 * operation, and the text setters let a presenter push field values back into the form.
 */
package app.contract;

import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.utils.citypickview.CheckedProvinceBean;
import com.valriren.talnotia.utils.citypickview.ProvinceBean;

import java.util.List;

import mvp.MvpView;

/**
 * @Description：UI层接口，用于回调接口，暴露给表示器
 */
public interface UserInfoEditView extends MvpView {

    void onUserInfoSuccess(LoginUserInfo bean);

    void onUserInfoFailed(String errMsg);

    //用户头像
    void onUploadUserAvatarSuccess();

    void onUploadUserAvatarFailed(String errMsg);

    void onUpdateUserInfoSuccess();

    void onUpdateUserInfoFailed(String errMsg);

    void onParseJsonDataSuccess(List<ProvinceBean> data);

    /**
     * Unlike the other failures, parsing failure passes no message.
     */
    void onParseJsonDataFailed();


    //对话框显示判断，自行设置定制
    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    @Override
    void showLongToast(String message);

    @Override
    void showShortToast(String message);

    /**
     * These setters take text that is ready to show, not raw values.
     */
    void setUserWeightText(String weight);

    /**
     * One caller passes the picked wheel value with a CM suffix, e.g. 175 becomes 175CM.
     */
    void setUserHeightText(String height);

    void setGenderText(String gender);

    void setMaritalStatusText(String maritalStatus);
    void setAgeText(String age);
    void setCheckedProvinceBean(CheckedProvinceBean bean);
}
