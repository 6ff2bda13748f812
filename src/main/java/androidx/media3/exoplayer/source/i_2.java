/*
 * Sends a login POST with a parameter map (mode 4) or a day-analysis GET with the token (mode 5),
 * reading the URL from the model object passed in. data changes type by mode, a Map or a String,
 * so it is cast only inside its case.
 */
package androidx.media3.exoplayer.source;

import com.valriren.talnotia.model.DayAnalysisModel;
import com.valriren.talnotia.model.LoginModel;

import java.util.Map;

import callback.ResultCallback;
import network.BaseModel;

/**
 * R8-merged request task: mode picks the model, its endpoint and the call.
 */
public final class i_2 implements Runnable {
    public final int mode;
    public final Object model;
    public final Object data;
    public final Object callback;

    public i_2(int mode, Object model, Object data, Object callback) {
        this.mode = mode;
        this.model = model;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 4:
                // data: the login parameters
                BaseModel.post(((LoginModel) model).loginUrl, (Map) data, (ResultCallback) callback);
                break;
            case 5:
                // data: the token
                BaseModel.getWithToken(((DayAnalysisModel) model).dayAnalysisResultUrl, (String) data, null, (ResultCallback) callback);
                break;
            default:
                break;
        }
    }
}
