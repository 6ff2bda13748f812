/*
 * A view contract for the main screen. It carries callbacks for the MainModel results: version,
 * user info, CES recommendation and sleep-record save. It also has methods that build the tab and
 * title-bar layout.
 */
package app.contract;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.bean.SleepRecordResultBean;

import mvp.MvpView;

public interface MainView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Version, CES recommendation and sleep-record save have success and failure pairs; user info
     * has only a success callback.
     */
    void onGetLatestAppVersionSuccess(AppUpdateBean appUpdateBean);

    void onGetLatestAppVersionFailed(String errorHint);

    void onUserInfoSuccess(LoginUserInfo userInfo);

    void onGetCESRecommendSuccess(CESRecommendInfo cesRecommendInfo);

    void onGetCESRecommendFailed(String errorHint);

    void onSaveSleepRecordSuccess(SleepRecordResultBean sleepRecordResultBean);

    void onSaveSleepRecordFailure(String errorHint);

    /**
     * Restyles one tab according to whether it is selected.
     */
    void updateTabView(TabLayout.Tab tab, boolean isSelected);

    /**
     * The tab and title-bar methods take a position index, which ties each tab to its title.
     */
    void initTitleBar(int position);

    void initVPAndTabLayout();

    /**
     * Returns the View to use for the tab at the given position.
     */
    View createCustomTabView(int position);

}
