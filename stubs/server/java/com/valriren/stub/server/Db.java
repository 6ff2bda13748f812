// Stand-in backend (test helper, not app code): the in-memory state of the stand-in server
// (accounts, tokens, SMS codes, uploads, objects, feedback, sleep records, music use, CES data,
// questionnaire answers) and the seed data it starts from (stubserver/seed.json).
package com.valriren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Loads tracks, update packages and an optional demo account from the seed JSON when constructed,
 * then lets callers read and change the same maps, lists and id counters directly. Accounts,
 * tokens, SMS codes, uploads and records live only in these fields, so they last only as long as
 * this object, whereas a real backend keeps accounts across restarts.
 */
final class Db {

    static final String SEED_RESOURCE = "/stubserver/seed.json";
    static final long TOKEN_TTL_MS = 7L * 24 * 3600 * 1000;
    static final long SMS_TTL_MS = 5L * 60 * 1000;

    static final class User {
        int id;
        String phone;
        byte[] salt;
        byte[] hash;
        String nickName;
        int age;
        String sex;
        String height;
        String weight;
        String provinceCode;
        String cityCode;
        String districtCode;
        String location;
        String marriage;
        String picture; // path on this server
        final Set<Integer> favourites = new LinkedHashSet<>();
        final Map<Integer, Integer> playCounts = new HashMap<>();
        final Map<Integer, Integer> listenSeconds = new HashMap<>();
    }

    static final class Session {
        int userId;
        long expires;
    }

    static final class Sms {
        String code;
        long expires;
    }

    static final class Stored {
        String name;
        String contentType;
        byte[] data;
    }

    static final class Feedback {
        long id;
        int userId;
        String problemType;
        String title;
        String problemContent;
        List<String> problemPics = new ArrayList<>();
        String problemTime;
        String answerContent;
        String answerTime;
        List<String> answerPics = new ArrayList<>();
        boolean browseTag;
    }

    static final class SleepRecord {
        int id;
        int userId;
        String deviceNumber;
        String deviceName;
        String dirPath;
        long created;
        SleepAnalysis.Result result;
    }

    static final class CesRecord {
        int id;
        int userId;
        String cesLevel;
        String presetTime;
        String actualTime;
        long created;
    }

    static final class Prescription {
        int id;
        int userId;
        String deviceNumber;
        String deviceName;
        int intensity;
        int durationSeconds;
    }

    static final class Track {
        int id;
        String name;
        String labels;
        int seconds;
        boolean recommend;
        byte[] wav;
        byte[] png;
    }

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Stored> files = new HashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<SleepRecord> records = new ArrayList<>();
    final List<CesRecord> cesRecords = new ArrayList<>();
    final List<Prescription> prescriptions = new ArrayList<>();
    final List<JsonObject> answers = new ArrayList<>();
    final Map<Integer, Track> tracks = new LinkedHashMap<>();
    final Map<String, Stored> media = new HashMap<>();
    int nextUserId = 1001;
    long nextFeedbackId = 1;
    int nextRecordId = 1;
    int nextCesId = 1;
    int nextPrescriptionId = 1;
    int nextFileId = 1;

    Db(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("music")) {
            JsonObject m = e.getAsJsonObject();
            Track t = new Track();
            t.id = m.get("id").getAsInt();
            t.name = m.get("name").getAsString();
            t.labels = m.get("labels").getAsString();
            t.seconds = m.get("seconds").getAsInt();
            t.recommend = m.has("recommend") && m.get("recommend").getAsBoolean();
            t.wav = Media.wavTone(m.get("freq").getAsDouble(), t.seconds);
            t.png = Media.png(64, 64, Integer.parseInt(m.get("color").getAsString(), 16));
            tracks.put(t.id, t);
            media.put("music/" + t.id + ".wav", stored(t.id + ".wav", "audio/wav", t.wav));
            media.put("music/" + t.id + ".png", stored(t.id + ".png", "image/png", t.png));
        }
        for (JsonElement e : seed.getAsJsonArray("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            String name = v.get("fileName").getAsString();
            media.put("app/" + name, stored(name, "application/vnd.android.package-archive",
                    Media.packagePlaceholder(name, v.get("versionName").getAsString())));
        }
        JsonObject demo = seed.getAsJsonObject("demoAccount");
        if (demo != null) {
            User u = newUser(demo.get("phone").getAsString(), demo.get("password").getAsString());
            u.nickName = text(demo, "nickName", u.nickName);
            u.sex = text(demo, "sex", null);
            u.age = demo.has("age") ? demo.get("age").getAsInt() : 0;
            u.height = text(demo, "height", null);
            u.weight = text(demo, "weight", null);
            u.marriage = text(demo, "marriage", null);
        }
    }

    static JsonObject loadSeed(String path) throws IOException {
        if (path != null) {
            return JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject();
        }
        try (InputStream in = Db.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        Path file = Paths.get("stubs/server/resources" + SEED_RESOURCE);
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static String text(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static Stored stored(String name, String type, byte[] data) {
        Stored s = new Stored();
        s.name = name;
        s.contentType = type;
        s.data = data;
        return s;
    }

    // ---- accounts ----

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        setPassword(u, password);
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = new byte[16];
        random.nextBytes(u.salt);
        u.hash = hash(password, u.salt);
    }

    boolean checkPassword(User u, String password) {
        return password != null && java.security.MessageDigest.isEqual(u.hash, hash(password, u.salt));
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        Session s = new Session();
        s.userId = u.id;
        s.expires = System.currentTimeMillis() + TOKEN_TTL_MS;
        sessions.put(sb.toString(), s);
        return sb.toString();
    }

    User userOf(String token) {
        if (token == null) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return users.get(s.userId);
    }

    void revokeAll(User u) {
        sessions.values().removeIf(s -> s.userId == u.id);
    }

    void deleteUser(User u) {
        revokeAll(u);
        users.remove(u.id);
        feedbacks.removeIf(f -> f.userId == u.id);
        records.removeIf(r -> r.userId == u.id);
        cesRecords.removeIf(c -> c.userId == u.id);
        prescriptions.removeIf(p -> p.userId == u.id);
        answers.removeIf(a -> a.get("userId").getAsInt() == u.id);
        smsCodes.keySet().removeIf(k -> k.startsWith(u.phone + "#"));
    }

    /** A new random 6-digit code for (phone, type), written to the log as the SMS service's stand-in. */
    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        Sms s = new Sms();
        s.code = code;
        s.expires = System.currentTimeMillis() + SMS_TTL_MS;
        smsCodes.put(phone + "#" + type, s);
        lastSms.put(phone, code);
        System.out.println("[stub-sms] phone=" + phone + " type=" + type + " code=" + code);
        return code;
    }

    /** True once for a matching, unexpired code; the code is used up. */
    boolean useSms(String phone, String type, String code) {
        Sms s = smsCodes.get(phone + "#" + type);
        if (s == null || code == null || s.expires < System.currentTimeMillis() || !s.code.equals(code.trim())) return false;
        smsCodes.remove(phone + "#" + type);
        return true;
    }

    // ---- files ----

    /** Keeps an upload and returns its path on this server. */
    String keepFile(String name, String contentType, byte[] data) {
        String safe = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String id = String.valueOf(nextFileId++);
        files.put(id, stored(safe, contentType, data));
        return "/files/" + id + "/" + safe;
    }

    /** Objects stored under dir (any prefix before it, e.g. a bucket), directly in that folder. */
    List<byte[]> objectsIn(String dir) {
        String d = dir.replaceAll("^/+|/+$", "") + "/";
        List<byte[]> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            String k = e.getKey();
            int i = k.indexOf(d);
            if (i < 0 || (i > 0 && k.charAt(i - 1) != '/')) continue;
            String rest = k.substring(i + d.length());
            if (!rest.isEmpty() && !rest.contains("/")) out.add(e.getValue());
        }
        return out;
    }

    JsonArray array(String key) {
        return seed.getAsJsonArray(key);
    }
}
