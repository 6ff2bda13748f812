package com.valriren.talnotia.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the account tests: new accounts on the backend stand-in, a stored login, popups and clicks. */
final class Accounts {
    static final String DEMO_PHONE = "13800138000";
    static final String DEMO_PWD = "demo1234";

    private static final AtomicInteger SEQ = new AtomicInteger((int) Math.floorMod(System.nanoTime(), 1000L) * 10000);

    private Accounts() {
    }

    /** A phone number no other test has used in this JVM. */
    static String newPhone() {
        return String.format("139%08d", SEQ.incrementAndGet());
    }

    /** Calls the stand-in's gate-way API as the app does and returns its envelope {code,msg,data}. */
    static JsonObject api(String method, String path, String token, Object... keyValues) {
        JsonObject params = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        try {
            String url = TestSupport.server().baseUrl() + "/gate-way/" + path;
            boolean body = method.equals("POST");
            if (!body && params.size() > 0) {
                StringBuilder q = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue().getAsString(), "UTF-8"));
                }
                url += q;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            if (body) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            in.close();
            return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean ok(JsonObject envelope) {
        return envelope.get("code").getAsInt() == 200;
    }

    /** Registers phone/pwd through the stand-in's API (SMS code, then register). */
    static String register(String phone, String pwd) {
        assertEquals(200, api("POST", "auth/appSendSmsCode", null, "phone", phone, "type", "3").get("code").getAsInt());
        String code = TestSupport.server().lastSmsCode(phone);
        assertEquals(200, api("POST", "auth/appRegister", null, "phone", phone, "password", pwd, "verifyCode", code).get("code").getAsInt());
        return phone;
    }

    /** Logs in through the stand-in's API; the LoginUser data {token,userName}, or null on failure. */
    static JsonObject serverLogin(String phone, String pwd) {
        JsonObject r = api("POST", "auth/appLogin", null, "loginType", "1", "phone", phone, "password", pwd,
                "verifyCode", "", "deviceNumber", "test", "deviceName", "test");
        return ok(r) ? r.getAsJsonObject("data") : null;
    }

    /** A stored login, kept as LoginActivity keeps it (SP_KEY_TOKEN and the LoginUser JSON). */
    static String storeLogin(String phone, String pwd) {
        JsonObject user = serverLogin(phone, pwd);
        SPUtils sp = SPUtils.getInstance(SApplication.getApplication());
        sp.put("SP_KEY_TOKEN", user.get("token").getAsString());
        sp.put("SP_KEY_LAST_USER", new Gson().toJson(user));
        return user.get("token").getAsString();
    }

    /** A new account with a stored login; returns its phone. */
    static String newLoggedInAccount() {
        String phone = register(newPhone(), "pass1234");
        storeLogin(phone, "pass1234");
        return phone;
    }

    static String sp(String key) {
        return SPUtils.getInstance(SApplication.getApplication()).getString(key);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click as the user makes it; idles so the next click passes ButterKnife's debounce. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The popup of that class laid over the activity's content, or null. */
    static <T extends View> T popup(Activity a, Class<T> type) {
        ViewGroup root = a.findViewById(android.R.id.content);
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * The user taps a view that opens PictureSelector's gallery and picks one picture there: the gallery
     * must open, and the picture goes to the result listener the app gave it.
     */
    static void pickFromGallery(Activity page, View opener, File picture) {
        try {
            // the gallery ignores taps within 600 ms of the last one (a static clock reading that outlives a test)
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(opener);
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        // the gallery closes (its config is static)
        SelectorProviders.getInstance().destroy();
    }

    /** A small PNG file in the app's cache. */
    static File picture(String name) {
        File f = new File(SApplication.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Unregisters every EventBus subscriber: activities of an ended test must not hear the next one's events. */
    static void forgetSubscribers() {
        EventBus bus = EventBus.getDefault();
        try {
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bus.removeAllStickyEvents();
    }

    /** The class name of the next activity the given one started, or null. */
    static String started(Activity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }
}
