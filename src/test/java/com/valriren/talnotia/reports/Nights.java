/*
 * Gives each test a fresh account on the server reached through TestSupport, and fills that
 * account with synthetic nights. newUser sends an SMS code, registers, logs in and saves the
 * token, and it must come first. night and get then use that token. night builds two sample
 * arrays, PUTs them as files under a per-night folder and saves a record naming that folder. Each
 * request goes through send, and the gateway ones also go through call, which unwraps the JSON
 * envelope; any unexpected status or code becomes an AssertionError that fails the calling test.
 */
package com.valriren.talnotia.reports;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valriren.core.utils.SPUtils;
import com.valriren.stub.server.StubServer;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An account of its own per test, and nights put on the backend stand-in as the app uploads them:
 * other.json and eeg.json PUT under the record's folder, then saveSleepRecordV4.
 */
final class Nights {
    /**
     * Seeding from the clock makes separate runs start at different numbers; within one run
     * incrementAndGet gives each newUser call a new value.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    final String phone;
    final String token;

    private Nights(String phone, String token) {
        this.phone = phone;
        this.token = token;
    }

    /** Registers a new account and logs it in, storing the token and user as LoginActivity does. */
    static Nights newUser() {
        StubServer server = TestSupport.server();
        // The counter modulo 100,000,000 is zero-padded to eight digits after "137": counter 4821
        // gives "13700004821".
        String phone = String.format(Locale.ROOT, "137%08d", NEXT.incrementAndGet() % 100_000_000);
        // The code must be requested first, because the register body carries
        // server.lastSmsCode(phone), the code issued for this number.
        call(null, "POST", "auth/appSendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":\"3\"}");
        call(null, "POST", "auth/appRegister", "{\"phone\":\"" + phone + "\",\"password\":\"night1234\",\"verifyCode\":\""
                + server.lastSmsCode(phone) + "\"}");
        JsonObject login = call(null, "POST", "auth/appLogin",
                "{\"loginType\":\"1\",\"phone\":\"" + phone + "\",\"password\":\"night1234\"}").getAsJsonObject();
        String token = login.get("token").getAsString();
        // Every test shown calls newUser before building an activity, so these values are stored
        // before any screen starts.
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", token);
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", login.toString());
        return new Nights(phone, token);
    }

    /**
     * Uploads a night of the given length from start and saves its record; returns the recordId.
     * Heart rate and EEG amplitude swing against each other, so the night passes through every stage.
     */
    int night(long start, int minutes) {
        // Two samples per minute, 30 s apart: a 70-minute night gives 140 samples, the last at
        // start plus 69.5 minutes.
        int samples = minutes * 2;
        JsonArray other = new JsonArray();
        JsonArray eeg = new JsonArray();
        for (int i = 0; i < samples; i++) {
            long t = start + i * 30_000L;
            // With i/12 one sine cycle takes about 75 samples, roughly 38 minutes, so a 70-minute
            // night spans almost two cycles.
            double phase = i / 12.0;
            JsonObject o = new JsonObject();
            // Heart rate stays within 50..78, and oxygen cycles through 95..99.
            o.addProperty("heart", String.valueOf(Math.round(64 + 14 * Math.sin(phase))));
            o.addProperty("oxygen", String.valueOf(95 + i % 5));
            // Locale.ROOT keeps a dot as the decimal separator whatever the default locale; values
            // run from 35.8 to 36.6.
            o.addProperty("tempera", String.format(Locale.ROOT, "%.1f", 36.2 + 0.4 * Math.cos(phase)));
            // position changes every ten samples and cycles through 0..5.
            o.addProperty("position", String.valueOf(i / 10 % 6));
            o.addProperty("breathing_rate", "0");
            o.addProperty("blood_pressure", "0");
            // order_num runs 1..10 inside frame i/10+1, so sample 23 is row 4 of frame 3.
            o.addProperty("order_num", String.valueOf(i % 10 + 1));
            o.addProperty("time", String.valueOf(t));
            other.add(frame(i, o));
            // The amplitude runs from 10 to 50 and is lowest where heart rate peaks, since the
            // sine enters the two with opposite signs.
            double amp = 30 - 20 * Math.sin(phase);
            JsonObject e = new JsonObject();
            e.addProperty("eeg_data_1", String.format(Locale.ROOT, "%.1f,%.1f,%.1f,%.1f", amp, -amp, amp, -amp));
            e.addProperty("flag", "0");
            e.addProperty("order_num", String.valueOf(i % 10 + 1));
            e.addProperty("time", String.valueOf(t));
            eeg.add(frame(i, e));
        }
        // The folder is per phone, then start's date and time in the default time zone: a night
        // starting at 22:30:15 ends in /223015. Two nights starting in the same second would share
        // a folder.
        String dir = "sleep_json_data/" + phone + "/" + new SimpleDateFormat("yyyyMMdd/HHmmss", Locale.ROOT).format(new Date(start));
        JsonObject otherFile = new JsonObject();
        otherFile.add("other_info", other);
        JsonObject eegFile = new JsonObject();
        eegFile.add("eeg_1", eeg);
        // These PUTs go under /bucket/ and not through call, so only their HTTP status is checked,
        // in send.
        send("PUT", "/bucket/" + dir + "/other.json", null, otherFile.toString());
        send("PUT", "/bucket/" + dir + "/eeg.json", null, eegFile.toString());
        JsonObject body = new JsonObject();
        body.addProperty("startTime", String.valueOf(start));
        // Long arithmetic: 70 minutes adds 4,200,000 ms.
        body.addProperty("endTime", String.valueOf(start + minutes * 60_000L));
        body.addProperty("fileStorageDirPath", dir);
        // The files are uploaded first; the record carries only their folder and the two times.
        return call(token, "POST", "system/sleepRecord/app/saveSleepRecordV4", body.toString())
                .getAsJsonObject().get("recordId").getAsInt();
    }

    /** What the backend holds: the data of a gate-way GET (query may be null). */
    JsonElement get(String path, String query) {
        // A query such as "a=1" is appended after "?" as given, with no encoding.
        return call(token, "GET", path + (query == null ? "" : "?" + query), null);
    }

    /**
     * Each row gets its own frame object, with a one-element data array and frame number i/10+1.
     */
    private static JsonObject frame(int i, JsonObject row) {
        JsonArray data = new JsonArray();
        data.add(row);
        JsonObject frame = new JsonObject();
        frame.addProperty("frame", String.valueOf(i / 10 + 1));
        frame.add("data", data);
        return frame;
    }

    private static JsonElement call(String token, String method, String path, String json) {
        // Every gateway path is prefixed with /gate-way/. The reply must be a JSON object whose
        // code is 200; any other code fails with the path and the whole reply. The data member is
        // returned as it stands.
        JsonObject reply = JsonParser.parseString(send(method, "/gate-way/" + path, token, json)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply.get("data");
    }

    private static String send(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            // Connect and read timeouts (5 s, 10 s) turn a server that never answers into an
            // IOException, which the catch below reports as a failure.
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (token != null) {
                // The token is sent as the whole header value, with no scheme prefix.
                c.setRequestProperty("Authorization", token);
            }
            if (body != null) {
                // Output must be enabled before getOutputStream; requests without a body skip
                // this.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            // For statuses of 400 and above the body is read from the error stream. That stream
            // can be null, which leaves the result empty.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    s.transferTo(bytes);
                }
            }
            // A 401 is not thrown here: its body is returned, so call fails on the reply's code
            // and includes the reply in the message.
            if (status >= 400 && status != 401) {
                throw new AssertionError(method + " " + path + " -> HTTP " + status);
            }
            return bytes.toString(StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Wrapping the IOException keeps the helpers free of throws clauses, and the message
            // names the method and path.
            throw new AssertionError(method + " " + path, e);
        }
    }
}
