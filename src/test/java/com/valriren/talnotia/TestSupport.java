package com.valriren.talnotia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valriren.stub.server.StubServer;
import com.valriren.talnotia.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.main.helpers.MainPagerAdapter;

/** Shared by the tests: one backend stand-in per JVM, fresh main-screen pages, and waiting for work on other threads. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points the app's URLs at it (the talnotia.server setting). */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("talnotia.server", server.baseUrl());
            System.setProperty("talnotia.websocket", server.wsUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; network calls finish on background threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the steps while the app's server setting points at a port where nothing listens. */
    public static void withServerUnreachable(Runnable steps) {
        String server = System.getProperty("talnotia.server");
        System.setProperty("talnotia.server", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("talnotia.server", server);
        }
    }

    /** The activity the app started last, brought up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    /** The page that the main screen's pager made for a tab. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T mainPage(MainActivity main, int tab) {
        return (T) ((MainPagerAdapter) main.view_pager.getAdapter()).getCurrentFragment(tab);
    }
}
