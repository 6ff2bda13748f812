/*
 * Holds the inputs an image-loading step needs (header parsers, a data fetcher, a Glide byte-array
 * pool and a content resolver), each set once by the constructor and exposed as a public final
 * field.
 */
package app.util.text;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ImageSourceLoader{
    public final ImageDataFetcher dataFetcher;
    public final ArrayPool bytePool;
    public final ContentResolver resolver;

    public final List<ImageHeaderParser> parsers;

    static {
        // Creating an instance here makes TextUtilsKt load the first time ImageSourceLoader is
        // initialized.
        new TextUtilsKt();
    }

    public ImageSourceLoader(List<ImageHeaderParser> p,ImageDataFetcher dataFetcher,ArrayPool bytePool,ContentResolver resolver){
        this.dataFetcher=dataFetcher;
        this.bytePool=bytePool;
        this.resolver=resolver;

        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // are visible through parsers.
        this.parsers=p;
    }
}
