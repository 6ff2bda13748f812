package com.valriren.talnotia.questionnaire;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The questionnaire tests' login (the stand-in's demo account) and the screens a test opened, destroyed afterwards. */
final class Quiz {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    final String token;

    /** Logs in as LoginActivity does: the stand-in's token and user in the app's preferences. */
    Quiz() {
        JsonObject login = new JsonObject();
        login.addProperty("loginType", "1");
        login.addProperty("phone", "13800138000");
        login.addProperty("password", "demo1234");
        JsonObject user = api("/gate-way/auth/appLogin", null, login).getAsJsonObject();
        token = user.get("token").getAsString();
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", token);
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", user.toString());
    }

    /** A gate-way call (a body makes it a POST); returns the envelope's data. */
    static JsonElement api(String path, String token, JsonObject body) {
        Request.Builder rq = new Request.Builder().url(TestSupport.server().baseUrl() + path);
        if (token != null) rq.header("Authorization", token);
        if (body != null) rq.post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        try (Response rsp = new OkHttpClient().newCall(rq.build()).execute()) {
            JsonObject env = JsonParser.parseString(rsp.body().string()).getAsJsonObject();
            if (env.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + env);
            return env.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a screen with the Intent the app builds (the home tab's cards use plain ones). */
    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(SApplication.getApplication(), type));
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** The screen the app started last from this one, brought up as Android would. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        TestSupport.waitUntil(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return open(type, next);
    }

    void close() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** A click, then the looper idled (ButterKnife's debounce is a posted static flag). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's delayed steps (the one-second auto-advance) run. */
    static void pass(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
