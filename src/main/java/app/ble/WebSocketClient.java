/*
 * Keeps one OkHttp WebSocket open with automatic retries. connect opens the socket; each text
 * frame is parsed as SocketData JSON and posted on the default EventBus under "SOCKET_XL".
 * onClosed and onFailure call scheduleReconnect, which arms a one-second timer that calls connect
 * again. Retries stop after 30 attempts or 30 minutes since the first retry with no successful
 * open, and onOpen resets both limits. The shared counters also drive isConnected, and disconnect
 * turns retrying off before closing.
 */
package app.ble;

import androidx.annotation.NonNull;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.entity.SocketData;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import network.BaseModel;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WebSocketClient {

    /**
     * Replaced on every connect and set to null by disconnect.
     */
    public WebSocket webSocket;
    public final OkHttpClient httpClient;
    public boolean shouldReconnect = true;
    public Disposable reconnectSubscription;
    /**
     * Retries scheduled since the last successful open; any nonzero value makes isConnected false.
     */
    public final AtomicInteger reconnectCount = new AtomicInteger(0);
    /**
     * When the current run of retries began; 0 means no run is active.
     */
    public final AtomicLong reconnectWindowStart = new AtomicLong(0);

    public WebSocketClient() {
        httpClient = new OkHttpClient.Builder()
                .pingInterval(5, TimeUnit.SECONDS)
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public void connect() {
        LogUtils.i("websocket start connect");
        // 如果 WebSocket 已经连接，则直接返回，避免重复连接
        if (isConnected()) {
            LogUtils.e("websocket has connected");
            return;
        }
        // Re-enables retries even after the limit was hit. The count and window remain until
        // onOpen, so a further failure then stops retrying at once.
        shouldReconnect = true;

        // Also reached while a socket exists but a retry is counted, because isConnected requires
        // reconnectCount to be 0.
        Request request = new Request.Builder()
                .url(BaseModel.resolveUrl("wss://203.0.113.10:8765"))
                .build();

        // 创建 WebSocket 连接
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                super.onOpen(webSocket, response);
                LogUtils.i("websocket connect success: "+response.message());
                // A successful open resets the whole retry budget.
                lastOpenTime.set(System.currentTimeMillis());
                reconnectWindowStart.set(0);
                reconnectCount.set(0);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtils.d("websocket onClosed: "+reason);
                scheduleReconnect(WebSocketClient.this);
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                super.onMessage(webSocket, text);
                LogUtils.i("websocket onMessage: "+text);
                SocketData socketData = GsonUtils.fromJson(text, SocketData.class);
                EventBus.getDefault().post(new MessageEvent("SOCKET_XL", socketData));
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                LogUtils.e("websocket connect onFailure: "+t.getLocalizedMessage());
                scheduleReconnect(WebSocketClient.this);
            }
        });
    }

    public final AtomicLong lastOpenTime = new AtomicLong(0);
    public static void scheduleReconnect(WebSocketClient client) {
        LogUtils.i("scheduleReconnect start ");
        // Cleared by disconnect or the retry limit; connect sets it back to true.
        if (!client.shouldReconnect) {
            return;
        }

        // For example, the 31st call since the last open, or any call more than 30 minutes after
        // the run began, sets shouldReconnect to false and schedules nothing.
        long currentTime = System.currentTimeMillis();
        // 检查是否在30分钟的时间窗口内
        if (client.reconnectWindowStart.get() == 0) {
            // 第一次尝试连接，设置重连窗口开始时间
            client.reconnectWindowStart.set(currentTime);
        }

        // 检查是否在30分钟内以及重连次数是否超过30次
        if (currentTime - client.reconnectWindowStart.get() > 30 * 60 * 1000 || client.reconnectCount.get() >= 30) {
            // 在30分钟内重连次数超过30次，不再尝试重连
            client.shouldReconnect = false;
            return;
        }

        // 设置计划任务以进行重连
        if (client.reconnectSubscription != null && !client.reconnectSubscription.isDisposed()) {
            // Dropping the pending timer keeps at most one retry queued when close and failure
            // callbacks arrive close together.
            client.reconnectSubscription.dispose();
        }
        // Counted before the timer fires, so the connect it triggers sees isConnected as false and
        // builds a new socket.
        client.reconnectCount.incrementAndGet();
        //持久每秒重连
        client.reconnectSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(it -> client.connect());
    }


    public void disconnect() {
        // Cleared first so that close callbacks following the close call do not schedule a retry.
        shouldReconnect = false;
        if (reconnectSubscription != null && !reconnectSubscription.isDisposed()) {
            reconnectSubscription.dispose();
        }
        if (webSocket != null) {
            webSocket.close(1000, "Normal closure");
            webSocket = null;
        }
    }

    public boolean sendMessage(String message) {
        if (isConnected()) {
            LogUtils.d("websocket start send msg : "+message.length());
            return webSocket.send(message);
        } else {
            return false;
        }
    }

    public boolean isConnected() {
        // Relies only on the field and the retry counter; the socket's real state is not queried.
        return (webSocket != null)&&(reconnectCount.get() == 0);
    }
}
