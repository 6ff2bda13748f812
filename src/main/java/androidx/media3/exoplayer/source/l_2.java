/*
 * Sends one authenticated request per mode: GETs with a query map for the sleep-record result (4)
 * and category info (5), a JSON-and-files upload of a sleep record (6), and POSTs for music
 * favourites (7) and CES record updates (8). The URL comes from the model object except in mode 6,
 * whose fixed address shifts every argument one place to the left. The mode is the last
 * constructor argument.
 */
package androidx.media3.exoplayer.source;

import com.valriren.talnotia.model.CesRecordModel;
import com.valriren.talnotia.model.InventoryDetailsModel;
import com.valriren.talnotia.model.MusicPlayerModel;
import com.valriren.talnotia.model.SleepReportModel;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import network.BaseModel;

/**
 * R8-merged request task: mode picks the model, its endpoint and the call.
 */
public final class l_2 implements Runnable {
    public final Object model;
    public final Object token;
    public final Object params;
    public final Object extra;
    /**
     * Read once in run; a value without a case makes run do nothing.
     */
    public final int mode;

    /**
     * (model, token, params, callback, mode), or for mode 6 (token, params, files, callback, mode).
     */
    public l_2(Object model, Object token, Object params, Object extra, int mode) {
        this.model = model;
        this.token = token;
        this.params = params;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 4:
                // extra is the callback in every mode and is always cast to ResultCallback.
                BaseModel.getWithToken(((SleepReportModel) model).sleepRecordResultUrl, (String) token, (Map) params, (ResultCallback) extra);
                break;
            case 5:
                BaseModel.getWithToken(((InventoryDetailsModel) model).categoryInfoUrl, (String) token, (Map) params, (ResultCallback) extra);
                break;
            case 6:
                // model: the token, token: the record map, params: the files, extra: the callback
                BaseModel.uploadJsonFileWithToken("https://sys1.backend.example/gate-way/system/sleepRecord/app/saveSleepRecordV3",
                        (String) model, (Map) token, (List) params, (ResultCallback) extra);
                break;
            case 7:
                BaseModel.postWithToken(((MusicPlayerModel) model).updateMusicFavoritesUrl, (String) token, (Map) params, (ResultCallback) extra);
                break;
            case 8:
                BaseModel.postWithToken(((CesRecordModel) model).updateCesRecordUrl, (String) token, (Map) params, (ResultCallback) extra);
                break;
            default:
                break;
        }
    }
}
