/*
 * Glide encoder that writes a ByteBuffer to a file, returning true on success and false on an
 * IOException.
 */
package app.load.asset;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ByteBufferFileEncoder implements Encoder<ByteBuffer> {
    private static final String TAG = "ByteBufferEncoder";

    @Override
    public boolean encode(@NonNull ByteBuffer data, @NonNull File file,
                          @NonNull Options options) {
        try {
            ByteBufferUtil.toFile(data, file);
            return true;
        } catch (IOException e) {
            // Logged only when the tag is loggable at DEBUG; other exception types propagate out
            // of encode.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to write data", e);
            }
            return false;
        }
    }
}
