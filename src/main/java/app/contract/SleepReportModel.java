/*
 * A model contract for the sleep report: fetching the report detail and the day record, each from
 * a url with string params.
 */
package app.contract;

import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.HistoryDetailBean;

import java.util.Map;

import callback.UiCallback;

public interface SleepReportModel {
    void getSleepRecordReport(String url, Map<String, String> params, UiCallback<HistoryDetailBean> callback);
    /**
     * Unlike DayRecordModel.getDayRecord and SleepStatisticsModel.getDayRecord, this version also
     * takes a params map.
     */
    void getDayRecord(String recordDetailsUrl, Map<String, String> params, UiCallback<DayByStagesRecord> callback);

}
