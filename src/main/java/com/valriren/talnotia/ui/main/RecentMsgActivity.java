/*
 * Shows a screen of recent notices built from two serializable objects passed in the launching
 * intent's extras. A recommendation card and an app version card are each shown or hidden by a
 * handler that checks its object, while the music card is never hidden here. initData records the
 * current time in shared preferences, reads the extras and passes them to onGetCESRecommendSuccess
 * and onLatestAppVersion. Clicks on the back button and the three action rows route through
 * OnViewClicked.
 */
package com.valriren.talnotia.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AppConfigPresenter;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.AppUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;

import org.greenrobot.eventbus.EventBus;

import app.support.VersionUtils;

import app.support.DateUtils;

import app.contract.HomeView;

/**
 * @description 推荐默认的新消息
 */
public class RecentMsgActivity extends BaseMvpActivity<AppConfigPresenter> implements HomeView {

    /**
     * This card stays hidden unless a marked recommendation with a non-zero level and a non-zero
     * time arrives.
     */
    @BindView(R.id.activity_recent_msg_cl_digital_prescription_wrapper)
    public ConstraintLayout cl_dp_wrapper;
    @BindView(R.id.activity_recent_msg_tv_digital_prescription_date)
    public TextView tv_dp_date;
    @BindView(R.id.activity_recent_msg_tv_digital_prescription_strength)
    public TextView tv_dp_strength;
    @BindView(R.id.activity_recent_msg_tv_digital_prescription_duration)
    public TextView tv_dp_duration;

    @BindView(R.id.activity_recent_msg_tv_music_prescription_date)
    public TextView tv_mp_date;
    @BindView(R.id.activity_recent_msg_cl_app_version_wrapper)
    public ConstraintLayout cl_av_wrapper;
    @BindView(R.id.activity_recent_msg_tv_app_version_date)
    public TextView tv_av_date;
    @BindView(R.id.activity_recent_msg_tv_app_version_tips)
    public TextView tv_av_tips;


    /**
     * The generated RecentMsgActivity_ViewBinding forwards the four clicks here, and this method
     * branches on the clicked view's id.
     */
    @OnClick({R.id.activity_recent_msg_fl_back, R.id.activity_recent_msg_ll_digital_prescription_process, R.id.activity_recent_msg_ll_music_prescription_process, R.id.activity_recent_msg_ll_app_version_process})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_recent_msg_fl_back:
                finish();
                break;
            // Posts the switch event on the default EventBus for any registered subscriber, then
            // closes this screen.
            case R.id.activity_recent_msg_ll_digital_prescription_process:
                // 切换到数字处方
                EventBus.getDefault().post(new MessageEvent("EVENT_KEY_SWITCH_PROMOTE"));
                finish();
                break;
            case R.id.activity_recent_msg_ll_music_prescription_process:
                // 切换到音乐处方
                startActivity(new Intent(RecentMsgActivity.this, MusicPrescriptActivity.class));
                // Finishing after starting the next activity removes this screen from the back
                // stack.
                finish();
                break;
            // Unlike the other actions, this one does not finish, so pressing back on the version
            // screen returns here.
            case R.id.activity_recent_msg_ll_app_version_process:
                startActivity(new Intent(mContext, AppVersionActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_recent_msg;
    }


    @Override
    public void createPresenter() {
        mPresenter = new AppConfigPresenter();
    }

    @Override
    public void initData() {
        // Stored before the intent checks, so every opening of this screen overwrites the key,
        // even when both cards end up hidden.
        String time = DateUtils.formatCTime2(System.currentTimeMillis()) + "_0";
        SPUtils.getInstance(SApplication.getApplication()).put("sp_key_new_message", time);

        Intent intent = getIntent();
        // Without an intent or extras, both data-driven cards are hidden and the music card is
        // left untouched.
        if (intent == null) {
            cl_av_wrapper.setVisibility(View.GONE);
            cl_dp_wrapper.setVisibility(View.GONE);
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            cl_av_wrapper.setVisibility(View.GONE);
            cl_dp_wrapper.setVisibility(View.GONE);
            return;
        }
        CESRecommendInfo info;
        AppUpdateBean appUpdateBean;
        // The type-checked getSerializable(String, Class) exists only from API 33. Older releases
        // use the deprecated form with a cast, which throws ClassCastException if the extra holds
        // another type.
        if (Build.VERSION.SDK_INT >= 33) {
            info = bundle.getSerializable("CESRecommend", CESRecommendInfo.class);
            appUpdateBean = bundle.getSerializable("AppUpdate", AppUpdateBean.class);
        } else {
            info = (CESRecommendInfo) bundle.getSerializable("CESRecommend");
            appUpdateBean = (AppUpdateBean) bundle.getSerializable("AppUpdate");
        }
        // Either object may be null when its key is absent, and both handlers treat null as a
        // reason to hide the card.
        onGetCESRecommendSuccess(info);
        onLatestAppVersion(appUpdateBean);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All three date labels show the moment the view is initialised, not any time taken from
        // the extras.
        String time = DateUtils.formatCTime2(System.currentTimeMillis());
        tv_dp_date.setText(time);
        tv_mp_date.setText(time);
        tv_av_date.setText(time);

    }

    @Override
    public void onGetCESRecommendSuccess(CESRecommendInfo info) {
        // Example: level 3 with time 20 passes this check, but a level of 0 or a time of 0 hides
        // the card even if the object is marked.
        if (info == null || info.getRecommendTime() == 0 || info.getCesLevel() == 0) {
            cl_dp_wrapper.setVisibility(View.GONE);
            return;
        }
        if (!info.isMark()) {
            cl_dp_wrapper.setVisibility(View.GONE);
            return;
        }
        cl_dp_wrapper.setVisibility(View.VISIBLE);
        // Each format string receives a single integer argument: the level here, the time on the
        // next line.
        tv_dp_strength.setText(String.format(getString(R.string.ces_recommend_strength), info.getCesLevel()));
        tv_dp_duration.setText(String.format(getString(R.string.ces_recommend_duration), info.getRecommendTime()));
    }

    @Override
    public void onLatestAppVersion(AppUpdateBean appUpdateBean) {
        if (appUpdateBean == null || TextUtils.isEmpty(appUpdateBean.getVersionNumber())) {
            cl_av_wrapper.setVisibility(View.GONE);
            return;
        }
        // The installed version name is compared with the offered one. The card is shown only when
        // compareVersion returns a negative result; an equal or positive result hides it.
        String versionName = AppUtils.getAppVersionName(this, this.getPackageName());
        if (VersionUtils.compareVersion(versionName, appUpdateBean.getVersionNumber()) < 0) {
            cl_av_wrapper.setVisibility(View.VISIBLE);
            tv_av_tips.setText(String.format(getString(R.string.app_version_tips), appUpdateBean.getVersionNumber()));
        } else {
            cl_av_wrapper.setVisibility(View.GONE);
        }
    }
}
