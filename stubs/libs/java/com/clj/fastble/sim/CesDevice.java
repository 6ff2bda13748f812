// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble.sim;

/**
 * The CES stimulator. Commands are A5 5A 03 CMD ... NN A5 (20 bytes); each one is answered 40 ms
 * later (if subscribed) by one 20-byte reply:
 * <pre>
 * 0-2 A5 5A 03 | 3 ear clip 52 on / 53 off | 4-9 per command (below) | 10-13 time "mmss" ASCII:
 * remaining while running, preset otherwise | 14 00 | 15 battery % | 16-17 strength "nn" ASCII |
 * 18 CMD answered | 19 the command's NN
 * 4B: 4-7 preset "mmss", 8-9 strength   4C: same as 4B   4D: 4 '1' started / '0' stopped
 * 4F: 4-7 preset "mmss"                  50: 4-5 strength
 * </pre>
 * 4B / 4F / 50 set the preset time / strength, 4D '1' starts the countdown (one second per
 * second), 4D '0' stops and resets it. At 00:00 the stimulation ends and the device reports 0000
 * until the app sends 4D '0'.
 */
public final class CesDevice extends SimDevice {
    public static final long REPLY_DELAY_MS = 40;

    private int presetSeconds = 20 * 60;
    private int strength = 1;
    private boolean running;
    private int remaining;
    private boolean earClipOff;
    private final Runnable countdown = this::countdown;

    CesDevice(String name, String mac) {
        super(name, mac, -63);
        battery = 78;
    }

    public boolean isRunning() {
        return running;
    }

    public int getRemainingSeconds() {
        return running ? remaining : presetSeconds;
    }

    public int getPresetSeconds() {
        return presetSeconds;
    }

    public int getStrength() {
        return strength;
    }

    public boolean isEarClipOff() {
        return earClipOff;
    }

    void setEarClipOff(boolean off) {
        earClipOff = off;
    }

    @Override
    protected void reset() {
        super.reset();
        stopCountdown();
        presetSeconds = 20 * 60;
        strength = 1;
        earClipOff = false;
        battery = 78;
    }

    @Override
    protected void onWrite(byte[] d) {
        if (d.length < 5 || (d[0] & 0xFF) != 0xA5 || d[1] != 0x5A || d[2] != 0x03) {
            return;
        }
        int cmd = d[3] & 0xFF;
        byte[] r = new byte[20];
        switch (cmd) {
            case 0x4B: {
                int t = digits(d, 4, 2) < 0 || digits(d, 6, 2) < 0 ? -1 : digits(d, 4, 2) * 60 + digits(d, 6, 2);
                int s = digits(d, 8, 2);
                if (!running && t >= 0) {
                    presetSeconds = t;
                }
                if (s > 0) {
                    strength = s;
                }
                putTime(r, 4, presetSeconds);
                putNumber(r, 8, strength);
                break;
            }
            case 0x4C:
                putTime(r, 4, presetSeconds);
                putNumber(r, 8, strength);
                break;
            case 0x4D:
                if (d[4] == '1') {
                    if (!running) {
                        running = true;
                        remaining = presetSeconds;
                        DeviceSimulator.handler().postDelayed(countdown, 1000);
                    }
                    r[4] = '1';
                } else {
                    stopCountdown();
                    r[4] = '0';
                }
                break;
            case 0x4F: {
                int t = digits(d, 4, 2) < 0 || digits(d, 6, 2) < 0 ? -1 : digits(d, 4, 2) * 60 + digits(d, 6, 2);
                if (!running && t >= 0) {
                    presetSeconds = t;
                }
                putTime(r, 4, presetSeconds);
                break;
            }
            case 0x50: {
                int s = digits(d, 4, 2);
                if (s > 0) {
                    strength = s;
                }
                putNumber(r, 4, strength);
                break;
            }
            default:
                return;
        }
        r[0] = (byte) 0xA5;
        r[1] = 0x5A;
        r[2] = 0x03;
        r[3] = (byte) (earClipOff ? 0x53 : 0x52);
        putTime(r, 10, getRemainingSeconds());
        r[15] = (byte) battery;
        putNumber(r, 16, strength);
        r[18] = (byte) cmd;
        r[19] = d.length >= 19 ? d[18] : 0;
        DeviceSimulator.handler().postDelayed(() -> send(r), REPLY_DELAY_MS);
    }

    @Override
    protected void onLinkDown() {
        // the stimulation stops with the link; the app restarts it after reconnecting
        stopCountdown();
        super.onLinkDown();
    }

    private void countdown() {
        if (!running) {
            return;
        }
        if (remaining > 0) {
            remaining--;
            if (remaining % 600 == 0 && battery > 5) {
                battery--;
            }
        }
        if (remaining > 0) {
            DeviceSimulator.handler().postDelayed(countdown, 1000);
        }
    }

    private void stopCountdown() {
        running = false;
        DeviceSimulator.handler().removeCallbacks(countdown);
    }

    /** Decimal value of n ASCII digits at off, or -1. */
    private static int digits(byte[] d, int off, int n) {
        if (d.length < off + n) {
            return -1;
        }
        int v = 0;
        for (int i = off; i < off + n; i++) {
            if (d[i] < '0' || d[i] > '9') {
                return -1;
            }
            v = v * 10 + d[i] - '0';
        }
        return v;
    }

    private static void putNumber(byte[] r, int off, int v) {
        r[off] = (byte) ('0' + v / 10 % 10);
        r[off + 1] = (byte) ('0' + v % 10);
    }

    private static void putTime(byte[] r, int off, int seconds) {
        putNumber(r, off, Math.min(99, seconds / 60));
        putNumber(r, off + 2, seconds % 60);
    }
}
