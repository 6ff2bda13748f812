/*
 * Wraps a byte array as a Glide resource whose size is the array length; recycle releases nothing,
 * and get hands back the same held array.
 */
package app.glide.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bArr) {
        // checkNotNull throws on a null array, so data is never null and getSize cannot fail.
        this.data = Preconditions.checkNotNull(bArr);
    }

    @Override // app.glide.engine.Resource
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // app.glide.engine.Resource
    @NonNull
    public byte[] get() {
        return this.data;
    }

    @Override // app.glide.engine.Resource
    public void recycle() {
    }

    @Override // app.glide.engine.Resource
    public int getSize() {
        byte[] bArr = this.data;
        return bArr.length;
    }
}
