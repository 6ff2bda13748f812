/*
 * Checks the home tab of MainActivity for one fresh MusicSession user: plays counted through the
 * server API before the screen opens must change the per-category counts, and each card tap is
 * followed to the screen or tab it leads to. setUp makes the user and tearDown closes the session.
 * openHome has to run before times() or any tap, because it is what sets main.
 */
package com.valriren.talnotia.music;

import static com.valriren.talnotia.music.MusicSession.await;
import static com.valriren.talnotia.music.MusicSession.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.DreamTestActivity;
import com.valriren.talnotia.ui.main.InventoryActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.MusicPrescriptActivity;
import com.valriren.talnotia.ui.main.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab of the main screen: play counts per category, and where its music and other cards lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MusicSession session;
    /**
     * Stays null until openHome sets it; times() and every card check depend on it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        session = MusicSession.newUser();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** The main screen as LoginActivity opens it, on its home tab. */
    private HomeFragment openHome() {
        main = session.open(MainActivity.class, new Intent(SApplication.getApplication(), MainActivity.class));
        // Page 0 of the main pager is the home fragment; its view may not exist yet, so the test
        // waits for it.
        HomeFragment home = TestSupport.mainPage(main, 0);
        TestSupport.waitUntil("the home tab", () -> home.getView() != null);
        return home;
    }

    private String times(int n) {
        // Formats the app's own times string, so the assertions follow the resource's wording and
        // not a fixed text.
        return String.format(main.getString(R.string.times), n);
    }

    private void countPlay(int musicId) {
        JsonObject body = new JsonObject();
        // The id is sent as a string.
        body.addProperty("musicId", String.valueOf(musicId));
        session.api("/gate-way/system/music/app/updateMusicPlayCount", body);
    }

    @Test
    public void theHomeCountsPlaysPerCategoryAndItsCardsOpenThePlayerThere() {
        // track 1 is nature, 4 classical, 7 meditation; all three are among the recommended
        countPlay(1);
        countPlay(1);
        countPlay(4);
        countPlay(7);
        HomeFragment home = openHome();
        TestSupport.waitUntil("the counts", () -> home.musicPlayCountCollections != null);
        assertEquals(times(2), home.tv_nature_music.getText().toString());
        assertEquals(times(1), home.tv_classical_music.getText().toString());
        assertEquals(times(1), home.tv_meditation_music.getText().toString());
        assertEquals(times(4), home.tv_daily_recommend.getText().toString());

        tap(home.getView().findViewById(R.id.fragment_home_fl_nature_music));
        // follow returns the MusicPrescriptActivity that the tap started from main; the nature
        // card must open it on page 1 with the count shown.
        MusicPrescriptActivity screen = session.follow(main, MusicPrescriptActivity.class);
        await("the nature page", () -> screen.viewPager.getCurrentItem() == 1);
        assertEquals(screen.getString(R.string.nature_music), screen.tv_type_name.getText().toString());
        assertEquals(View.VISIBLE, screen.ll_play_num.getVisibility());
        assertEquals(times(2), screen.tv_play_num.getText().toString());
        // each page shows its own category's count, the favourites none
        screen.tab_layout.getTabAt(0).select();
        await("the recommendation page", () -> screen.viewPager.getCurrentItem() == 0);
        assertEquals(times(4), screen.tv_play_num.getText().toString());
        screen.tab_layout.getTabAt(4).select();
        await("the favourites page", () -> screen.viewPager.getCurrentItem() == 4);
        assertEquals(View.GONE, screen.ll_play_num.getVisibility());

        // the player card opens it on the recommendation, without counts
        tap(home.getView().findViewById(R.id.fragment_home_fl_player_wrapper));
        MusicPrescriptActivity plain = session.follow(main, MusicPrescriptActivity.class);
        assertEquals(0, plain.viewPager.getCurrentItem());
        assertEquals(View.GONE, plain.ll_play_num.getVisibility());
    }

    @Test
    public void theOtherCardsOpenTheirScreensAndTabs() {
        HomeFragment home = openHome();
        View root = home.getView();

        tap(root.findViewById(R.id.fragment_home_fl_inventory_test));
        // Each started activity is read right after its tap, so every check sees only the intent
        // of the card just tapped.
        assertEquals(InventoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(root.findViewById(R.id.fragment_home_fl_dream_test));
        assertEquals(DreamTestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(root.findViewById(R.id.fragment_home_cl_digital_prescription));
        await("tab 2", () -> main.view_pager.getCurrentItem() == 2);
        // Home is picked again before the sleep card is tapped, so the sleep card's jump to tab 1
        // starts from tab 0 rather than tab 2.
        main.tab_layout.getTabAt(0).select();
        await("home again", () -> main.view_pager.getCurrentItem() == 0);
        tap(root.findViewById(R.id.fragment_home_cl_sleep_monitor));
        await("tab 1", () -> main.view_pager.getCurrentItem() == 1);
    }
}
