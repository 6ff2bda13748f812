/*
 * Tests the app's network layer through its own models, LoginModel and AppVersionModel, against
 * the backend server from TestSupport. Each request gets an Outcome callback that records the
 * data, code and message, and whether the callback ran on the main looper. Tests poll until a code
 * is set. A success stores 200 with the parsed object; a failure stores the server's code and
 * message. Token expiry shows up as events on the default EventBus, caught by a TokenEvents
 * subscriber that only the expiry test registers and tearDown removes.
 */
package com.valriren.talnotia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.valriren.core.network.eventmessage.OkMessageEvent;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.model.AppVersionModel;
import com.valriren.talnotia.model.LoginModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import callback.UiCallback;

/** The network layer's rules, through the app's own models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** What a UiCallback received, on the main thread. */
    static class Outcome<T> extends UiCallback<T> {
        T data;
        Integer code;
        String msg;
        boolean onMainThread;

        @Override
        public void onUiSuccess(T data) {
            this.data = data;
            // onUiSuccess brings no code, so 200 is stored both to mark success and to end the
            // wait on code.
            this.code = 200;
            // Same-looper comparison tells whether the callback ran on the main thread.
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        }

        @Override
        public void onUiFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        }
    }

    public static final class TokenEvents {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(OkMessageEvent event) {
            // Keeps the type of every OkMessageEvent posted while registered, in arrival order.
            types.add(event.getEventType());
        }
    }

    private final TokenEvents tokenEvents = new TokenEvents();

    @After
    public void tearDown() {
        // Only the expiry test registers it, hence the check before unregistering.
        if (EventBus.getDefault().isRegistered(tokenEvents)) {
            EventBus.getDefault().unregister(tokenEvents);
        }
    }

    private Outcome<LoginUser> login(String password) {
        // Makes sure the server is up before the model sends its request.
        TestSupport.server();
        // The empty anonymous subclass keeps LoginUser in its generic superclass, where reflection
        // can read it at runtime.
        Outcome<LoginUser> outcome = new Outcome<LoginUser>() {
        };
        // Account 13800138000 logs in with demo1234; any other password gets a non-200 answer.
        new LoginModel().login("1", "13800138000", password, "", "test-device", "Robolectric", outcome);
        // The answer arrives asynchronously; code stays null until one of the callbacks runs.
        TestSupport.waitUntil("the login answer", () -> outcome.code != null);
        return outcome;
    }

    @Test
    public void successIsParsedIntoTheCallbacksTypeOnTheMainThread() {
        Outcome<LoginUser> outcome = login("demo1234");
        assertEquals(Integer.valueOf(200), outcome.code);
        assertFalse(outcome.data.getToken().isEmpty());
        assertEquals("13800138000", outcome.data.getUserName());
        assertEquals(true, outcome.onMainThread);
    }

    @Test
    public void aNon200CodeReachesOnUiFailureWithTheServersMessage() {
        Outcome<LoginUser> outcome = login("not-the-password");
        assertNotEquals(Integer.valueOf(200), outcome.code);
        // A failure must carry a non-empty server message and leave data null.
        assertFalse(outcome.msg == null || outcome.msg.isEmpty());
        assertNull(outcome.data);
    }

    @Test
    public void anExpiredTokenPostsRefreshToken() {
        TestSupport.server();
        EventBus.getDefault().register(tokenEvents);
        Outcome<AppUpdateBean> outcome = new Outcome<AppUpdateBean>() {
        };
        // A token the server treats as expired must give 401 in onUiFailure.
        new AppVersionModel().getLatestAppVersion("expired-token", outcome);
        TestSupport.waitUntil("the version answer", () -> outcome.code != null);

        assertEquals(Integer.valueOf(401), outcome.code);
        // List equality demands exactly one event, of type refreshToken.
        assertEquals(List.of("refreshToken"), tokenEvents.types);
    }
}
