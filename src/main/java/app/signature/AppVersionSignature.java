/*
 * Builds one cache signature per package name from the app's version code, so entries keyed with
 * it change when the version changes. Keys are kept in a concurrent map for the life of the
 * process.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppVersionSignature {
    private static final String TAG = "AppVersionSignature";
    public static final ConcurrentHashMap<String, Key> cache = new ConcurrentHashMap<>();

    @NonNull
    public static Key obtain(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key signature = cache.get(packageName);

        // On a miss, a random UUID replaces the version code if package info can't be read, so
        // entries stay valid only while that cached key lives. Example: versionCode 12 gives
        // ObjectKey("12").
        if (signature == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /* flags */);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG,"Cannot resolve info for" + context.getPackageName(), e);
            }

            String versionCode = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            signature = new ObjectKey(versionCode);

            // Two threads may build keys at once; putIfAbsent keeps the first key stored, and both
            // threads return it.
            Key existing = cache.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }
        return signature;
    }
}
