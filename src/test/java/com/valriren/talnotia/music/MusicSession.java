package com.valriren.talnotia.music;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.ThreadUtils;
import com.valriren.stub.server.StubServer;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bean.MusicListBean.MusicBean;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.ui.main.MusicPrescriptActivity;
import com.valriren.talnotia.ui.main.fragment.HomeFragment;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentWdsc;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.player.MusicPlayer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The music tests' account (a new one per test, so favourites and play counts start at zero), the
 * screens a test opened (destroyed afterwards, so no EventBus subscriber outlives its test) and the
 * process-wide player reset.
 */
final class MusicSession {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int next = 0;

    final String phone;
    final String token;
    private final String baseUrl;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Faults faults = new Faults();

    private MusicSession(String baseUrl, String phone, String token) {
        this.baseUrl = baseUrl;
        this.phone = phone;
        this.token = token;
        EventBus.getDefault().register(faults);
    }

    /**
     * EventBus logs what a subscriber throws and goes on: what the music screens' subscribers throw
     * is kept here, and fails the test at its end.
     */
    public static final class Faults {
        final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onSubscriberException(SubscriberExceptionEvent event) {
            Object s = event.causingSubscriber;
            if (s instanceof MusicPrescriptActivity || s instanceof YycfFragmentZmyy || s instanceof YycfFragmentWdsc || s instanceof HomeFragment) {
                thrown.add(event.throwable);
            }
        }
    }

    /** Registers a new account on the stand-in and stores its login as LoginActivity does. */
    static MusicSession newUser() {
        return newUser(TestSupport.server());
    }

    static MusicSession newUser(StubServer server) {
        resetPlayer();
        String baseUrl = server.baseUrl();
        String phone = String.format("1391%07d", (System.nanoTime() / 1000 + next++) % 10_000_000);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", "3");
        call(baseUrl, "/gate-way/auth/appSendSmsCode", null, sms);
        JsonObject reg = new JsonObject();
        reg.addProperty("phone", phone);
        reg.addProperty("password", "pass1234");
        reg.addProperty("verifyCode", server.lastSmsCode(phone));
        call(baseUrl, "/gate-way/auth/appRegister", null, reg);
        JsonObject login = new JsonObject();
        login.addProperty("loginType", "1");
        login.addProperty("phone", phone);
        login.addProperty("password", "pass1234");
        JsonObject user = call(baseUrl, "/gate-way/auth/appLogin", null, login).getAsJsonObject();
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_TOKEN", user.get("token").getAsString());
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_LAST_USER", user.toString());
        return new MusicSession(baseUrl, phone, user.get("token").getAsString());
    }

    /** A gate-way call as this user (path with its query; a body makes it a POST); returns the envelope's data. */
    JsonElement api(String path, JsonObject body) {
        return call(baseUrl, path, token, body);
    }

    /** The user's play count of a track, as the stand-in holds it. */
    int playCount(int musicId) {
        JsonElement all = api("/gate-way/system/music/app/getMusicInfoListPage?pageNum=1&pageSize=100", null);
        for (JsonElement e : all.getAsJsonObject().getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("id").getAsInt() == musicId) return e.getAsJsonObject().get("playCount").getAsInt();
        }
        throw new AssertionError("no track " + musicId);
    }

    /** The ids of the user's favourites, as the stand-in holds them. */
    List<Integer> favourites() {
        List<Integer> ids = new ArrayList<>();
        JsonElement page = api("/gate-way/system/music/app/getFavoritesMusicListPage?pageNum=1&pageSize=100", null);
        for (JsonElement e : page.getAsJsonObject().getAsJsonArray("records")) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    void favourite(int musicId) {
        JsonObject body = new JsonObject();
        body.addProperty("musicId", String.valueOf(musicId));
        body.addProperty("type", "1");
        api("/gate-way/system/userMusic/app/updateMusicFavorites", body);
    }

    private static JsonElement call(String baseUrl, String path, String token, JsonObject body) {
        Request.Builder rq = new Request.Builder().url(baseUrl + path);
        if (token != null) rq.header("Authorization", token);
        if (body != null) rq.post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        try (Response rsp = HTTP.newCall(rq.build()).execute()) {
            JsonObject env = JsonParser.parseString(rsp.body().string()).getAsJsonObject();
            if (env.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + env);
            return env.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a screen with the Intent the app builds, and keeps it to destroy after the test. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** The screen the app started last from a screen of this test, brought up as Android would. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return open(type, next);
    }

    /** The Intent HomeFragment.launchMusicPrescript builds for a category card (before the counts came). */
    static Intent prescription(String musicType) {
        MusicPlayCountBean.MusicPlayCountCollections collections = new MusicPlayCountBean.MusicPlayCountCollections();
        return new Intent(SApplication.getApplication(), MusicPrescriptActivity.class)
                .putExtra("music_type", musicType).putExtra("MusicPlayCountCollections", collections);
    }

    void close() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        resetPlayer();
        if (EventBus.getDefault().isRegistered(faults)) EventBus.getDefault().unregister(faults);
        if (!faults.thrown.isEmpty()) throw new AssertionError("an event subscriber threw", faults.thrown.get(0));
    }

    /** The player is one process-wide singleton: drop what a test left in it. */
    static void resetPlayer() {
        if (MusicPlayer.player != null) MusicPlayer.player.release();
        if (MusicPlayer.instance != null) ThreadUtils.cancel(MusicPlayer.instance.progressTask);
        MusicPlayer.player = null;
        MusicPlayer.currentMusic = null;
        MusicPlayer.playerListener = null;
        MusicPlayer.startTimeMillis = 0;
        MusicPlayer.instance = null;
    }

    /**
     * The player holds this track. (Under Robolectric the audio track takes data as fast as it is
     * written, so media3 may run a track through in a moment before it plays at speed: whether it is
     * playing just now is no sign.)
     */
    static boolean current(int musicId) {
        MusicBean current = MusicPlayer.currentMusic;
        return MusicPlayer.player != null && current != null && current.getId() == musicId;
    }

    /** Turns loop on, as the user would before tapping a track: loop keeps the player on it however fast it runs. */
    static void loopOn(MusicPrescriptActivity screen) {
        if (!screen.iv_player_circle.isSelected()) tap(screen.findViewById(R.id.activity_music_prescript_fl_player_circle));
    }

    /** A click, then the looper idled (ButterKnife's debounce is a posted static flag). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list once laid out. */
    static View row(RecyclerView list, int i) {
        TestSupport.waitUntil("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int drawableOf(ImageView v) {
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits while the player runs: the main looper's clock moves on with the wall clock, which
     * media3's playback thread reads.
     */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what + (MusicPlayer.player == null ? "" : " (player state " + MusicPlayer.player.getPlaybackState()
                + ", playing " + MusicPlayer.player.isPlaying() + ", error " + MusicPlayer.player.getPlayerError() + ")"));
    }

    /** Lets the player run for ms of wall time. */
    static void play(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
