// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble.sim;

import java.util.Random;

/**
 * The sleep headband. Once subscribed and sent A5 5A 04 00 it streams, until the subscription or
 * the link ends, frames 55 AA 01 | LEN (2 bytes BE, = frame bytes - 5) | 00 | TYPE | BODY | CRC
 * (low byte of CRC-16/CCITT-FALSE over BODY):
 * <ul>
 * <li>01 raw EEG every 100 ms: 4 samples of 24-bit BE two's complement (40 samples/s), 20 bytes;</li>
 * <li>F4 posture every 1 s: acc x/y/z, gyro x/y/z int16 BE + 12 bytes zero, 32 bytes;</li>
 * <li>FC forehead temperature every 5 s: 9 int32 + 8 int16 BE sensor words, 60 bytes;</li>
 * <li>F8 SpO2/PPG every 8 s: 768 x (red, IR) uint16 BE at 96 samples/s, 3080 bytes;</li>
 * <li>the 9-byte battery frame (TYPE FA, BODY = percent) at start and every 10 s.</li>
 * </ul>
 * Samples come from a signal model: sleep depth follows a cycle of DeviceSimulator's
 * sleepCycleSeconds (delta grows and alpha fades with depth), posture turns four times a cycle,
 * pulse about 62 bpm; all with noise.
 */
public final class Headband extends SimDevice {
    public static final int TYPE_EEG = 0x01, TYPE_POSTURE = 0xF4, TYPE_TEMPERATURE = 0xFC, TYPE_SPO2 = 0xF8, TYPE_BATTERY = 0xFA;
    public static final long TICK_MS = 100;
    public static final int EEG_SAMPLES_PER_FRAME = 4, PPG_SAMPLES_PER_FRAME = 768;

    private boolean streaming;
    private long tick;
    private long eegIndex, ppgIndex;
    private Random random = new Random(1);
    private final int[] framesSent = new int[256];
    private final Runnable ticker = this::tick;

    Headband(String name, String mac) {
        super(name, mac, -58);
        battery = 86;
    }

    public boolean isStreaming() {
        return streaming;
    }

    /** Number of frames of a TYPE queued since the last reset. */
    public int framesSent(int type) {
        return framesSent[type & 0xFF];
    }

    @Override
    protected void onWrite(byte[] data) {
        if (data.length == 4 && (data[0] & 0xFF) == 0xA5 && (data[1] & 0xFF) == 0x5A && data[2] == 0x04 && data[3] == 0x00
                && notifyCallback != null && !streaming) {
            streaming = true;
            tick = 0;
            DeviceSimulator.handler().post(ticker);
        }
    }

    @Override
    protected void onNotifyChanged(boolean on) {
        if (!on) {
            stopStreaming();
        }
    }

    @Override
    protected void onLinkDown() {
        stopStreaming();
        super.onLinkDown();
    }

    @Override
    protected void reset() {
        super.reset();
        battery = 86;
        eegIndex = ppgIndex = 0;
        random = new Random(1);
        java.util.Arrays.fill(framesSent, 0);
    }

    private void stopStreaming() {
        streaming = false;
        DeviceSimulator.handler().removeCallbacks(ticker);
    }

    private void tick() {
        if (!streaming || state != 2) {
            return;
        }
        if (tick % 100 == 0) {
            emit(TYPE_BATTERY, new byte[]{(byte) battery});
        }
        emit(TYPE_EEG, eegBody());
        if (tick % 10 == 5) {
            emit(TYPE_POSTURE, postureBody());
        }
        if (tick % 50 == 25) {
            emit(TYPE_TEMPERATURE, temperatureBody());
        }
        if (tick % 80 == 79) {
            emit(TYPE_SPO2, ppgBody());
        }
        if (tick % 6000 == 5999 && battery > 3) {
            battery--; // about 6 % an hour
        }
        tick++;
        DeviceSimulator.handler().postDelayed(ticker, TICK_MS);
    }

    /** Depth of sleep 0..1 at t seconds: awake at the start, deepest mid-cycle. */
    private static double depth(double t) {
        return 0.5 - 0.5 * Math.cos(2 * Math.PI * t / DeviceSimulator.sleepCycleSeconds());
    }

    private byte[] eegBody() {
        byte[] body = new byte[EEG_SAMPLES_PER_FRAME * 3];
        for (int i = 0; i < EEG_SAMPLES_PER_FRAME; i++, eegIndex++) {
            double t = eegIndex / 40.0, d = depth(t);
            double uv = (25 - 20 * d) * Math.sin(2 * Math.PI * 10 * t)
                    + 12 * Math.sin(2 * Math.PI * 6 * t + 1)
                    + (10 + 60 * d) * Math.sin(2 * Math.PI * 1.5 * t + 2)
                    + 6 * random.nextGaussian();
            int v = (int) Math.round(uv * 8388607 / (337 * 1.67));
            v = Math.max(-8388608, Math.min(8388607, v));
            body[i * 3] = (byte) (v >> 16);
            body[i * 3 + 1] = (byte) (v >> 8);
            body[i * 3 + 2] = (byte) v;
        }
        return body;
    }

    private byte[] postureBody() {
        // lying on one side after the other: +z, +y, -y, -z (about 16000 = 1 g)
        int quarter = (int) ((tick * TICK_MS / 1000) / Math.max(1, DeviceSimulator.sleepCycleSeconds() / 4)) % 4;
        int[] acc = new int[3];
        acc[quarter == 0 || quarter == 3 ? 2 : 1] = quarter < 2 ? 16000 : -16000;
        byte[] body = new byte[24];
        for (int i = 0; i < 6; i++) {
            int v = i < 3 ? acc[i] + (int) (150 * random.nextGaussian()) : (int) (40 * random.nextGaussian());
            body[i * 2] = (byte) (v >> 8);
            body[i * 2 + 1] = (byte) v;
        }
        return body;
    }

    /**
     * Sensor words chosen so the app's temperature math gives an ambient of 25 C and an object
     * temperature near 33.6 C (body about 36.5 C): calibration words fixed, raw object reading
     * from the wanted object temperature.
     */
    private byte[] temperatureBody() {
        double t = tick * TICK_MS / 1000.0;
        double object = 33.6 + 0.25 * Math.sin(2 * Math.PI * t / DeviceSimulator.sleepCycleSeconds()) + 0.03 * random.nextGaussian();
        double fto = 20000000.0 * 61440 / 16384 / Math.pow(2, 46);
        double raw = (Math.pow(object + 273.15, 4) - Math.pow(298.15, 4)) * fto;
        int reading = (int) Math.round((raw + 0.5) * 12 * 52428 / 524288);
        long[] words32 = {0, 1048576, 0, 0, 65536, 6400, 20000000, 0, 0};
        int[] words16 = {0, 61440, 0, 0, 30, 52428, reading, reading};
        byte[] body = new byte[52];
        int p = 0;
        for (long w : words32) {
            for (int s = 24; s >= 0; s -= 8) {
                body[p++] = (byte) (w >> s);
            }
        }
        for (int w : words16) {
            body[p++] = (byte) (w >> 8);
            body[p++] = (byte) w;
        }
        return body;
    }

    private byte[] ppgBody() {
        byte[] body = new byte[PPG_SAMPLES_PER_FRAME * 4];
        for (int i = 0; i < PPG_SAMPLES_PER_FRAME; i++, ppgIndex++) {
            double t = ppgIndex / 96.0;
            double pulse = Math.sin(2 * Math.PI * 1.03 * t) + 0.3 * Math.sin(2 * Math.PI * 2.06 * t + 0.8);
            int red = (int) (52000 + 600 * pulse + 40 * random.nextGaussian());
            int ir = (int) (56000 + 1200 * pulse + 40 * random.nextGaussian());
            body[i * 4] = (byte) (red >> 8);
            body[i * 4 + 1] = (byte) red;
            body[i * 4 + 2] = (byte) (ir >> 8);
            body[i * 4 + 3] = (byte) ir;
        }
        return body;
    }

    private void emit(int type, byte[] body) {
        framesSent[type]++;
        send(frame(type, body));
    }

    /** Builds one frame; a body byte is nudged if a later 20-byte chunk would start with 55 AA 01. */
    static byte[] frame(int type, byte[] body) {
        byte[] f = new byte[body.length + 8];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        f[2] = 0x01;
        f[3] = (byte) ((body.length + 3) >> 8);
        f[4] = (byte) (body.length + 3);
        f[6] = (byte) type;
        System.arraycopy(body, 0, f, 7, body.length);
        boolean clean;
        do {
            f[f.length - 1] = crcByte(f, 7, body.length);
            clean = true;
            for (int off = CHUNK; off + 2 < f.length - 1; off += CHUNK) {
                if (f[off] == 0x55 && f[off + 1] == (byte) 0xAA && f[off + 2] == 0x01) {
                    f[off + 2] = 0x02;
                    clean = false;
                }
            }
        } while (!clean);
        return f;
    }

    /** CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF) low byte. */
    static byte crcByte(byte[] b, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (byte) crc;
    }
}
