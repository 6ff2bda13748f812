/*
 * Sends the request for the user's profile when mode is 7, as a GET carrying the token. The token
 * must be a String and the callback a ResultCallback, or the casts fail when the task runs; other
 * modes do nothing.
 */
package androidx.constraintlayout.motion.widget;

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
            case 7:
                // No query parameters are sent; the map argument is null.
                BaseModel.getWithToken("https://sys1.backend.example/gate-way/system/appUser/app/getAppUserInfo",
                        (String) token, null, (ResultCallback) callback);
                break;
            default:
                break;
        }
    }
}
