/*
 * A model contract that fetches the latest app version for a package name and returns it as an
 * AppUpdateBean.
 */
package app.contract;

import com.valriren.talnotia.bean.AppUpdateBean;

import callback.UiCallback;

public interface AppUpdateModel {
    void getLatestAppVersion(String packageName, UiCallback<AppUpdateBean> callback);
}
