package app.util.text;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import pool.BytePool;

public final class ImageSourceLoader{
    public final ImageDataFetcher dataFetcher;
    public final BytePool bytePool;
    public final ContentResolver resolver;

    public final List<ImageHeaderParser> parsers;

    static {
        new TextUtilsKt();
    }

    public ImageSourceLoader(List<ImageHeaderParser> p,ImageDataFetcher dataFetcher,BytePool bytePool,ContentResolver resolver){
        this.dataFetcher=dataFetcher;
        this.bytePool=bytePool;
        this.resolver=resolver;

        // The list is stored as passed, so the caller's later changes show here.
        this.parsers=p;
    }
}
