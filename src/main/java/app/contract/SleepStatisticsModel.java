/*
 * A model contract for sleep statistics: week analysis with a raw params map, music play counts
 * and the day record, the last two from a url alone.
 */
package app.contract;

import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.bean.WeekByStagesRecord;

import java.util.List;
import java.util.Map;

import callback.UiCallback;

public interface SleepStatisticsModel {
    void getWeekAnalysisResult(String url, Map params, UiCallback<WeekByStagesRecord> callback);
    /**
     * Play counts come back as a list of MusicPlayCountBean, one list per call.
     */
    void getMusicPlayCount(String dayByStagesRecordOfMusicPlayCount, UiCallback<List<MusicPlayCountBean>> callback);

    void getDayRecord(String dayByStages, UiCallback<DayByStagesRecord> callback);
}
