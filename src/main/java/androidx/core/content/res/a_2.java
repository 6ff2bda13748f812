/*
 * Sends the recommendation request when mode is 8, as a GET carrying the token with no query map.
 * The token and callback are cast only on use, so wrong types fail at run time on whatever thread
 * runs the task. Any other mode leaves the task doing nothing.
 */
package androidx.core.content.res;

import callback.ResultCallback;
import network.BaseModel;

/**
 * R8-merged request task: mode picks the endpoint.
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object token;
    public final Object callback;

    public a_2(int mode, Object token, Object callback) {
        this.mode = mode;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 8:
                BaseModel.getWithToken("https://api.vendor.example/gate-way/system/cesRecord/app/recommend",
                        (String) token, null, (ResultCallback) callback);
                break;
            default:
                break;
        }
    }
}
