/*
 * A model contract that fetches the week analysis from a url with a raw params map, as a
 * WeekByStagesRecord.
 */
package app.contract;

import com.valriren.talnotia.bean.WeekByStagesRecord;

import java.util.Map;

import callback.UiCallback;

public interface WeekAnalysisModel {
    void getWeekAnalysisResult(String url, Map params, UiCallback<WeekByStagesRecord> callback);
}
