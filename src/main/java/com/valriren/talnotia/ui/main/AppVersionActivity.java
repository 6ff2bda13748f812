/*
 * Shows the app version and checks a server for a newer release, offering an update dialog when
 * one exists. initData asks the presenter for the latest version using the stored token, and the
 * submit button repeats that request; the presenter answers through the success or failure
 * callback. On success, the installed version name is compared with the server's. If it is older,
 * the dialog is shown, first requesting the storage-management permission when it is missing.
 * onActivityResult then installs the file whose path was saved under UPDATE_FILE_PATH.
 */
package com.valriren.talnotia.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AppUpdatePresenter;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valriren.core.utils.AppUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.widget.AppUpdateDialog;
import com.lxj.xpopup.XPopup;

import java.io.File;

import app.support.VersionUtils;

import app.contract.AppUpdateView;

/**
 * 类描述：	应用版本界面
 */

public class AppVersionActivity extends BaseMvpActivity<AppUpdatePresenter> implements AppUpdateView {


    /**
     * Filled by the generated binding class; null before binding and after unbind.
     */
    @BindView(R.id.activity_app_version_tv_version)
    public TextView tv_version;

    /*以下为应用更新相关变量 */
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.MANAGE_EXTERNAL_STORAGE"};


    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_version;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The shown text is the fixed string passed to the format pattern, not the installed
        // version name that is read later for the comparison.
        tv_version.setText(String.format(getString(R.string.app_version), "1.0.2"));
    }

    @Override
    public void createPresenter() {
        mPresenter = new AppUpdatePresenter();
    }

    @Override
    public void initData() {
        // The token is read from shared preferences under SP_KEY_TOKEN, so the check runs each
        // time the screen's data is initialised.
        mPresenter.getLatestAppVersion(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
    }


    @OnClick({R.id.activity_app_version_fl_back, R.id.activity_app_version_tv_submit})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_app_version_fl_back:
                finish();
                break;
            case R.id.activity_app_version_tv_submit:
                // Runs the same request as initData, so each tap triggers another success or
                // failure callback.
                mPresenter.getLatestAppVersion(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                break;
        }
    }

    /**
     * A null or empty message is ignored silently, and the screen stays open either way.
     */
    @Override
    public void onGetLatestAppVersionFailed(String errorMsg) {
        //获取应用最新版本号失败
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg))
            showShortToast(errorMsg);

    }

    @Override
    public void onGetLatestAppVersionSuccess(AppUpdateBean appUpdateBean) {
        // A null bean or a blank version number ends the method with no dialog and no toast.
        if (appUpdateBean != null && !TextUtils.isEmpty(appUpdateBean.getVersionNumber())) {
            //Check app version update.
            AppUpdateDialog updateDialog = new AppUpdateDialog(mContext,
                    appUpdateBean.isUpdate(), appUpdateBean.getDownloadUrl(), appUpdateBean.getFileName());
            // The installed version name comes from AppUtils for this package; a negative result
            // is taken to mean the installed version is older than the server's.
            int result = VersionUtils.compareVersion(AppUtils.getAppVersionName(AppVersionActivity.this, getPackageName()),
                    appUpdateBean.getVersionNumber());
            if (result < 0) {
                //当前版本小于最新版本
                if (!XXPermissions.isGranted(mContext, REQUIRED_PERMISSIONS)) {
                    // The dialog is shown from inside the permission callback, so it appears only
                    // once the request reports back through it; isViewMode and the two dismiss
                    // flags keep the popup from being closed by an outside touch or the back key.
                    XXPermissions.with(mContext)
                            .permission(REQUIRED_PERMISSIONS)
                            .request((OnPermissionCallback) (permissions, all) -> new XPopup
                                    .Builder(mContext)
                                    .isViewMode(true)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(updateDialog)
                                    .show());
                } else {
                    // Same popup configuration as the callback path, shown at once when the
                    // permission is already held.
                    new XPopup.Builder(mContext)
                            .isViewMode(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(updateDialog)
                            .show();
                }
            } else {
                // Reached when the comparison is zero or positive.
                showShortToast("当前已是最新版本");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AppUpdateDialog asks for the install permission with request code 1000 from this screen.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The stored path is read at result time, so it must have been saved before the
            // install-permission screen returns.
            AppUpdateDialog.installAPP(new File(SPUtils.getInstance(SApplication.getApplication()).getString("UPDATE_FILE_PATH")));
        }
    }

}
