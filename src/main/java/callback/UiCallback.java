package callback;

import android.os.Handler;
import android.os.Looper;

/**
 * A ResultCallback that hands its result to onUiSuccess / onUiFailure on the main thread, so
 * presenters may touch views there. The type argument given when it is created (for example
 * new UiCallback<LoginUser>(){...}) is the type BaseModel parses the response's data into.
 */
public abstract class UiCallback<T> implements ResultCallback<T> {

    public abstract void onUiSuccess(T data);

    public abstract void onUiFailure(int code, String msg);

    @Override
    public void onSuccess(T data) {
        runOnMain(() -> onUiSuccess(data));
    }

    @Override
    public void onFailure(int code, String msg) {
        runOnMain(() -> onUiFailure(code, msg));
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
