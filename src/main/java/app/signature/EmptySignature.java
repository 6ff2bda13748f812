/*
 * Provides one shared signature that adds no bytes to a disk cache key, for entries that need no
 * version data.
 */
package app.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {

    public static final EmptySignature EMPTY = new EmptySignature();

    @NonNull
    public static EmptySignature obtain() {
        return EMPTY;
    }

    /**
     * Writes nothing, so the digest is left as it was.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
