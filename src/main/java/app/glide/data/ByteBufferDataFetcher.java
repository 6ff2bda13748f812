/*
 * Lets Glide read one ByteBuffer again from the start. The nested Factory builds a rewinder for
 * each buffer, and each rewindAndGet returns that same buffer with its position reset to zero.
 * cleanup frees nothing, so the buffer stays held by this object.
 */
package app.glide.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferDataFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferDataFetcher(ByteBuffer buffer2) {
        buffer = buffer2;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    public void cleanup() {
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    @NonNull
    public ByteBuffer rewindAndGet() {
        // Only the position moves; the limit is left as it is, so a later read covers bytes 0 up
        // to the current limit.
        buffer.position(0);
        return buffer;
    }

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer buffer) {
            return new ByteBufferDataFetcher(buffer);
        }
    }
}
