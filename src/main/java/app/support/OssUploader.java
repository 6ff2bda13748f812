/*
 * Uploads one local sleep-data file to object storage as a single HTTP PUT on the app's shared
 * OkHttp client. A caller fills an UploaderBuilder with the object key and file path, builds the
 * uploader and sets a listener, then calls push. push moves the work to an IO thread, where
 * putObject sends the request and reports through the listener on that same thread.
 */
package app.support;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valriren.core.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import app.concurrent.AppExecutors;
import initializer.AppInitializer;
import network.BaseModel;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 睡眠数据文件上传到对象存储：一次 push 对应一次 PutObject（HTTP PUT {endpoint}/{bucket}/{objectKey}），
 * 在IO线程执行，结束时只回调一次 onSuccess 或 onFailure。地址经 BaseModel.resolveUrl 走设置。
 */
public final class OssUploader {

    public static final String OSS_ENDPOINT = "https://oss.example";
    public static final String BUCKET_NAME = "talnotia";

    public final Context context;
    public final String objectKey;
    public final String localFilePath;
    /**
     * Volatile because the listener is usually set on the calling thread but read on the IO thread
     * in putObject; a listener set after the upload ends is never called.
     */
    public volatile PushStateListener pushStateListener;

    public OssUploader(UploaderBuilder builder) {
        this.context = builder.context;
        this.objectKey = builder.objectKey;
        this.localFilePath = builder.localFilePath;
    }

    public void setPushStateListener(PushStateListener listener) {
        this.pushStateListener = listener;
    }

    /**
     * Each call queues one more upload of the same file; nothing stops repeated pushes.
     */
    public void push() {
        AppExecutors.getInstance().executeIoTask(this::putObject);
    }

    /**
     * Blocks the calling thread until the response arrives, so callers outside push must not run
     * it on the main thread.
     */
    public void putObject() {
        // The SDK request object is not sent; it only tells the listener which bucket, key and
        // file the outcome belongs to.
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, localFilePath);
        // resolveUrl may rewrite the endpoint according to settings, so the host actually
        // contacted can differ from OSS_ENDPOINT.
        String url = BaseModel.resolveUrl(OSS_ENDPOINT + "/" + BUCKET_NAME + "/" + objectKey);
        Request httpRequest = new Request.Builder()
                .url(url)
                .put(RequestBody.create(new File(localFilePath), MediaType.parse("application/octet-stream")))
                .build();
        // try-with-resources closes the response, and its body, on every path.
        try (Response response = AppInitializer.client().newCall(httpRequest).execute()) {
            if (response.isSuccessful()) {
                // Builds the SDK result by hand from the HTTP status and the ETag and
                // x-oss-request-id headers, so listeners see the same type as with the SDK.
                PutObjectResult result = new PutObjectResult();
                result.setStatusCode(response.code());
                result.setETag(response.header("ETag"));
                result.setRequestId(response.header("x-oss-request-id"));
                LogUtils.i("[OssUploader] put " + objectKey + " ok");
                if (pushStateListener != null) pushStateListener.onSuccess(request, result);
            } else {
                // The error body is read once here and passed on as the raw message of the
                // ServiceException.
                String body = response.body() == null ? "" : response.body().string();
                LogUtils.e("[OssUploader] put " + objectKey + " failed: " + response.code());
                // Server errors pass a null ClientException and a ServiceException carrying the
                // HTTP status code and request id.
                if (pushStateListener != null) pushStateListener.onFailure(request, null,
                        new ServiceException(response.code(), "PutObject failed: " + response.code(), "",
                                response.header("x-oss-request-id"), "", body));
            }
        } catch (IOException e) {
            LogUtils.e("[OssUploader] put " + objectKey + " error: " + e.getMessage());
            // Network and IO failures pass the wrapped IOException as the ClientException and a
            // null ServiceException.
            if (pushStateListener != null) pushStateListener.onFailure(request, new ClientException(e), null);
        }
    }

    public interface PushStateListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    public static final class UploaderBuilder {
        public final Context context;
        public String objectKey;
        public String localFilePath;

        public UploaderBuilder(Context context) {
            this.context = context;
        }

        public UploaderBuilder objectKey(String objectKey) {
            this.objectKey = objectKey;
            return this;
        }

        public UploaderBuilder localFilePath(String localFilePath) {
            this.localFilePath = localFilePath;
            return this;
        }

        public OssUploader build() {
            return new OssUploader(this);
        }
    }
}
