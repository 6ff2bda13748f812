/*
 * A model contract that fetches the month analysis from a url with a raw params map, as a
 * MonthByStagesRecord.
 */
package app.contract;

import com.valriren.talnotia.bean.MonthByStagesRecord;

import java.util.Map;

import callback.UiCallback;

public interface MonthAnalysisModel {
    void getMonthAnalysisResult(String url, Map params, UiCallback<MonthByStagesRecord> callback);
}
