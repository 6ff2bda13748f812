/*
 * Holds a request kind and two loosely typed arguments, then sends one request when run: an
 * SMS-code POST (6), a latest-version GET by device type (7) or a recommended-intensity GET (8).
 * The meaning of first and second shifts by mode, as the case comments give, so the caller must
 * pass them in that order.
 */
package androidx.media3.common.util;

import com.valriren.talnotia.model.CesRecordModel;
import com.valriren.talnotia.model.LoginModel;

import java.util.Map;

import callback.ResultCallback;
import network.BaseModel;

/**
 * R8-merged request task: mode picks the endpoint and the call.
 */
public final class d_2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object callback;

    /**
     * Nothing is checked here; a wrong type surfaces as a ClassCastException inside run, on the
     * thread that runs the task.
     */
    public d_2(int mode, Object first, Object second, Object callback) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                // first: LoginModel, second: {phone, type}
                BaseModel.post(((LoginModel) first).sendSmsCodeUrl, (Map) second, (ResultCallback) callback);
                break;
            case 7:
                // first: the token, second: {deviceType}
                BaseModel.getWithToken("https://sys1.backend.example/gate-way/system/version/app/getLatestByDeviceType",
                        (String) first, (Map) second, (ResultCallback) callback);
                break;
            case 8:
                // first: CesRecordModel, second: the token
                BaseModel.getWithToken(((CesRecordModel) first).recommendIntensityUrl, (String) second, null, (ResultCallback) callback);
                break;
            default:
                break;
        }
    }
}
