// Stand-in backend (test helper, not app code): the handlers of the gate-way API the app calls
// (account, profile, feedback, version, music, questionnaires, dream test, CES, sleep records and
// their day/week/month analysis). Paths are those after "/gate-way/" in the app's URLs.
package com.valriren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Api {

    /**
     * Matched with String.matches, so the whole value must fit: eleven digits with a leading 1,
     * for example "13800000000"; ten digits, a leading 2, spaces or a country prefix all fail.
     */
    private static final String PHONE = "^1\\d{10}$";
    /**
     * The seven component keys every questionnaire result carries, each starting at 0 and in this
     * order; a topic's "component" adds its score to one of them, and a name outside this list is
     * still merged in and appears after these seven.
     */
    private static final String[] COMPONENTS = {"sleepQuality", "fallAsleepTime", "sleepTime", "sleepEfficiency",
            "sleepDisorders", "hypnotics", "daytimeDysfunction"};

    /**
     * Receives the route registrations; db is read from it once in the constructor, so both fields
     * refer to the same store for the life of this object.
     */
    private final StubServer server;
    private final Db db;

    Api(StubServer server) {
        this.server = server;
        this.db = server.db;
    }

    /**
     * Wires every handler to its path. `this::register` below resolves to register(Req), not to
     * this method, because the route needs a request parameter. The three save paths share one
     * handler, so older and newer app versions store records the same way.
     */
    void register() {
        // account
        server.route("auth/appLogin", this::login);
        server.route("auth/appSendSmsCode", this::sendSms);
        server.route("auth/appRegister", this::register);
        server.route("auth/appReSetPassWord", this::resetPassword);
        server.route("auth/app/appLogout", this::logout);
        server.route("auth/app/refresh", this::refresh);
        server.route("system/appUser/app/cancelAppUserInfo", this::cancelAccount);
        server.route("system/appUser/app/appModifyPassWord", this::modifyPassword);
        server.route("system/appUser/app/getAppUserInfo", r -> userInfo(r, r.user()));
        server.route("system/appUser/app/uploadUserAvatar", this::uploadAvatar);
        server.route("system/appUser/app/updateAppUserInfo", this::updateUserInfo);
        // feedback and files
        server.route("system/feedback/app/type", r -> {
            r.user();
            return db.array("feedbackTypes");
        });
        server.route("system/oss/app/uploadFiles", this::uploadFile);
        server.route("system/feedback/app/add", this::addFeedback);
        server.route("system/feedback/app/list", this::listFeedback);
        // Only a prefix is routed here; deleteFeedback cuts the id off the path using the same
        // literal, so the two strings must stay identical.
        server.prefixRoute("system/feedback/app/del/", this::deleteFeedback);
        server.route("system/version/app/getLatestByDeviceType", this::latestVersion);
        // music
        server.route("system/music/app/getMusicInfoListPage", this::musicPage);
        server.route("system/music/app/getRecommendMusicList", this::recommendMusic);
        server.route("system/music/app/getFavoritesMusicListPage", this::favouritePage);
        server.route("system/userMusic/app/updateMusicFavorites", this::updateFavourite);
        server.route("system/music/app/updateMusicPlayCount", this::updatePlayCount);
        server.route("system/music/app/updateMusicDuration", this::updateDuration);
        server.route("system/music/app/getMusicPlayCount", this::playCounts);
        // questionnaires and dream test
        server.route("system/category/app/list", this::scaleList);
        server.route("system/category/app/info", this::scaleInfo);
        server.route("system/record/app/submit", this::submitScale);
        server.route("system/title/app/list", this::dreamQuestions);
        server.route("system/title/app/saveQuestionRecord", this::saveDreamTest);
        // CES
        server.route("system/cesRecord/app/saveCesRecord", this::saveCes);
        server.route("system/cesRecord/app/updateCesRecord", this::updateCes);
        server.route("system/cesRecord/app/recommend", this::cesRecommend);
        server.route("system/prescription/app/saveAppPrescription", this::savePrescription);
        server.route("system/prescription/app/getRecommendIntensityAndDuration", this::recommendPrescription);
        // sleep records
        server.route("system/sleepRecord/app/saveSleepRecordV4", this::saveSleepRecord);
        server.route("system/sleepRecord/app/saveSleepRecordV3", this::saveSleepRecord);
        server.route("system/sleepRecord/app/saveSleepRecord", this::saveSleepRecord);
        // Both record routes go through record(r), which only finds records owned by the caller.
        server.route("system/sleepRecord/app/getSleepRecordResult", r -> day(record(r)));
        server.route("system/sleepRecord/app/getSleepRecordReport", r -> report(r.user(), record(r)));
        server.route("system/sleepRecord/app/getSleepRecordPage", this::recordPage);
        server.route("system/sleepRecord/app/getDayAnalysisResult", this::dayAnalysis);
        server.route("system/sleepRecord/app/getWeekAnalysisResult", this::weekAnalysis);
        server.route("system/sleepRecord/app/getMonthAnalysisResult", this::monthAnalysis);
    }

    /**
     * Returned, not thrown, so callers write `throw fail(...)`; the message becomes the error text
     * sent back with code 500.
     */
    static StubServer.ApiError fail(String msg) {
        return new StubServer.ApiError(500, msg);
    }

    /**
     * Local time with seconds. listFeedback reads the first ten characters as an ISO date, so this
     * pattern and that substring must change together.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- account ----

    private Db.User existing(String phone) {
        // Shared lookup for flows that need an existing account; an unknown phone always fails
        // with the not-registered message.
        Db.User u = db.byPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        return u;
    }

    private static void checkNewPassword(String pwd) {
        // Length in chars, inclusive at both ends: 5 characters fails, 6 and 20 pass, 21 fails.
        if (pwd.length() < 6 || pwd.length() > 20) throw fail("密码长度需为6-20位");
    }

    /**
     * The account is looked up before the credential check, so an unknown phone gets the
     * not-registered message whichever loginType is used. Type "1" checks the password; type "2"
     * checks an SMS code of type "4", the same type sendSms accepts for existing accounts. The
     * phone doubles as userName.
     */
    private Object login(StubServer.Req r) {
        String type = r.need("loginType");
        String phone = r.need("phone");
        Db.User u = existing(phone);
        if (type.equals("1")) {
            if (!db.checkPassword(u, r.str("password"))) throw fail("手机号或密码错误");
        } else if (type.equals("2")) {
            if (!db.useSms(phone, "4", r.str("verifyCode"))) throw fail("验证码错误或已过期");
        } else {
            throw fail("不支持的登录方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", db.newToken(u));
        o.addProperty("userName", u.phone);
        return o;
    }

    /**
     * The SMS type decides the precondition: "3" (used by register) needs a phone that is not yet
     * registered, while "2", "4" and "5" (used by reset, SMS login and account cancellation) need
     * an existing account. The code is only issued after these checks pass.
     */
    private Object sendSms(StubServer.Req r) {
        String phone = r.need("phone");
        String type = r.need("type");
        if (!phone.matches(PHONE)) throw fail("请输入正确的手机号码");
        switch (type) {
            case "3":
                if (db.byPhone(phone) != null) throw fail("该手机号已注册");
                break;
            case "2":
            case "4":
            case "5":
                existing(phone);
                break;
            default:
                throw fail("不支持的短信类型");
        }
        db.sendSms(phone, type);
        return "ok";
    }

    /**
     * Checks run cheapest first: phone format, phone not taken, password length, and only then the
     * type-"3" SMS code. The new user's id is the response.
     */
    private Object register(StubServer.Req r) {
        String phone = r.need("phone");
        String pwd = r.need("password");
        if (!phone.matches(PHONE)) throw fail("请输入正确的手机号码");
        if (db.byPhone(phone) != null) throw fail("该手机号已注册");
        checkNewPassword(pwd);
        if (!db.useSms(phone, "3", r.str("verifyCode"))) throw fail("验证码错误或已过期");
        return db.newUser(phone, pwd).id;
    }

    /**
     * The password is set before revokeAll, so every session issued under the old password is
     * dropped once the new one is in place.
     */
    private Object resetPassword(StubServer.Req r) {
        String phone = r.need("phone");
        String pwd = r.need("newPassword");
        Db.User u = existing(phone);
        checkNewPassword(pwd);
        if (!db.useSms(phone, "2", r.str("verifyCode"))) throw fail("验证码错误或已过期");
        db.setPassword(u, pwd);
        db.revokeAll(u);
        return true;
    }

    private Object logout(StubServer.Req r) {
        // Always answers true, whether or not the token had a session.
        db.sessions.remove(r.token());
        return true;
    }

    private Object refresh(StubServer.Req r) {
        // The new expiry is counted from now, not added to the old expiry, so repeated refreshes
        // never push it further than one TTL ahead.
        db.sessions.get(r.token()).expires = System.currentTimeMillis() + Db.TOKEN_TTL_MS;
        return true;
    }

    /**
     * The phone in the request must equal the logged-in account's phone, so a session cannot
     * cancel another account; the code used is of type "5".
     */
    private Object cancelAccount(StubServer.Req r) {
        Db.User u = r.user();
        String phone = r.need("phone");
        if (!phone.equals(u.phone)) throw fail("手机号与当前账号不一致");
        if (!db.useSms(phone, "5", r.str("verifyCode"))) throw fail("验证码错误或已过期");
        db.deleteUser(u);
        return 1;
    }

    /**
     * The confirmation is compared before the old password is verified, and the length rule is
     * checked only after both, so a wrong old password is reported even for a too-short new one.
     */
    private Object modifyPassword(StubServer.Req r) {
        Db.User u = r.user();
        String oldPwd = r.need("oldPassword");
        String newPwd = r.need("newPassword");
        if (!newPwd.equals(r.str("confirmPassword"))) throw fail("两次输入的新密码不一致");
        if (!db.checkPassword(u, oldPwd)) throw fail("原密码错误");
        checkNewPassword(newPwd);
        db.setPassword(u, newPwd);
        return true;
    }

    /**
     * Takes the user explicitly so updateUserInfo can return the freshly edited profile; the
     * stored picture path is turned into an absolute URL through r.abs.
     */
    private Object userInfo(StubServer.Req r, Db.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.phone);
        o.addProperty("phone", u.phone);
        o.addProperty("nickName", u.nickName);
        o.addProperty("age", u.age);
        o.addProperty("sex", u.sex);
        o.addProperty("height", u.height);
        o.addProperty("weight", u.weight);
        o.addProperty("provinceCode", u.provinceCode);
        o.addProperty("cityCode", u.cityCode);
        o.addProperty("districtCode", u.districtCode);
        o.addProperty("location", u.location);
        o.addProperty("marriage", u.marriage);
        o.addProperty("picture", r.abs(u.picture));
        return o;
    }

    /**
     * An empty upload is refused before anything is stored. A missing file name falls back to
     * "avatar" and a missing type to JPEG; the stored path replaces the user's picture and its
     * absolute form is returned.
     */
    private Object uploadAvatar(StubServer.Req r) {
        Db.User u = r.user();
        Multipart.Part p = r.file();
        if (p.data.length == 0) throw fail("上传文件为空");
        u.picture = db.keepFile(p.fileName == null ? "avatar" : p.fileName, type(p, "image/jpeg"), p.data);
        return r.abs(u.picture);
    }

    private static String type(Multipart.Part p, String def) {
        // A null or empty content type gives the default; any other value is kept as sent.
        return p.contentType == null || p.contentType.isEmpty() ? def : p.contentType;
    }

    /**
     * Every field is optional and only a present key changes it. districtCode and areaCode are
     * aliases (districtCode wins), as are sex and gender. The nickname is trimmed for storage but
     * its length limit is checked before trimming, so "  ab  " counts six chars and is stored as
     * "ab".
     */
    private Object updateUserInfo(StubServer.Req r) {
        Db.User u = r.user();
        String v;
        if ((v = r.str("nickName")) != null) {
            if (v.trim().isEmpty() || v.length() > 30) throw fail("昵称长度需为1-30个字符");
            u.nickName = v.trim();
        }
        // the profile screen sends "-" for a field the user has not set yet: that leaves it unset
        if ((v = given(r, "height")) != null) u.height = number(v, "身高");
        if ((v = given(r, "weight")) != null) u.weight = number(v, "体重");
        if ((v = r.str("provinceCode")) != null) u.provinceCode = v;
        if ((v = r.str("cityCode")) != null) u.cityCode = v;
        if ((v = r.str("districtCode")) != null || (v = r.str("areaCode")) != null) u.districtCode = v;
        if ((v = r.str("location")) != null) u.location = v;
        if ((v = given(r, "sex")) != null || (v = given(r, "gender")) != null) u.sex = v;
        if ((v = given(r, "marriage")) != null) u.marriage = v;
        // given() only tells whether age was sent and not "-"; the value itself comes from r.intOf
        // with 0 as its fallback, and is then held to 0..150.
        if (given(r, "age") != null) {
            int age = r.intOf("age", 0);
            if (age < 0 || age > 150) throw fail("年龄不正确");
            u.age = age;
        }
        return userInfo(r, u);
    }

    /**
     * Absent keys and a "-" placeholder, even with spaces around it, both read as not given; any
     * other value is returned untrimmed.
     */
    private static String given(StubServer.Req r, String key) {
        String v = r.str(key);
        return v == null || v.trim().equals("-") ? null : v;
    }

    /**
     * A blank value is stored as an empty string, clearing the field. Otherwise the trimmed text
     * must parse to a number in (0, 500] and is kept as typed, so " 172.5 " is stored as "172.5",
     * while "0" or "600" fail with the field's name in the message.
     */
    private static String number(String v, String what) {
        String t = v.trim();
        if (t.isEmpty()) return t;
        double d = SleepAnalysis.num(t);
        if (Double.isNaN(d) || d <= 0 || d > 500) throw fail(what + "格式不正确");
        return t;
    }

    // ---- feedback, files, version ----

    private Object uploadFile(StubServer.Req r) {
        // The caller's user is not used, but the lookup still runs first, before the file is read.
        r.user();
        Multipart.Part p = r.file();
        if (p.data.length == 0) throw fail("上传文件为空");
        String path = db.keepFile(p.fileName, type(p, "application/octet-stream"), p.data);
        // The returned name is the last segment of the path the store chose, which can differ from
        // the uploaded name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject o = new JsonObject();
        o.addProperty("fileName", name);
        o.addProperty("imageRelativePath", path);
        o.addProperty("store", r.abs(path));
        o.addProperty("fileSize", String.valueOf(p.data.length));
        int dot = name.lastIndexOf('.');
        // Extension of that stored name in lower case, or "" without a dot: "scan.PNG" gives
        // "png".
        o.addProperty("format", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return o;
    }

    /**
     * problemType must be 1 to 6; the id comes from a counter in db and is returned as an int. The
     * picture limit is checked before the feedback is added, so a rejected request leaves nothing
     * behind.
     */
    private Object addFeedback(StubServer.Req r) {
        Db.User u = r.user();
        int type = r.intOf("problemType", 0);
        if (type < 1 || type > 6) throw fail("请选择问题类型");
        String title = r.need("title");
        String content = r.need("problemContent");
        Db.Feedback f = new Db.Feedback();
        f.id = db.nextFeedbackId++;
        f.userId = u.id;
        f.problemType = String.valueOf(type);
        f.title = title;
        f.problemContent = content;
        f.problemTime = now();
        // problemPics may arrive as a JSON array, as a string holding a JSON array, or as a
        // comma-separated string: "a.png, b.png" becomes two trimmed entries, and an empty string
        // gives none.
        JsonElement pics = r.params.get("problemPics");
        if (pics != null && pics.isJsonPrimitive()) {
            String s = pics.getAsString().trim();
            // Setting pics to null for the comma form keeps the array loop below from running a
            // second time over the same value.
            pics = s.startsWith("[") ? JsonParser.parseString(s) : null;
            if (pics == null && !s.isEmpty()) for (String p : s.split(",")) f.problemPics.add(p.trim());
        }
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement e : pics.getAsJsonArray()) if (!e.isJsonNull()) f.problemPics.add(e.getAsString());
        }
        if (f.problemPics.size() > 4) throw fail("最多上传4张图片");
        db.feedbacks.add(f);
        return (int) f.id;
    }

    private Object listFeedback(StubServer.Req r) {
        Db.User u = r.user();
        // Page number is at least 1 and page size is held to 1..100, defaulting to 20;
        // listFeedback, page and recordPage all use these same bounds.
        int pageNum = Math.max(1, r.intOf("pageNum", 1));
        int pageSize = Math.max(1, Math.min(100, r.intOf("pageSize", 20)));
        String day = r.str("problemTime");
        LocalDate filter = day == null || day.trim().isEmpty() ? null : date(day);
        List<Db.Feedback> mine = new ArrayList<>();
        for (Db.Feedback f : db.feedbacks) {
            if (f.userId != u.id) continue;
            // Only day-level filtering: the date part of problemTime is compared with the
            // requested day, ignoring the time.
            if (filter != null && !LocalDate.parse(f.problemTime.substring(0, 10)).equals(filter)) continue;
            mine.add(f);
        }
        // Newest first, since ids only grow.
        mine.sort(Comparator.comparingLong((Db.Feedback f) -> f.id).reversed());
        JsonArray rows = new JsonArray();
        // Slice of the sorted list: page 2 of size 20 covers indices 20 to 39, cut at the list's
        // end; a page past the end gives empty rows while total still counts every match.
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            Db.Feedback f = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("problemType", f.problemType);
            o.addProperty("problemTime", f.problemTime);
            o.addProperty("title", f.title);
            o.addProperty("problemContent", f.problemContent);
            o.add("problemPics", strings(f.problemPics));
            o.addProperty("answerContent", f.answerContent);
            o.addProperty("answerTime", f.answerTime);
            o.add("answerPics", strings(f.answerPics));
            o.addProperty("browseTag", f.browseTag);
            // The poster's name and phone are taken from the current user, which is the owner of
            // every row listed.
            o.addProperty("nickName", u.nickName);
            o.addProperty("phone", u.phone);
            o.addProperty("userId", u.id);
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("total", mine.size());
        return o;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    /**
     * The id is whatever follows the route prefix. Only the caller's own feedback is removed, so
     * an unknown id and another user's id both give the same not-found message.
     */
    private Object deleteFeedback(StubServer.Req r) {
        Db.User u = r.user();
        long id;
        try {
            id = Long.parseLong(r.path.substring("system/feedback/app/del/".length()).trim());
        } catch (NumberFormatException e) {
            throw fail("反馈编号不正确");
        }
        boolean removed = db.feedbacks.removeIf(f -> f.id == id && f.userId == u.id);
        if (!removed) throw fail("反馈记录不存在");
        return 1;
    }

    /**
     * deviceType defaults to "2". Among the seeded versions for that type the highest
     * versionNumber wins; the comparison is strictly greater, so of two equal numbers the first
     * listed is kept. The file is served under /media/app/, given both relative and absolute.
     */
    private Object latestVersion(StubServer.Req r) {
        r.user();
        String deviceType = r.str("deviceType") == null ? "2" : r.str("deviceType");
        JsonObject best = null;
        for (JsonElement e : db.array("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("deviceType").getAsString().equals(deviceType)) continue;
            if (best == null || compareVersion(v.get("versionNumber").getAsString(), best.get("versionNumber").getAsString()) > 0) best = v;
        }
        if (best == null) throw fail("暂无版本信息");
        String path = "/media/app/" + best.get("fileName").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", best.get("id").getAsInt());
        o.addProperty("fileName", best.get("fileName").getAsString());
        o.addProperty("apkAddress", path);
        o.addProperty("downloadUrl", r.abs(path));
        o.addProperty("versionName", best.get("versionName").getAsString());
        o.addProperty("versionNumber", best.get("versionNumber").getAsString());
        o.addProperty("isUpdate", best.get("isUpdate").getAsBoolean());
        return o;
    }

    /**
     * Compares dot-separated segments as integers, so "1.10" is above "1.9". Missing segments
     * count as 0, making "1.2" equal to "1.2.0", and a segment that is not a number also counts as
     * 0.
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- music ----

    private JsonObject music(StubServer.Req r, Db.User u, Db.Track t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("store", r.abs("/media/music/" + t.id + ".wav"));
        o.addProperty("image", r.abs("/media/music/" + t.id + ".png"));
        o.addProperty("imageRelativePath", "/media/music/" + t.id + ".png");
        o.addProperty("duration", String.format(Locale.ROOT, "%02d:%02d", t.seconds / 60, t.seconds % 60));
        o.addProperty("playCount", u.playCounts.getOrDefault(t.id, 0));
        o.addProperty("isFavorated", u.favourites.contains(t.id));
        o.addProperty("format", "wav");
        o.addProperty("fileSize", String.valueOf(t.wav.length));
        o.addProperty("labels", t.labels);
        o.addProperty("enableFlag", "0");
        o.addProperty("delFlag", "0");
        return o;
    }

    private Db.Track track(StubServer.Req r) {
        // A missing or unknown musicId (-1 when absent) fails with the not-found message.
        Db.Track t = db.tracks.get(r.intOf("musicId", -1));
        if (t == null) throw fail("音乐不存在");
        return t;
    }

    /**
     * Same paging bounds as the feedback list. totalPage rounds up: 45 rows at size 20 gives 3
     * pages, and no rows gives 0.
     */
    private JsonObject page(StubServer.Req r, Db.User u, List<Db.Track> all, String label) {
        int pageNum = Math.max(1, r.intOf("pageNum", 1));
        int pageSize = Math.max(1, Math.min(100, r.intOf("pageSize", 20)));
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) records.add(music(r, u, all.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalRows", all.size());
        o.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        o.addProperty("label", label);
        o.add("records", records);
        return o;
    }

    private Object musicPage(StubServer.Req r) {
        Db.User u = r.user();
        String label = null;
        // The app may send the category under any of these keys; the first non-blank one wins and
        // must equal a track's labels string exactly. With none, every track is listed in
        // db.tracks iteration order.
        for (String k : new String[]{"labels", "label", "category", "labelId", "type"}) {
            if (r.str(k) != null && !r.str(k).trim().isEmpty()) {
                label = r.str(k).trim();
                break;
            }
        }
        List<Db.Track> list = new ArrayList<>();
        for (Db.Track t : db.tracks.values()) if (label == null || t.labels.equals(label)) list.add(t);
        return page(r, u, list, label == null ? "" : label);
    }

    private Object recommendMusic(StubServer.Req r) {
        Db.User u = r.user();
        List<Db.Track> list = new ArrayList<>();
        for (Db.Track t : db.tracks.values()) if (t.recommend) list.add(t);
        // most played by this user first
        list.sort(Comparator.comparingInt((Db.Track t) -> -u.playCounts.getOrDefault(t.id, 0)).thenComparingInt(t -> t.id));
        JsonArray a = new JsonArray();
        for (Db.Track t : list) a.add(music(r, u, t));
        return a;
    }

    private Object favouritePage(StubServer.Req r) {
        Db.User u = r.user();
        List<Db.Track> list = new ArrayList<>();
        // Favourite ids whose track no longer exists are skipped rather than failing; the order is
        // that of the favourites collection.
        for (Integer id : u.favourites) if (db.tracks.containsKey(id)) list.add(db.tracks.get(id));
        return page(r, u, list, "");
    }

    private Object updateFavourite(StubServer.Req r) {
        Db.User u = r.user();
        Db.Track t = track(r);
        String type = r.need("type");
        // "1" adds and "0" removes; adding an existing favourite or removing a missing one goes
        // through the collection's own add and remove.
        if (type.equals("1")) u.favourites.add(t.id);
        else if (type.equals("0")) u.favourites.remove(t.id);
        else throw fail("type 只能为 0 或 1");
        return music(r, u, t);
    }

    private Object updatePlayCount(StubServer.Req r) {
        Db.User u = r.user();
        Db.Track t = track(r);
        // merge starts an unplayed track at 1.
        u.playCounts.merge(t.id, 1, Integer::sum);
        return music(r, u, t);
    }

    private Object updateDuration(StubServer.Req r) {
        Db.User u = r.user();
        Db.Track t = track(r);
        // Any of the formats seconds() reads is accepted, and the value is added to the user's
        // running total for this track.
        int seconds = seconds(r.need("duration"));
        int total = u.listenSeconds.merge(t.id, seconds, Integer::sum);
        // The running total as hours, minutes and seconds: 3725 s gives "01:02:05".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }

    private Object playCounts(StubServer.Req r) {
        Db.User u = r.user();
        JsonArray a = new JsonArray();
        for (JsonElement e : db.array("musicLabels")) {
            JsonObject l = e.getAsJsonObject();
            int label = l.get("labels").getAsInt();
            int count = 0;
            for (Db.Track t : db.tracks.values()) {
                // Label 99 stands for the recommended set and sums the recommended tracks; any
                // other label sums the tracks whose labels equal its number written as text.
                if (label == 99 ? t.recommend : t.labels.equals(String.valueOf(label))) count += u.playCounts.getOrDefault(t.id, 0);
            }
            JsonObject o = new JsonObject();
            o.addProperty("labels", label);
            o.addProperty("labelName", l.get("labelName").getAsString());
            o.addProperty("playCount", count);
            a.add(o);
        }
        return a;
    }

    /** "mm:ss", "hh:mm:ss" or plain seconds. */
    static int seconds(String s) {
        String t = s.trim();
        try {
            if (!t.contains(":")) return (int) Double.parseDouble(t);
            int v = 0;
            for (String p : t.split(":")) v = v * 60 + Integer.parseInt(p.trim());
            return v;
        } catch (NumberFormatException e) {
            throw fail("时长格式不正确：" + s);
        }
    }

    // ---- questionnaires ----

    private JsonObject scale(int id) {
        // Linear scan of the seeded scales; an unknown id fails.
        for (JsonElement e : db.array("scales")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw fail("量表不存在");
    }

    private Object scaleList(StubServer.Req r) {
        r.user();
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.array("scales")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", s.get("id").getAsInt());
            o.addProperty("name", s.get("name").getAsString());
            o.addProperty("abbr", s.get("abbr").getAsString());
            o.addProperty("sort", s.get("sort").getAsInt());
            rows.add(o);
        }
        // whole body as a table page (the app maps the whole body), with the same page in data too
        JsonObject page = new JsonObject();
        // The list is given twice, at the top level and as a page under data; Raw sends this
        // object as the whole body, so code and msg are set here by hand.
        page.addProperty("total", rows.size());
        page.add("rows", rows);
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "操作成功");
        body.addProperty("total", rows.size());
        body.add("rows", rows);
        body.add("data", page);
        return new StubServer.Raw(body);
    }

    private Object scaleInfo(StubServer.Req r) {
        r.user();
        JsonObject s = scale(r.intOf("id", -1));
        JsonObject o = new JsonObject();
        // Only these keys are copied, so other fields of a seeded scale stay on the server.
        for (String k : new String[]{"id", "name", "abbr", "instruction", "description", "result", "sort"}) o.add(k, s.get(k));
        JsonArray topics = new JsonArray();
        for (JsonElement te : s.getAsJsonArray("topics")) {
            JsonObject t = te.getAsJsonObject();
            JsonObject ot = new JsonObject();
            ot.addProperty("id", t.get("id").getAsInt());
            ot.addProperty("categoryId", s.get("id").getAsInt());
            ot.add("topicLevelOne", t.get("topicLevelOne"));
            ot.add("topicLevelTwo", t.get("topicLevelTwo"));
            ot.addProperty("sort", t.get("sort").getAsInt());
            JsonArray opts = new JsonArray();
            if (t.has("options")) {
                for (JsonElement oe : t.getAsJsonArray("options")) {
                    JsonObject op = oe.getAsJsonObject();
                    // Options are sent without their scores, which are read only in submitScale.
                    JsonObject oo = new JsonObject();
                    oo.addProperty("id", op.get("id").getAsInt());
                    oo.addProperty("topicsId", t.get("id").getAsInt());
                    oo.addProperty("options", op.get("options").getAsString());
                    oo.addProperty("sort", op.get("sort").getAsInt());
                    opts.add(oo);
                }
            }
            ot.add("scaleOptionsScoreList", opts);
            topics.add(ot);
        }
        o.add("scaleTopicsList", topics);
        return o;
    }

    private Object submitScale(StubServer.Req r) {
        Db.User u = r.user();
        int categoryId = r.intOf("categoryId", -1);
        JsonObject s = scale(categoryId);
        JsonElement content = r.params.get("content");
        // content may be a JSON array or a string holding one; a string that is not valid JSON
        // fails in the parser.
        if (content != null && content.isJsonPrimitive()) content = JsonParser.parseString(content.getAsString());
        if (content == null || !content.isJsonArray()) throw fail("缺少答题内容");
        Map<Integer, JsonObject> byTopic = new HashMap<>();
        for (JsonElement e : content.getAsJsonArray()) {
            // Answers are keyed by topicsId; a repeated id keeps the last one, and entries without
            // topicsId are ignored.
            if (e.isJsonObject() && e.getAsJsonObject().has("topicsId")) byTopic.put(e.getAsJsonObject().get("topicsId").getAsInt(), e.getAsJsonObject());
        }
        Map<String, Float> parts = new LinkedHashMap<>();
        for (String c : COMPONENTS) parts.put(c, 0f);
        float total = 0;
        int n = 0;
        // Every topic of the scale, in seeded order, must be answered; n is the 1-based question
        // number used in the messages.
        for (JsonElement te : s.getAsJsonArray("topics")) {
            JsonObject t = te.getAsJsonObject();
            n++;
            JsonObject a = byTopic.get(t.get("id").getAsInt());
            if (a == null) throw fail("请完成第" + n + "题");
            String text = !a.has("text") || a.get("text").isJsonNull() ? null : a.get("text").getAsString();
            String optionId = !a.has("optionsId") || a.get("optionsId").isJsonNull() ? null : a.get("optionsId").getAsString();
            float score;
            if (t.has("options")) {
                JsonObject chosen = null;
                for (JsonElement oe : t.getAsJsonArray("options")) {
                    JsonObject op = oe.getAsJsonObject();
                    // optionsId, when sent, is matched against the option id; only without it is
                    // the answer text matched against the option text. If several options match,
                    // the last one wins.
                    if ((optionId != null && op.get("id").getAsString().equals(optionId.trim()))
                            || (optionId == null && op.get("options").getAsString().equals(text))) chosen = op;
                }
                if (chosen == null) throw fail("请完成第" + n + "题");
                score = chosen.get("score").getAsFloat();
            } else {
                double v = SleepAnalysis.num(text);
                if (Double.isNaN(v) || v < 0) throw fail("第" + n + "题请填写数字");
                score = 0;
                // Numeric answers are scored by the first band whose min is at or below the value,
                // so bands must be listed highest min first: with mins 3, 2, 1, 0, an answer of
                // 2.5 scores the band with min 2. A value below every band scores 0.
                for (JsonElement be : t.getAsJsonArray("numberScore")) {
                    JsonObject b = be.getAsJsonObject();
                    if (v >= b.get("min").getAsDouble()) {
                        score = b.get("score").getAsFloat();
                        break;
                    }
                }
            }
            total += score;
            if (t.has("component")) parts.merge(t.get("component").getAsString(), score, Float::sum);
        }
        String evaluate = "";
        // The overall verdict uses the same first-match rule on the total: with mins 15, 10, 5, 0,
        // a total of 12 gives the min-10 text; no match leaves it empty.
        for (JsonElement be : s.getAsJsonArray("evaluate")) {
            JsonObject b = be.getAsJsonObject();
            if (total >= b.get("min").getAsFloat()) {
                evaluate = b.get("text").getAsString();
                break;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("score", total);
        result.addProperty("evaluate", evaluate);
        for (Map.Entry<String, Float> e : parts.entrySet()) result.addProperty(e.getKey(), e.getValue());
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", u.id);
        kept.addProperty("categoryId", categoryId);
        kept.add("content", content);
        kept.add("result", result);
        kept.addProperty("time", now());
        // The raw answers are kept alongside the result they produced.
        db.answers.add(kept);
        return result;
    }

    private List<JsonObject> dreamList() {
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : db.seed.getAsJsonObject("dreamTest").getAsJsonArray("questions")) qs.add(e.getAsJsonObject());
        // Questions ascend by sort; saveDreamTest pairs the i-th answer letter with the i-th
        // question of this order.
        qs.sort(Comparator.comparingInt(q -> q.get("sort").getAsInt()));
        return qs;
    }

    private Object dreamQuestions(StubServer.Req r) {
        r.user();
        JsonArray a = new JsonArray();
        for (JsonObject q : dreamList()) {
            JsonObject o = new JsonObject();
            // Per-letter scores and grades are not sent, only the texts.
            for (String k : new String[]{"sort", "title", "questionA", "questionB", "questionC", "questionD"}) o.add(k, q.get(k));
            a.add(o);
        }
        return a;
    }

    private Object saveDreamTest(StubServer.Req r) {
        Db.User u = r.user();
        // the answers are one "A,B,C,..." value; its key is the caller's choice
        String answer = null;
        // The first parameter whose value is a comma list of letters A to D is taken, so which key
        // wins depends on r.params iteration order when more than one matches.
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("\\s*[A-Da-d](\\s*,\\s*[A-Da-d])*\\s*")) {
                answer = e.getValue().getAsString();
                break;
            }
        }
        if (answer == null) throw fail("缺少答题记录");
        // Spaces are dropped and letters upper-cased: "a, b ,C" becomes A, B and C.
        String[] letters = answer.replace(" ", "").toUpperCase(Locale.ROOT).split(",");
        List<JsonObject> qs = dreamList();
        if (letters.length != qs.size()) throw fail("请确认全部题目作答完成后再提交！");
        int score = 0;
        // The total is the sum of each question's score for its letter.
        for (int i = 0; i < qs.size(); i++) score += qs.get(i).getAsJsonObject("scores").get(letters[i]).getAsInt();
        JsonObject grade = null;
        // Grades are tested in seeded order and the first whose min is at or below the score wins,
        // so they must be listed from highest min down; no match fails.
        for (JsonElement g : db.seed.getAsJsonObject("dreamTest").getAsJsonArray("grades")) {
            if (score >= g.getAsJsonObject().get("min").getAsInt()) {
                grade = g.getAsJsonObject();
                break;
            }
        }
        if (grade == null) throw fail("评分等级未配置");
        JsonObject o = new JsonObject();
        o.addProperty("score", score);
        o.addProperty("legal", grade.get("legal").getAsString());
        o.addProperty("suggert", grade.get("suggert").getAsString());
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", u.id);
        kept.addProperty("dreamTest", answer);
        kept.add("result", o);
        kept.addProperty("time", now());
        db.answers.add(kept);
        return o;
    }

    // ---- CES ----

    private Object saveCes(StubServer.Req r) {
        Db.User u = r.user();
        int level = r.intOf("cesLevel", -1);
        // Level 1 to 12 inclusive.
        if (level < 1 || level > 12) throw fail("强度档位不正确");
        String preset = r.need("presetTime");
        // The preset is parsed only to check it is positive; it is stored as the text sent. A new
        // session has not run yet, so actualTime starts at zero.
        if (seconds(preset) <= 0) throw fail("时长不正确");
        Db.CesRecord c = new Db.CesRecord();
        c.id = db.nextCesId++;
        c.userId = u.id;
        c.cesLevel = String.valueOf(level);
        c.presetTime = preset;
        c.actualTime = "00:00";
        c.created = System.currentTimeMillis();
        db.cesRecords.add(c);
        return cesInfo(c);
    }

    private static JsonObject cesInfo(Db.CesRecord c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        // userId is sent as text here, while id stays numeric.
        o.addProperty("userId", String.valueOf(c.userId));
        o.addProperty("cesLevel", c.cesLevel);
        o.addProperty("actualTime", c.actualTime);
        o.addProperty("presetTime", c.presetTime);
        return o;
    }

    private Object updateCes(StubServer.Req r) {
        Db.User u = r.user();
        int id = r.intOf("id", -1);
        String actual = r.need("actualTime");
        // Parsing happens before the search, so a malformed time fails even for an unknown id; the
        // text is stored as sent, not reformatted.
        int sec = seconds(actual);
        for (Db.CesRecord c : db.cesRecords) {
            if (c.id == id && c.userId == u.id) {
                if (sec < 0) throw fail("时长不正确");
                c.actualTime = actual;
                return "ok";
            }
        }
        throw fail("记录不存在");
    }

    /** Level most used and mean minutes over the user's last ten CES sessions that ran. */
    private Object cesRecommend(StubServer.Req r) {
        Db.User u = r.user();
        List<Db.CesRecord> ran = new ArrayList<>();
        // Only sessions with a positive actual time count; the last ten are taken in insertion
        // order.
        for (Db.CesRecord c : db.cesRecords) if (c.userId == u.id && seconds(c.actualTime) > 0) ran.add(c);
        List<Db.CesRecord> last = ran.subList(Math.max(0, ran.size() - 10), ran.size());
        JsonObject o = new JsonObject();
        if (last.isEmpty()) {
            o.addProperty("mark", false);
            o.addProperty("cesLevel", 0);
            o.addProperty("recommendTime", 0);
            return o;
        }
        Map<String, Integer> uses = new HashMap<>();
        int bestCount = 0;
        String best = null;
        long totalSec = 0;
        for (Db.CesRecord c : last) {
            // With `>=`, a level that reaches the current top count later replaces the earlier
            // one: levels 3, 5, 3, 5 give counts 1, 1, 2, 2, so 5 is chosen.
            int k = uses.merge(c.cesLevel, 1, Integer::sum);
            if (k >= bestCount) { // ties: the latest
                bestCount = k;
                best = c.cesLevel;
            }
            totalSec += seconds(c.actualTime);
        }
        o.addProperty("mark", true);
        o.addProperty("cesLevel", Integer.parseInt(best));
        // Mean minutes, rounded and at least 1: 1500 s over 10 sessions is 2.5, giving 3, and a
        // single 20 s session gives 0.33, which rounds to 0 and is raised to 1.
        o.addProperty("recommendTime", Math.max(1, Math.round(totalSec / 60f / last.size())));
        return o;
    }

    private Object savePrescription(StubServer.Req r) {
        Db.User u = r.user();
        int intensity = r.intOf("trainingIntensity", -1);
        // Same 1 to 12 range as CES levels.
        if (intensity < 1 || intensity > 12) throw fail("强度档位不正确");
        Db.Prescription p = new Db.Prescription();
        p.id = db.nextPrescriptionId++;
        p.userId = u.id;
        p.deviceNumber = r.str("deviceNumber");
        p.deviceName = r.str("deviceName");
        p.intensity = intensity;
        // Unlike CES, the duration is stored already converted to seconds.
        p.durationSeconds = seconds(r.need("trainingDuration"));
        db.prescriptions.add(p);
        return p.id;
    }

    /** Mean intensity and duration ("mm:ss") of the user's last five saved settings; -1 when none. */
    private Object recommendPrescription(StubServer.Req r) {
        Db.User u = r.user();
        List<Db.Prescription> mine = new ArrayList<>();
        for (Db.Prescription p : db.prescriptions) if (p.userId == u.id) mine.add(p);
        List<Db.Prescription> last = mine.subList(Math.max(0, mine.size() - 5), mine.size());
        JsonObject o = new JsonObject();
        if (last.isEmpty()) {
            o.addProperty("intensity", -1);
            o.addProperty("duration", "");
            return o;
        }
        double in = 0, sec = 0;
        for (Db.Prescription p : last) {
            in += p.intensity;
            sec += p.durationSeconds;
        }
        // Means are rounded to the nearest whole: intensities 4, 5, 5 give 5, and durations 600 s
        // and 900 s give 750 s, shown as "12:30".
        int s = (int) Math.round(sec / last.size());
        o.addProperty("intensity", (int) Math.round(in / last.size()));
        o.addProperty("duration", String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60));
        return o;
    }

    // ---- sleep records ----

    private static long millis(String v) {
        // A missing time is passed on as 0 rather than failing; SleepAnalysis.parseTime signals
        // unparsable input with Long.MIN_VALUE.
        if (v == null || v.trim().isEmpty()) return 0;
        long t = SleepAnalysis.parseTime(v, 0);
        if (t == Long.MIN_VALUE) throw fail("时间格式不正确：" + v);
        return t;
    }

    /**
     * Two modes. With uploaded parts, each is parsed as a JSON object and kept in db.objects under
     * a folder, either the given dir or one built from the phone and the current time. Without
     * parts, a dir is required and the objects already stored under it are read. Either way the
     * documents are analysed and a new record is saved; its id and score are returned.
     */
    private Object saveSleepRecord(StubServer.Req r) {
        Db.User u = r.user();
        long start = millis(r.str("startTime"));
        long end = millis(r.str("endTime"));
        String dir = r.str("fileStorageDirPath");
        List<JsonObject> docs = new ArrayList<>();
        if (!r.files.isEmpty()) {
            String folder = dir != null && !dir.isEmpty() ? dir : "sleep_uploads/" + u.phone + "/" + System.currentTimeMillis();
            int i = 0;
            for (Multipart.Part p : r.files) {
                docs.add(json(p.data));
                // Unnamed parts are keyed by their position, "part0", "part1" and so on.
                String name = p.fileName != null ? p.fileName : "part" + i;
                // Leading and trailing slashes are stripped so "/a/b/" and "a/b" give the same
                // keys.
                db.objects.put(folder.replaceAll("^/+|/+$", "") + "/" + name, p.data);
                i++;
            }
            dir = folder;
        } else {
            if (dir == null || dir.trim().isEmpty()) throw fail("缺少数据文件");
            for (byte[] b : db.objectsIn(dir)) docs.add(json(b));
            if (docs.isEmpty()) throw fail("未找到已上传的数据文件：" + dir);
        }
        SleepAnalysis.Result res = SleepAnalysis.compute(start, end, docs);
        Db.SleepRecord rec = new Db.SleepRecord();
        rec.id = db.nextRecordId++;
        rec.userId = u.id;
        rec.deviceNumber = r.str("deviceNumber");
        rec.deviceName = r.str("deviceName");
        rec.dirPath = dir;
        rec.created = System.currentTimeMillis();
        rec.result = res;
        db.records.add(rec);
        JsonObject o = new JsonObject();
        o.addProperty("recordId", rec.id);
        o.addProperty("sleepScores", String.valueOf(res.score));
        return o;
    }

    /**
     * Invalid JSON and JSON that is not an object both end in the same error.
     */
    private static JsonObject json(byte[] data) {
        try {
            JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw fail("数据文件不是有效的 JSON");
    }

    private Db.SleepRecord record(StubServer.Req r) {
        Db.User u = r.user();
        int id = r.intOf("recordId", -1);
        // Only the caller's records match, so another user's id fails like an unknown one.
        for (Db.SleepRecord rec : db.records) if (rec.id == id && rec.userId == u.id) return rec;
        throw fail("睡眠记录不存在");
    }

    private static String minuteText(long ms) {
        // Formatted in the JVM's default zone, the same zone dayOf uses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(ms));
    }

    private static LocalDate dayOf(long ms) {
        // Days split at local midnight; a night counts on the day it started.
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject day(Db.SleepRecord rec) {
        JsonObject basic = new JsonObject();
        basic.addProperty("recordId", rec.id);
        basic.addProperty("userId", rec.userId);
        basic.addProperty("recordTime", minuteText(rec.result.start));
        basic.addProperty("startTime", minuteText(rec.result.start));
        basic.addProperty("endTime", minuteText(rec.result.end));
        basic.addProperty("totalRecordTime", SleepAnalysis.duration(rec.result.recordMin));
        JsonObject o = new JsonObject();
        o.add("basicInfo", basic);
        // deepCopy keeps the response from sharing the stored JSON tree.
        o.add("originalData", rec.result.originalData.deepCopy());
        return o;
    }

    static String valuation(double score) {
        // Bands start at 90, 80, 70 and 60: 85 falls in the second band and 59.9 in the last.
        return score >= 90 ? "极好" : score >= 80 ? "良好" : score >= 70 ? "较好" : score >= 60 ? "一般" : "较差";
    }

    private static String advice(SleepAnalysis.Result res) {
        StringBuilder b = new StringBuilder();
        // Each flagged remark adds its sentence in this fixed order; with none set, a single
        // general sentence is returned.
        if ("1".equals(res.efficiencyRemark)) b.append("睡眠效率偏低，建议固定作息，减少卧床清醒时间。");
        if ("2".equals(res.awakenRemark)) b.append("夜间觉醒次数偏多，建议睡前避免咖啡因和剧烈运动。");
        if ("1".equals(res.totalSleepRemark)) b.append("总睡眠时间偏少，建议保证每晚7至9小时睡眠。");
        if ("2".equals(res.totalSleepRemark)) b.append("总睡眠时间偏长，建议白天适当活动。");
        if ("1".equals(res.n3Remark)) b.append("深睡比例偏低，建议白天适量运动、睡前放松。");
        return b.length() == 0 ? "本次睡眠各项指标良好，请继续保持规律作息。" : b.toString();
    }

    private static JsonObject report(Db.User u, Db.SleepRecord rec) {
        SleepAnalysis.Result res = rec.result;
        JsonObject o = new JsonObject();
        o.addProperty("userName", u.phone);
        o.addProperty("recordId", rec.id);
        o.addProperty("userId", u.id);
        o.addProperty("nickName", u.nickName);
        // An age of 0 or less is sent as an empty string.
        o.addProperty("age", u.age > 0 ? String.valueOf(u.age) : "");
        o.addProperty("sex", u.sex);
        o.addProperty("weight", u.weight);
        o.addProperty("height", u.height);
        o.addProperty("startTime", minuteText(res.start));
        o.addProperty("endTime", minuteText(res.end));
        o.addProperty("totalSleepTime", SleepAnalysis.duration(res.totalSleepMin));
        o.addProperty("sleepScores", String.valueOf(res.score));
        o.addProperty("fullAddress", u.location);
        o.addProperty("suggestion", advice(res));
        o.addProperty("sleepRemark", res.score >= 60 ? "正常" : "需关注");
        o.addProperty("sheepIndex", valuation(res.score));
        return o;
    }

    private Object recordPage(StubServer.Req r) {
        Db.User u = r.user();
        int pageNum = Math.max(1, r.intOf("pageNum", 1));
        int pageSize = Math.max(1, Math.min(100, r.intOf("pageSize", 20)));
        String from = r.str("startTime"), to = r.str("endTime");
        // Days are inclusive and taken from each record's start. With only startTime, hi equals lo
        // and a single day is listed; with only endTime, everything up to that day is listed.
        LocalDate lo = from == null || from.trim().isEmpty() ? null : date(from);
        LocalDate hi = to == null || to.trim().isEmpty() ? lo : date(to);
        List<Db.SleepRecord> mine = new ArrayList<>();
        for (Db.SleepRecord rec : db.records) {
            if (rec.userId != u.id) continue;
            LocalDate d = dayOf(rec.result.start);
            if (lo != null && d.isBefore(lo)) continue;
            if (hi != null && d.isAfter(hi)) continue;
            mine.add(rec);
        }
        // reversed() applies to the whole comparator: the latest start comes first, and for equal
        // starts the higher id.
        mine.sort(Comparator.comparingLong((Db.SleepRecord rec) -> rec.result.start).thenComparingInt(rec -> rec.id).reversed());
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            Db.SleepRecord rec = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("recordId", rec.id);
            o.addProperty("userId", rec.userId);
            o.addProperty("recordTimeLength", SleepAnalysis.duration(rec.result.recordMin));
            // The end shows only its time when the record ends on its start day, otherwise month
            // and day are added.
            boolean sameDay = dayOf(rec.result.start).equals(dayOf(rec.result.end));
            o.addProperty("startEndTime", minuteText(rec.result.start) + "-"
                    + new SimpleDateFormat(sameDay ? "HH:mm" : "MM-dd HH:mm", Locale.ROOT).format(new Date(rec.result.end)));
            o.addProperty("overallScore", String.valueOf(rec.result.score));
            o.addProperty("overallAdvice", advice(rec.result));
            records.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalRows", mine.size());
        o.addProperty("totalPage", (mine.size() + pageSize - 1) / pageSize);
        o.add("records", records);
        return o;
    }

    /** The user's latest record (by start time), or null data when there is none. */
    private Object dayAnalysis(StubServer.Req r) {
        Db.User u = r.user();
        Db.SleepRecord latest = null;
        for (Db.SleepRecord rec : db.records) {
            // `>=` lets a later record in the list win over one with the same start.
            if (rec.userId == u.id && (latest == null || rec.result.start >= latest.result.start)) latest = rec;
        }
        return latest == null ? StubServer.NO_DATA : day(latest);
    }

    /** "yyyy-MM-dd" (also unpadded "yyyy-M-d"). */
    static LocalDate date(String s) {
        // Dashes, slashes and dots all separate fields; the day field is cut to its first two
        // characters and trimmed, so a day field of "07 23:10" reads as 7 and "7 23:10" reads as 7
        // as well.
        String[] p = s.trim().split("[-/.]");
        try {
            if (p.length != 3) throw new NumberFormatException();
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim()));
        } catch (RuntimeException e) {
            throw fail("日期格式不正确：" + s);
        }
    }

    private Object weekAnalysis(StubServer.Req r) {
        Db.User u = r.user();
        // Both ends are required; aggregate checks their order and span.
        LocalDate from = date(r.need("startTime"));
        LocalDate to = date(r.need("endTime"));
        return aggregate(u, from, to, "week");
    }

    private Object monthAnalysis(StubServer.Req r) {
        Db.User u = r.user();
        YearMonth ym;
        try {
            // Only year and month are read; a third part is ignored.
            String[] p = r.need("yearMonth").split("-");
            ym = YearMonth.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
        } catch (RuntimeException e) {
            // r.need's own error is rethrown unchanged so its message is not replaced by the
            // format message.
            if (e instanceof StubServer.ApiError) throw e;
            throw fail("月份格式不正确");
        }
        // The whole calendar month, first to last day inclusive.
        return aggregate(u, ym.atDay(1), ym.atEndOfMonth(), "month");
    }

    /**
     * Week/month summary over the user's records whose start falls in [from, to]: one chart point
     * per day (mean score of that day), mean score, sleep times and the sleep share of recorded time.
     */
    private JsonObject aggregate(Db.User u, LocalDate from, LocalDate to, String prefix) {
        // to may be at most 366 days after from, and must not be before it.
        if (to.isBefore(from) || to.isAfter(from.plusDays(366))) throw fail("日期范围不正确");
        TreeMap<LocalDate, List<Db.SleepRecord>> byDay = new TreeMap<>();
        for (Db.SleepRecord rec : db.records) {
            if (rec.userId != u.id) continue;
            LocalDate d = dayOf(rec.result.start);
            if (!d.isBefore(from) && !d.isAfter(to)) byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(rec);
        }
        JsonObject o = new JsonObject();
        o.addProperty("startEndDate", from.toString().replace('-', '.') + "-" + to.toString().replace('-', '.'));
        if (byDay.isEmpty()) {
            // No records gives a JSON null chart and zero values instead of an error.
            o.add("chartData", null);
            o.addProperty(prefix + "AverageScores", "0");
            o.addProperty(prefix + "AverageSleepTime", "0");
            o.addProperty(prefix + "AverageSleepTime_format", "0分");
            o.addProperty(prefix + "SleepTime", "0");
            o.addProperty(prefix + "SleepTime_format", "0分");
            o.addProperty("rate", "0.0%");
            o.addProperty("sleepQualityValuation", "");
            return o;
        }
        JsonArray chart = new JsonArray();
        double scoreSum = 0;
        long tst = 0, recorded = 0;
        // TreeMap gives chart points in ascending date order; each y is the rounded mean score of
        // that day's records.
        for (Map.Entry<LocalDate, List<Db.SleepRecord>> e : byDay.entrySet()) {
            double s = 0;
            for (Db.SleepRecord rec : e.getValue()) {
                s += rec.result.score;
                tst += rec.result.totalSleepMin;
                recorded += rec.result.recordMin;
            }
            s /= e.getValue().size();
            scoreSum += s;
            JsonObject p = new JsonObject();
            p.addProperty("x", e.getKey().toString());
            p.addProperty("y", String.valueOf(Math.round(s)));
            chart.add(p);
        }
        int days = byDay.size();
        // The mean of day means, not of records: a day with 80 and 60 (mean 70) and a day with 90
        // give 80, not 76.7.
        double avgScore = scoreSum / days;
        // Integer minutes per recorded day, with the remainder dropped.
        int avgTst = (int) (tst / days);
        o.add("chartData", chart);
        o.addProperty(prefix + "AverageScores", String.valueOf(Math.round(avgScore)));
        // Share of an 8-hour (480-minute) night, capped at 100: 420 minutes gives 87.5.
        o.addProperty(prefix + "AverageSleepTime", SleepAnalysis.fmt1(Math.min(100, avgTst * 100.0 / 480)));
        o.addProperty(prefix + "AverageSleepTime_format", SleepAnalysis.duration(avgTst));
        o.addProperty(prefix + "SleepTime", String.valueOf(tst));
        o.addProperty(prefix + "SleepTime_format", SleepAnalysis.duration((int) tst));
        // Sleep minutes as a share of recorded minutes, capped at 100, and 0 when nothing was
        // recorded.
        o.addProperty("rate", SleepAnalysis.fmt1(recorded == 0 ? 0 : Math.min(100, tst * 100.0 / recorded)) + "%");
        // The rounded average decides the band, so 89.5 rounds to 90 and gets the top label.
        o.addProperty("sleepQualityValuation", valuation(Math.round(avgScore)));
        return o;
    }
}
