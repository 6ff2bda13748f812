/*
 * A model contract that fetches one day's staged record from a url as a DayByStagesRecord.
 */
package app.contract;

import com.valriren.talnotia.bean.DayByStagesRecord;

import callback.UiCallback;

public interface DayRecordModel {
    void getDayRecord(String url, UiCallback<DayByStagesRecord> callback);
}
