package app.load.asset;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.signature.ObjectKey;

public final class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final int ANDROID_ASSET_PATH_PREFIX_LENGTH =
            (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> fetcherFactory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> fetcherFactory) {
        this.assetManager = assetManager;
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model,
                                        int width,
                                        int height,
                                        @NonNull Options options) {
        // Assumes handles already accepted the Uri; the string must start with exactly this prefix
        // for the cut to land on the asset path.
        String assetPath = model.toString().substring(ANDROID_ASSET_PATH_PREFIX_LENGTH);
        return new LoadData<>(
                new ObjectKey(model), fetcherFactory.buildFetcher(assetManager, assetPath));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return ContentResolver.SCHEME_FILE.equals(model.getScheme())
                && !model.getPathSegments().isEmpty()
                && "android_asset".equals(
                model.getPathSegments().get(0));
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The factory passes itself, so this loader's fetchers open assets as
            // ParcelFileDescriptors through FileDescriptorAssetPathFetcher.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class AssetStreamFactory
            implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Same wiring as the file-descriptor factory, but these fetchers yield InputStreams.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new StreamAssetPathFetcher(assetManager, path);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * The path passed in is relative to the assets root and has no leading slash.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }
}
