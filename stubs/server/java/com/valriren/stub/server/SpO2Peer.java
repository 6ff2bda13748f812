// Stand-in backend (test helper, not app code): the WebSocket peer of the app's WebSocketClient.
// It takes each SpO2 frame the app sends ({"uuid", "redData":[...], "irData":[...]}, raw PPG
// samples) and answers {"heart_rate":int, "blood_oxygen":int} computed from those samples.
package com.valriren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class SpO2Peer extends WebSocketServer {

    /** Samples per second assumed for the PPG frames (768 samples = 7.68 s). */
    static final int PPG_SAMPLE_RATE = 100;

    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private volatile int boundPort;

    SpO2Peer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
        setDaemon(true);
    }

    void startAndWait() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket peer did not start");
        if (startError != null) throw startError;
    }

    int boundPort() {
        return boundPort;
    }

    @Override
    public void onStart() {
        boundPort = getPort();
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[stub-ws] open " + handshake.getResourceDescriptor());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("[stub-ws] close " + code);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        int[] result;
        try {
            JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
            result = compute(ints(frame.get("redData")), ints(frame.get("irData")));
        } catch (RuntimeException e) {
            System.out.println("[stub-ws] bad frame: " + e.getMessage());
            return;
        }
        if (result == null) return;
        JsonObject reply = new JsonObject();
        reply.addProperty("heart_rate", result[0]);
        reply.addProperty("blood_oxygen", result[1]);
        conn.send(reply.toString());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null && started.getCount() > 0) {
            startError = ex;
            started.countDown();
        }
        System.out.println("[stub-ws] error " + ex);
    }

    private static double[] ints(JsonElement e) {
        if (e == null || !e.isJsonArray()) return new double[0];
        JsonArray a = e.getAsJsonArray();
        double[] v = new double[a.size()];
        for (int i = 0; i < v.length; i++) v[i] = a.get(i).getAsDouble();
        return v;
    }

    /**
     * Heart rate from the peaks of the IR pulse wave; SpO2 from the ratio of ratios
     * R = (AC_red/DC_red)/(AC_ir/DC_ir), SpO2 = 110 - 25 R. Null when the frame holds no usable wave.
     */
    static int[] compute(double[] red, double[] ir) {
        int n = Math.min(red.length, ir.length);
        if (n < PPG_SAMPLE_RATE * 2) return null;
        double[] acRed = detrend(red, n);
        double[] acIr = detrend(ir, n);
        double dcRed = mean(red, n), dcIr = mean(ir, n);
        double rmsRed = rms(acRed), rmsIr = rms(acIr);
        if (dcRed <= 0 || dcIr <= 0 || rmsIr <= 0) return null;
        // peaks: local maxima above a fraction of the wave's RMS, at least 0.3 s apart
        int refractory = (int) (PPG_SAMPLE_RATE * 0.3);
        int first = -1, last = -1, count = 0;
        for (int i = 1; i < n - 1; i++) {
            if (acIr[i] > 0.5 * rmsIr && acIr[i] >= acIr[i - 1] && acIr[i] > acIr[i + 1]
                    && (last < 0 || i - last >= refractory)) {
                if (first < 0) first = i;
                last = i;
                count++;
            }
        }
        int heart = 0;
        if (count >= 2 && last > first) {
            heart = (int) Math.round(60.0 * (count - 1) * PPG_SAMPLE_RATE / (last - first));
            if (heart < 30 || heart > 240) heart = 0;
        }
        double r = (rmsRed / dcRed) / (rmsIr / dcIr);
        int spo2 = (int) Math.round(Math.max(0, Math.min(100, 110 - 25 * r)));
        return new int[]{heart, spo2};
    }

    /** Signal minus its moving average over one second. */
    private static double[] detrend(double[] v, int n) {
        int half = PPG_SAMPLE_RATE / 2;
        double[] prefix = new double[n + 1];
        for (int i = 0; i < n; i++) prefix[i + 1] = prefix[i] + v[i];
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            int a = Math.max(0, i - half), b = Math.min(n, i + half + 1);
            out[i] = v[i] - (prefix[b] - prefix[a]) / (b - a);
        }
        return out;
    }

    private static double mean(double[] v, int n) {
        double s = 0;
        for (int i = 0; i < n; i++) s += v[i];
        return s / n;
    }

    private static double rms(double[] v) {
        double s = 0;
        for (double x : v) s += x * x;
        return Math.sqrt(s / v.length);
    }
}
