/*
 * Glide decoder that makes a BitmapDrawable from any data type by handing the data to a wrapped
 * Bitmap decoder and wrapping the result with the given Resources. handles and decode both forward
 * to that decoder, so it accepts exactly the sources the wrapped decoder accepts. Each constructor
 * ends in the two-argument one, which rejects null arguments.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
 /**
  * Passed to each drawable the decoder builds.
  */
 public final Resources resources;

 public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;


 public BitmapDrawableDecoder(Context context, ResourceDecoder<DataType, Bitmap> resourceDecoder) {
  // The Context is used only to read its Resources.
  this(context.getResources(), resourceDecoder);
 }


 /** @deprecated */
 @Deprecated
 public BitmapDrawableDecoder(Resources resources, BitmapPool bitmapPool, ResourceDecoder<DataType, Bitmap> resourceDecoder) {
  // The bitmapPool argument is ignored.
  this(resources, resourceDecoder);
 }

 public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull ResourceDecoder<DataType, Bitmap> resourceDecoder) {
  // Preconditions.checkNotNull throws NullPointerException on null, so neither field can ever be
  // null.
  this.resources = Preconditions.checkNotNull(resources);
  this.bitmapDecoder = Preconditions.checkNotNull(resourceDecoder);
 }


 @Override
 public boolean handles(@NonNull DataType dataType, @NonNull Options options) throws IOException {
  return this.bitmapDecoder.handles(dataType, options);
 }

 @Override
 public Resource<BitmapDrawable> decode(@NonNull DataType dataType, int w, int h, @NonNull Options decodeOptions) throws IOException {
  Resource<Bitmap> bmpResource = this.bitmapDecoder.decode(dataType, w, h, decodeOptions);
  // The drawable is built only when the returned resource's get is called. If the bitmap decoder
  // returned null, obtain returns null as well.
  return LazyBitmapDrawableResource.obtain(this.resources, bmpResource);
 }

}
