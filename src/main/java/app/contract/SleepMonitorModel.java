/*
 * A model contract for sleep monitoring: refreshing a token, uploading sleep records in three
 * variants, and storing or clearing EEG and other-info entities.
 */
package app.contract;

import com.valriren.talnotia.bean.SleepRecordResultBean;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.UiCallback;

public interface SleepMonitorModel {

    /**
     * Reports only a Boolean, so no token value comes back through the callback.
     */
    void refreshToken(String url, UiCallback<Boolean> callback);

    /**
     * The first two variants send a file list plus a raw params map; V3 sends params only. All
     * three yield a SleepRecordResultBean.
     */
    void saveSleepRecord(String sleepRecordUrl, List<File> fileList, Map params, UiCallback<SleepRecordResultBean> callback);

    void saveSleepRecordV2(String sleepRecordUrl, List<File> fileList, Map params, UiCallback<SleepRecordResultBean> callback);

    /**
     * These entity methods and deleteAllEntity take no callback and return nothing.
     */
    void saveEegEntity(EegEntity eegEntity);

    void saveOtherInfoEntity(OtherInfoEntity otherInfoEntity);


    void deleteAllEntity();

    void saveSleepRecordV3(String sleepRecordUrl, Map params, UiCallback<SleepRecordResultBean> callback);
}
