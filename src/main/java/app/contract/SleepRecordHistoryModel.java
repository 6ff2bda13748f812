/*
 * A model contract that fetches a page of sleep-record history from a url with string params, as a
 * HistoryRecordBean.
 */
package app.contract;

import com.valriren.talnotia.bean.HistoryRecordBean;

import java.util.Map;

import callback.UiCallback;

public interface SleepRecordHistoryModel {
    void getSleepRecordPage(String sleepRecordHistoryUrl, Map<String, String> params, UiCallback<HistoryRecordBean> callBack);
}
