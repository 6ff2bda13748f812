package initializer;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Start-up of the network layer and the core utils; SApplication calls init once.
 */
public final class AppInitializer {

    private static OkHttpClient okHttpClient;

    private AppInitializer() {
    }

    public static void init(Application application) {
        // utilcodex needs the application before its utils are used.
        Utils.init(application);
        client();
    }

    /**
     * The HTTP client network.BaseModel and the OSS upload use, built here on first need.
     */
    public static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
