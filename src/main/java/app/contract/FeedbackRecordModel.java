/*
 * A model contract for feedback records: fetching a page by url and string params, and deleting
 * one record.
 */
package app.contract;

import com.valriren.talnotia.bean.FeedbackRecordInfo;

import java.util.Map;

import callback.UiCallback;

public interface FeedbackRecordModel {
    void getFeedbackRecordPage(String url, Map<String, String> params, UiCallback<FeedbackRecordInfo.FeedbackRecordCollections> callback);

    /**
     * Deletion is addressed by ymbcId plus a long id, and reports an Integer.
     */
    void deleteFeedbackRecord(String ymbcId, long id, UiCallback<Integer> callback);
}
