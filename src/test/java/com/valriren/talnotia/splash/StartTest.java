package com.valriren.talnotia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull("nothing opens before the splash second is over", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstStartShowsThePolicyAndAgreeingOpensLogin() {
        SplashActivity splash = startApp();
        PolicyActivity policy = TestSupport.follow(splash, PolicyActivity.class);
        assertNotNull(policy.webView);

        // read to the end, tick the box, agree
        policy.webView.scrollTo(0, 1);
        policy.agreePolicyLayout.performClick();
        assertTrue(policy.agreePolicyIcon.isSelected());
        policy.agreeText.performClick();

        assertTrue(SPUtils.getInstance(SApplication.getApplication()).getBoolean("sp_key_agree_service", false));
        LoginActivity login = TestSupport.follow(policy, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.activity_login_tv_submit));
    }

    @Test
    public void onceAgreedTheSplashOpensLogin() {
        SPUtils.getInstance(SApplication.getApplication()).put("sp_key_agree_service", true);
        SplashActivity splash = startApp();
        TestSupport.follow(splash, LoginActivity.class);
    }

    @Test
    public void agreeNeedsThePageReadAndTheBoxTicked() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();

        policy.agreeText.performClick();
        assertEquals(policy.getString(R.string.agree_privacy_policy), ShadowToast.getTextOfLatestToast());

        // the box stays locked until the page reports its end
        policy.agreePolicyLayout.performClick();
        assertFalse(policy.agreePolicyIcon.isSelected());
        assertEquals(policy.getString(R.string.read_privacy_policy_complete), ShadowToast.getTextOfLatestToast());

        policy.webView.scrollTo(0, 1);
        policy.agreePolicyLayout.performClick();
        assertTrue(policy.agreePolicyIcon.isSelected());
        // unticking again makes Agree refuse once more
        policy.agreePolicyLayout.performClick();
        policy.agreeText.performClick();
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(SPUtils.getInstance(SApplication.getApplication()).getBoolean("sp_key_agree_service", false));
    }
}
