/*
 * Sends one authenticated request per mode with the same token, parameter map and callback. It is
 * a POST to a URL passed as a plain string (2), a sleep-report GET (3), or a POST for inventory
 * submission (4), music play duration (5) or saving a prescription (6). Only model changes type
 * across modes, a String in mode 2 and a model object otherwise, so it alone stays untyped and is
 * cast in each case.
 */
package androidx.media3.exoplayer.source;

import com.valriren.talnotia.model.CesRecordModel;
import com.valriren.talnotia.model.InventoryResultModel;
import com.valriren.talnotia.model.MusicPlayerModel;
import com.valriren.talnotia.model.SleepReportModel;

import java.util.Map;

import callback.ResultCallback;
import network.BaseModel;

/**
 * R8-merged request task: mode picks the model (or URL), its endpoint and the call.
 */
public final class m_2 implements Runnable {
    public final Object model;
    public final String token;
    public final Map params;
    public final ResultCallback callback;
    public final int mode;

    public m_2(Object model, String token, Map params, ResultCallback callback, int mode) {
        this.model = model;
        this.token = token;
        this.params = params;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2:
                // model: the URL
                BaseModel.postWithToken((String) model, token, params, callback);
                break;
            case 3:
                BaseModel.getWithToken(((SleepReportModel) model).sleepRecordReportUrl, token, params, callback);
                break;
            case 4:
                BaseModel.postWithToken(((InventoryResultModel) model).submitUrl, token, params, callback);
                break;
            case 5:
                BaseModel.postWithToken(((MusicPlayerModel) model).updateMusicDurationUrl, token, params, callback);
                break;
            case 6:
                BaseModel.postWithToken(((CesRecordModel) model).savePrescriptionUrl, token, params, callback);
                break;
            default:
                break;
        }
    }
}
