/*
 * RxJava consumer that ignores the emitted value and calls connect on the WebSocketClient given at
 * construction, for example on each timer tick.
 */
package app.ble;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReconnectConsumer implements Consumer {
    public final WebSocketClient client;

    public ReconnectConsumer(WebSocketClient webSocketClient) {
        this.client = webSocketClient;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        this.client.connect();
    }
}
