/*
 * A model contract for the main screen: version check, sleep-record upload, user info, CES
 * recommendation and clearing locally held entities.
 */
package app.contract;

import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.bean.SleepRecordResultBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.UiCallback;

public interface MainModel {
    void getLatestAppVersion(String packageName, UiCallback<AppUpdateBean> callback);

    /**
     * V2 sends a file list plus params; V3 sends only params. Both yield a SleepRecordResultBean,
     * and both take a raw Map.
     */
    void saveSleepRecordV2(String sleepRecordUrl, List<File> fileList, Map params, UiCallback<SleepRecordResultBean> callback);

    /**
     * Takes no callback and returns nothing, so callers get no completion or failure signal
     * through this interface.
     */
    void deleteAllEntity();

    void saveSleepRecordV3(String sleepRecordUrl, Map params, UiCallback<SleepRecordResultBean> callback);

    /**
     * User info and the CES recommendation each take only a url and no params map.
     */
    void getUserInfo(String url, UiCallback<LoginUserInfo> callback);

    void getCESRecommend(String cesRecommendUrl, UiCallback<CESRecommendInfo> callback);
}
