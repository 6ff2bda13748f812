/*
 * Shows the signed-in user's profile and lets the user edit it. initData fetches the profile
 * through the presenter with the stored token, and onUserInfoSuccess fills the views and returns
 * the form to read-only mode. While editing is true, updateEditMode enables the field views, so
 * tapping one opens an XPopup option list or the region dialog. The set*Text methods write the
 * chosen values into the user* fields, and setCheckedProvinceBean writes the region codes. Saving
 * sends these values, with the nickname and detailed address, to the presenter; a successful
 * update posts an EventBus message and fetches the profile again. The height and weight setters
 * read each other's labels to keep the BMI view current.
 */
package com.valriren.talnotia.ui.usrinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.analytics.i0_2;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.UserInfoPresenter;
import app.contract.UserInfoEditView;
import app.support.GlideImageEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.SizeUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.utils.citypickview.CheckedProvinceBean;
import com.valriren.talnotia.utils.citypickview.CityDataDialogUtils;
import com.valriren.talnotia.utils.citypickview.ProvinceBean;
import com.valriren.talnotia.widget.SelectedPopup;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.lxj.xpopup.XPopup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import callback.NumberSelectCallback;
import callback.AvatarResultCallback;

import callback.OptionSelectCallback;

public class UserInfoActivity
        extends BaseMvpActivity<UserInfoPresenter>
        implements UserInfoEditView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.tv_address_approximate)
    public TextView tv_address_approximate;

    @BindView(R.id.activity_user_info_tv_submit)
    public TextView tv_submit;

    @BindView(R.id.tv_user_weight)
    public TextView tv_user_weight;

    @BindView(R.id.tv_marital_status)
    public TextView tv_marital_status;

    @BindView(R.id.tv_user_gender)
    public TextView tv_user_gender;

    @BindView(R.id.tv_user_age)
    public TextView tv_user_age;

    @BindView(R.id.tv_user_phone)
    public TextView tv_user_phone;

    @BindView(R.id.et_user_nickname)
    public EditText et_user_nickname;

    @BindView(R.id.iv_user_icon)
    public ImageView iv_user_icon;

    @BindView(R.id.et_address_detail)
    public EditText et_address_detail;

    @BindView(R.id.ll_user_btns)
    public LinearLayout ll_user_btns;

    @BindView(R.id.tv_user_height)
    public TextView tv_user_height;

    @BindView(R.id.tv_user_bmi)
    public TextView tv_user_bmi;


    /**
     * True while the form is in edit mode. The submit button and updateEditMode read it, and
     * onUserInfoSuccess sets it back to false each time a profile arrives.
     */
    public boolean editing = false;


    /**
     * Loaded into the avatar view by onUploadUserAvatarSuccess.
     */
    public String avatarPath;

    /**
     * Values sent on save. Each field holds what its setter last showed, including the "-"
     * placeholder. Height and weight drop their CM or KG suffix, and they keep their previous
     * value when the label has no suffix.
     */
    public String userHeight;
    public String userWeight;
    public String userAge;
    public String userGender;
    public String userMaritalStatus;

    /**
     * Region codes sent on save. Only setCheckedProvinceBean writes them, so they keep their old
     * values when a fetched profile has no complete region.
     */
    public String provinceCode;
    public String cityCode;
    public String areaCode;

    /**
     * Created on the first tap of the region field and reused after that.
     */
    public CityDataDialogUtils cityDataDialogUtils;

    /**
     * The last profile passed to onUserInfoSuccess; onParseJsonDataSuccess matches its region
     * codes against the parsed region list.
     */
    public LoginUserInfo userInfo;

    /**
     * The current region selection. When it is set, the region dialog opens at its codes;
     * onUserInfoSuccess clears it when the profile lacks a complete region.
     */
    public CheckedProvinceBean checkedProvince;

    /**
     * Handles every bound click. The field views only receive clicks while updateEditMode has
     * enabled them. The back, submit and avatar views are never disabled there, so they work in
     * both modes.
     */
    @OnClick({R.id.activity_user_info_fl_back, R.id.iv_user_icon, R.id.tv_user_age, R.id.tv_user_gender, R.id.tv_user_height, R.id.tv_user_weight, R.id.tv_marital_status, R.id.tv_address_approximate, R.id.btn_cancel, R.id.btn_save, R.id.activity_user_info_fl_submit})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_user_info_fl_back:
                finish();
                break;
            case R.id.tv_user_gender: {
                // The current label is handed to the popup along with the two fixed options.
                // OptionSelectCallback gets 1 here and 0 for the marital list.
                String text = tv_user_gender.getText().toString();
                ArrayList<String> genderList = new ArrayList<>();
                genderList.add("男");
                genderList.add("女");
                new XPopup.Builder(UserInfoActivity.this).isViewMode(true).asCustom(
                        new SelectedPopup(UserInfoActivity.this, "性别选择", text, genderList,
                                new OptionSelectCallback(this, genderList, 1))).show();
                break;

            }
            case R.id.tv_user_height: {
                String text = tv_user_height.getText().toString();
                // Strips the unit so that a label such as "170CM" takes the same form as the plain
                // numbers in the list.
                if (text.contains("CM")) {
                    text = text.replace("CM", "");
                }
                ArrayList<String> heightList = new ArrayList<>();
                // Builds the 111 heights from 120 to 230 inclusive.
                for (int i = 120; i <= 230; i++) {
                    heightList.add(String.valueOf(i));
                }
                new XPopup.Builder(UserInfoActivity.this).isViewMode(true).asCustom(
                        new SelectedPopup(UserInfoActivity.this, "身高选择", text, heightList,
                                new i0_2(8, this, heightList))).show();
                break;
            }
            case R.id.tv_user_age: {
                // The age label has no unit suffix, so it is passed to the popup unchanged.
                String text = tv_user_age.getText().toString();
                ArrayList<String> ageList = new ArrayList<>();
                // Builds the 83 ages from 18 to 100 inclusive; NumberSelectCallback gets 0 here
                // and 1 for weight.
                for (int i = 18; i <= 100; i++) {
                    ageList.add(String.valueOf(i));
                }
                new XPopup.Builder(UserInfoActivity.this).isViewMode(true).asCustom(
                        new SelectedPopup(UserInfoActivity.this, "年龄选择", text, ageList,
                                new NumberSelectCallback(this, ageList, 0))).show();
                break;
            }
            case R.id.tv_user_weight: {
                String text = tv_user_weight.getText().toString();
                // Drops the KG suffix so the label matches list entries such as "65".
                if (text.contains("KG")) {
                    text = text.replace("KG", "");
                }
                ArrayList<String> weightList = new ArrayList<>();
                // Builds the 146 weights from 30 to 175 inclusive.
                for (int i = 30; i <= 175; i++) {
                    weightList.add(String.valueOf(i));
                }
                new XPopup.Builder(UserInfoActivity.this).isViewMode(true).asCustom(
                        new SelectedPopup(UserInfoActivity.this, "体重选择", text, weightList,
                                new NumberSelectCallback(this, weightList, 1))).show();
                break;
            }
            case R.id.tv_marital_status:
                String text = tv_marital_status.getText().toString();
                ArrayList<String> maritalList = new ArrayList<>();
                maritalList.add("是");
                maritalList.add("否");
                new XPopup.Builder(UserInfoActivity.this).isViewMode(true).asCustom(
                        new SelectedPopup(UserInfoActivity.this, "婚姻状况选择", text, maritalList,
                                new OptionSelectCallback(this, maritalList, 0))).show();
                break;
            case R.id.tv_address_approximate: {
                // The dialog helper is created lazily with mContext and reused on later taps.
                if (cityDataDialogUtils == null) {
                    cityDataDialogUtils = new CityDataDialogUtils(mContext);
                }
                // With no prior selection the dialog opens at its default position; otherwise it
                // opens at the saved province, city and area codes.
                if (checkedProvince == null) {
                    cityDataDialogUtils.showCityDataDialog();
                } else {
                    cityDataDialogUtils.showCityDataDialog(checkedProvince.getProvinceCode(), checkedProvince.getCityCode(), checkedProvince.getAreaCode());
                }
                break;
            }
            case R.id.btn_cancel: {
                // Cancel only leaves edit mode. Labels and fields already changed by the setters
                // keep their new values until the next profile fetch overwrites them.
                editing = false;
                updateEditMode();
                break;
            }
            case R.id.btn_save: {
                // An empty nickname stops the save before any request is made.
                if (et_user_nickname.getText() == null || TextUtils.isEmpty(et_user_nickname.getText().toString())) {
                    showShortToast("昵称不能为空");
                    return;
                }
                String location;
                // "-" is the placeholder that onUserInfoSuccess shows for a missing address, so it
                // is sent as an empty string rather than as a real address.
                if (et_address_detail.getText() == null
                        || TextUtils.equals("-", et_address_detail.getText().toString())
                        || TextUtils.isEmpty(et_address_detail.getText().toString())) {
                    location = "";
                } else {
                    location = et_address_detail.getText().toString();
                }
                // The token is read from SPUtils under SP_KEY_TOKEN. This button does not change
                // editing; edit mode ends only when the refetch after a successful update reaches
                // onUserInfoSuccess, so after a failure the form stays editable.
                mPresenter.updateUserInfo(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
                        et_user_nickname.getText().toString(),
                        userHeight,
                        userWeight,
                        this.provinceCode,
                        this.cityCode,
                        this.areaCode,
                        location,
                        userGender,
                        userAge,
                        userMaritalStatus);
                break;
            }
            case R.id.activity_user_info_fl_submit: {
                // Submitting while editing runs the same checks and request as the save button. A
                // failed nickname check returns before the toggle below, so the form stays in edit
                // mode.
                if (editing) {
                    if (et_user_nickname.getText() == null || TextUtils.isEmpty(et_user_nickname.getText().toString())) {
                        showShortToast("昵称不能为空");
                        return;
                    }
                    String location;
                    if (et_address_detail.getText() == null
                            || TextUtils.equals("-", et_address_detail.getText().toString())
                            || TextUtils.isEmpty(et_address_detail.getText().toString())) {
                        location = "";
                    } else {
                        location = et_address_detail.getText().toString();
                    }
                    mPresenter.updateUserInfo(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
                            et_user_nickname.getText().toString(),
                            userHeight,
                            userWeight,
                            this.provinceCode,
                            this.cityCode,
                            this.areaCode,
                            location,
                            userGender,
                            userAge,
                            userMaritalStatus);
                }
            }
            // Runs for the submit button in both states. From false it enters edit mode; from true
            // it leaves edit mode right after sending the update, before that request's result
            // arrives.
            editing = !editing;
            updateEditMode();
            break;
            case R.id.iv_user_icon:
                // Styles the gallery title bar and bottom bar with a fixed colour and sets their
                // sizes in dp converted to pixels.
                PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                TitleBarStyle titleBarStyle = new TitleBarStyle();
                titleBarStyle.setTitleCancelTextSize(14);
                titleBarStyle.setTitleBarHeight(SizeUtils.dp2px(48));
                titleBarStyle.setTitleTextSize(16);
                titleBarStyle.setTitleBackgroundColor(Color.parseColor("#37B5F0"));
                selectorStyle.setTitleBarStyle(titleBarStyle);
                BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
                bottomNavBarStyle.setBottomNarBarHeight(SizeUtils.dp2px(48));
                bottomNavBarStyle.setBottomSelectNumTextColor(Color.parseColor("#37B5F0"));
                bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#37B5F0"));
                selectorStyle.setBottomBarStyle(bottomNavBarStyle);
                SelectMainStyle selectMainStyle = new SelectMainStyle();
                selectMainStyle.setAdapterCameraTextSize(16);
                selectMainStyle.setSelectNormalTextSize(16);
                selectorStyle.setSelectMainStyle(selectMainStyle);
                // Opens the gallery for single image selection and passes the result to
                // AvatarResultCallback.
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageEngine.createGlideEngine())
                        .setSelectorUIStyle(selectorStyle)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(new AvatarResultCallback(this));
                break;
        }
    }

    @Override
    public void createPresenter() {
        // Creates the presenter whose methods the rest of the class calls through mPresenter.
        mPresenter = new UserInfoPresenter();
    }

    /**
     * Changes the submit label between save and edit, shows the cancel and save row only while
     * editing, and sets the enabled and clickable state of every editable field from editing.
     */
    public final void updateEditMode() {
        if (editing) {
            tv_submit.setText(getString(R.string.save));
        } else {
            tv_submit.setText(getString(R.string.edit));
        }
        ll_user_btns.setVisibility(editing ? View.VISIBLE : View.GONE);
        et_user_nickname.setEnabled(editing);
        et_user_nickname.setClickable(editing);
        if (editing) {
            // Focuses the nickname field only when editing starts.
            et_user_nickname.requestFocus();
        }
        tv_user_gender.setEnabled(editing);
        tv_user_gender.setClickable(editing);

        tv_user_height.setEnabled(editing);
        tv_user_height.setClickable(editing);

        tv_user_age.setEnabled(editing);
        tv_user_age.setClickable(editing);

        tv_user_weight.setEnabled(editing);
        tv_user_weight.setClickable(editing);

        tv_marital_status.setEnabled(editing);
        tv_marital_status.setClickable(editing);

        tv_address_approximate.setEnabled(editing);
        tv_address_approximate.setClickable(editing);

        et_address_detail.setEnabled(editing);
        et_address_detail.setClickable(editing);
    }

    /**
     * Reads a whole asset file into one string through a try-with-resources reader, which closes
     * the stream on every path.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // 获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        // 使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped, which JSON tolerates between tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure, any text already read is discarded and an empty string is
            // returned.
            return "";
        }
        return stringBuilder.toString();
    }

    @Override
    public void initData() {
        // Fetches the profile with the saved token; the result comes back through
        // onUserInfoSuccess or onUserInfoFailed.
        String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
        mPresenter.getUserInfo(token);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into the EventBus delivery handled by onMessageEvent.
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Events of this type carry a CheckedProvinceBean, which becomes the current region
        // selection.
        if (messageEvent.getEventType().equals("EVENT_KEY_CHOOSE_CITY")) {
            setCheckedProvinceBean((CheckedProvinceBean) messageEvent.getEventData());
        }
    }

    @Override
    public void onParseJsonDataSuccess(List<ProvinceBean> provinceBeans) {
        // 初始化三级联动地址显示
        if (userInfo != null && provinceBeans != null && !provinceBeans.isEmpty()) {
            String provinceName = "";
            String cityName = "";
            String areaName = "";
            for (ProvinceBean provinceBean : provinceBeans) {
                // Each level needs a non-empty code on both sides and an exact match. Each break
                // stops at the first match, so a duplicate code later in the list is ignored.
                if (userInfo.getProvinceCode() != null
                        && !TextUtils.isEmpty(userInfo.getProvinceCode())
                        && provinceBean.getCode() != null
                        && !TextUtils.isEmpty(provinceBean.getCode())
                        && provinceBean.getCode().equals(userInfo.getProvinceCode())) {
                    provinceName = provinceBean.getProvince();
                    for (ProvinceBean.CityBean cityBean : provinceBean.getCitys()) {
                        if (userInfo.getCityCode() != null
                                && !TextUtils.isEmpty(userInfo.getCityCode())
                                && cityBean.getCode() != null
                                && !TextUtils.isEmpty(cityBean.getCode())
                                && cityBean.getCode().equals(userInfo.getCityCode())) {
                            cityName = cityBean.getCity();
                            for (ProvinceBean.AreaBean areaBean : cityBean.getAreas()) {
                                if (userInfo.getDistrictCode() != null
                                        && !TextUtils.isEmpty(userInfo.getDistrictCode())
                                        && areaBean.getCode() != null
                                        && !TextUtils.isEmpty(areaBean.getCode())
                                        && areaBean.getCode().equals(userInfo.getDistrictCode())) {
                                    areaName = areaBean.getArea();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // The selection is built even when no names matched, as long as the three codes are
            // not null. If no names match, the empty names make the label read "--".
            if (userInfo.getProvinceCode() != null
                    && userInfo.getCityCode() != null
                    && userInfo.getDistrictCode() != null) {
                checkedProvince = new CheckedProvinceBean(provinceName,
                        userInfo.getProvinceCode(),
                        cityName,
                        userInfo.getCityCode(),
                        areaName,
                        userInfo.getDistrictCode());
                setCheckedProvinceBean(checkedProvince);
            }
        }
    }

    @Override
    public void onParseJsonDataFailed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading dialog that is still showing when the screen leaves the foreground.
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies AutoSize density conversion to the global resources each time the screen
        // resumes.
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
    }

    @Override
    public void onUpdateUserInfoFailed(String err) {
        showShortToast(err);
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        showShortToast("个人信息更新成功");
        // Tells EventBus subscribers that the profile changed, then fetches it again. The refetch
        // resets edit mode and redraws every field from the server's values.
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_USER_INFO_UPDATEED"));
        String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
        mPresenter.getUserInfo(token);
    }

    @Override
    public void onUploadUserAvatarFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onUploadUserAvatarSuccess() {
        // Applies the density conversion again when the upload finishes, as onResume does.
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        // 完成上传
        showShortToast("头像上传成功");
        // 加载图片
        Glide.with(UserInfoActivity.this)
                .load(avatarPath)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_user_icon);
        // 发送事件通知
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_USER_INFO_UPDATEED"));
    }

    @Override
    public void onUserInfoFailed(String err) {
        showShortToast(err);
    }

    /**
     * Fills every view from a fetched profile. Any exception is caught and logged, so views set
     * before the failure keep their new values.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onUserInfoSuccess(LoginUserInfo userInfo) {
        try {
            // Resets to read-only mode before the null check, so even an empty result ends
            // editing.
            editing = false;
            updateEditMode();
            if (userInfo == null) {
                LogUtils.e("onUserInfoSuccess userInfo is null");
                return;
            }
            // Stored before parseProvinceCityData is called, because onParseJsonDataSuccess reads
            // the region codes from this field.
            this.userInfo = userInfo;
            LogUtils.i("onUserInfoSuccess:" + userInfo);
            String picture = userInfo.getPicture();
            if (picture != null && !TextUtils.isEmpty(picture)) {
                Glide.with(UserInfoActivity.this)
                        .load(picture)
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv_user_icon);
            } else {
                Glide.with(UserInfoActivity.this)
                        .load(getDrawable(R.drawable.ic_avatar_default))
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv_user_icon);
            }
            String phone = userInfo.getUserName();
            // Masks an 11-character user name as a phone number; for example, "12345678901"
            // becomes "123****8901". Any other length leaves the phone label unchanged.
            if (phone != null && !TextUtils.isEmpty(phone) && phone.length() == 11) {
                String pre3 = phone.substring(0, 3);
                String suffix4 = phone.substring(7);
                tv_user_phone.setText(pre3 + "****" + suffix4);
            }
            // Missing values are shown as "-", and the setters also store "-" in the matching
            // user* field.
            if (userInfo.getNickName() != null && !TextUtils.isEmpty(userInfo.getNickName())) {
                et_user_nickname.setText(userInfo.getNickName());
            } else {
                et_user_nickname.setText("-");
            }
            if (userInfo.getSex() != null && !TextUtils.isEmpty(userInfo.getSex())) {
                setGenderText(userInfo.getSex());
            } else {
                setGenderText("-");
            }
            // An age of zero or less counts as missing.
            if (userInfo.getAge() <= 0) {
                setAgeText("-");
            } else {
                setAgeText(String.valueOf(userInfo.getAge()));
            }
            if (userInfo.getHeight() != null && !TextUtils.isEmpty(userInfo.getHeight())) {
                // Adds the unit suffix that setUserHeightText and setUserWeightText look for when
                // they parse the value and compute the BMI.
                setUserHeightText(userInfo.getHeight() + "CM");
            } else {
                setUserHeightText("-");
            }
            if (userInfo.getWeight() != null && !TextUtils.isEmpty(userInfo.getWeight())) {
                setUserWeightText(userInfo.getWeight() + "KG");
            } else {
                setUserWeightText("-");
            }
            if (userInfo.getMarriage() != null && !TextUtils.isEmpty(userInfo.getMarriage())) {
                setMaritalStatusText(userInfo.getMarriage());
            } else {
                setMaritalStatusText("-");
            }
            // The region is resolved from the parsed region list only when all three codes are
            // non-empty; otherwise the selection is cleared and "-" is shown.
            if (userInfo.getProvinceCode() != null
                    && !TextUtils.isEmpty(userInfo.getProvinceCode())
                    && userInfo.getCityCode() != null
                    && !TextUtils.isEmpty(userInfo.getCityCode())
                    && userInfo.getDistrictCode() != null
                    && !TextUtils.isEmpty(userInfo.getDistrictCode())) {
                mPresenter.parseProvinceCityData(mContext);
            } else {
                checkedProvince = null;
                tv_address_approximate.setText("-");
            }
            if (TextUtils.isEmpty(userInfo.getLocation())) {
                et_address_detail.setText("-");
            } else {
                et_address_detail.setText(userInfo.getLocation());
            }

        } catch (Exception e) {
            LogUtils.e("UserInfoActivity", "onUserInfoSuccess error： " + e.getLocalizedMessage());
        }
    }

    @Override
    public void setAgeText(String ageText) {
        // Stores the shown text as the age to send, including the "-" placeholder.
        userAge = ageText;
        tv_user_age.setText(ageText);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setCheckedProvinceBean(CheckedProvinceBean checkedProvince) {
        // Copies the codes that the save request sends, then shows the names joined with "-".
        provinceCode = checkedProvince.getProvinceCode();
        cityCode = checkedProvince.getCityCode();
        areaCode = checkedProvince.getAreaCode();
        tv_address_approximate
                .setText(checkedProvince.getProvince() + "-" + checkedProvince.getCity() + "-" + checkedProvince.getArea());
        this.checkedProvince = checkedProvince;
    }

    @Override
    public void setGenderText(String genderText) {
        // Stores the shown text as the gender to send.
        this.userGender = genderText;
        tv_user_gender.setText(genderText);
    }

    @Override
    public void setMaritalStatusText(String maritalStatusText) {
        // Stores the shown text as the marital status to send.
        this.userMaritalStatus = maritalStatusText;
        tv_marital_status.setText(maritalStatusText);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setUserHeightText(String heightText) {
        // Shows the label and recomputes the BMI. Weight in kilograms is divided by the square of
        // height in metres, using the current weight label.
        tv_user_height.setText(heightText);
        // Only a label with "CM" updates userHeight, so a "-" label leaves the previous value in
        // place.
        if (heightText.contains("CM")) {
            this.userHeight = heightText.replace("CM", "");
        }
        if (heightText.contains("CM")) {
            // For example, "170CM" with a weight label of "65KG" gives 65 / 1.7² = 22.49. If
            // either label lacks its unit suffix, the BMI view shows "0".
            if (tv_user_weight.getText() != null && tv_user_weight.getText().toString().contains("KG")) {
                String heightValue = heightText.replace("CM", "");
                String weightValue = tv_user_weight.getText().toString().replace("KG", "");
                double heightMeter = Double.parseDouble(heightValue) / 100;
                double bmi = Double.parseDouble(weightValue) / Math.pow(heightMeter, 2.0);
                tv_user_bmi.setText(String.format("%.2f", bmi));
            } else {
                tv_user_bmi.setText("0");
            }
        } else {
            tv_user_bmi.setText("0");
        }
    }

    /**
     * Mirrors setUserHeightText from the weight side: it shows the label, updates userWeight only
     * for a "KG" label, and recomputes the BMI from the current height label.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void setUserWeightText(String weightText) {
        tv_user_weight.setText(weightText);
        if (weightText.contains("KG")) {
            this.userWeight = weightText.replace("KG", "");
        }
        // The BMI needs both a "CM" height label and a "KG" weight label; otherwise the BMI view
        // shows "0".
        if (tv_user_height.getText() != null && tv_user_height.getText().toString().contains("CM")) {
            if (weightText.contains("KG")) {
                String heightValue = tv_user_height.getText().toString().replace("CM", "");
                String weightValue = weightText.replace("KG", "");
                double heightMeter = Double.parseDouble(heightValue) / 100;
                double bmi = Double.parseDouble(weightValue) / Math.pow(heightMeter, 2.0);
                tv_user_bmi.setText(String.format("%.2f", bmi));
            } else {
                tv_user_bmi.setText("0");
            }
        } else {
            tv_user_bmi.setText("0");
        }
    }
}
