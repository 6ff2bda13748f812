/*
 * Checks MusicPrescriptActivity's list pages: each test makes its own MusicSession and compares a
 * page's adapter, by track names in order, with what the same API returns for that user. One test
 * starts a second StubServer from the seed file with 22 more nature tracks added, points the app
 * at it through the "talnotia.server" property, and in its finally block restores the property,
 * closes the session, stops that server and deletes the file. The paging checks read
 * SmartRefreshLayout's "no more data" flag by reflection.
 */
package com.valriren.talnotia.music;

import static com.valriren.talnotia.music.MusicSession.await;
import static com.valriren.talnotia.music.MusicSession.row;
import static com.valriren.talnotia.music.MusicSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valriren.stub.server.StubServer;
import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bean.MusicListBean.MusicBean;
import com.valriren.talnotia.ui.main.MusicPrescriptActivity;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentWdsc;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The player screen's lists: the recommendation, a category paged by 20, an empty favourites page. */
@RunWith(RobolectricTestRunner.class)
public class MusicBrowseTest {
    private MusicSession session;

    @After
    public void tearDown() {
        // Each test sets the session itself, so the null check covers a test that fails before
        // getting one.
        if (session != null) session.close();
    }

    /** The footer's "no more data": set when a page came back with fewer than 20 rows. */
    private static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            // The flag is a private field; if it cannot be read, an IllegalStateException is
            // thrown and the test fails.
            Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The two name helpers turn API JSON and adapter rows into plain name lists in the same order,
     * so the two can be compared with equals.
     */
    private static List<String> names(JsonArray tracks) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : tracks) names.add(e.getAsJsonObject().get("name").getAsString());
        return names;
    }

    private static List<String> names(List<MusicBean> rows) {
        List<String> names = new ArrayList<>();
        for (MusicBean b : rows) names.add(b.getName());
        return names;
    }

    @Test
    public void theRecommendationPageListsTheStandInsPicks() {
        session = MusicSession.newUser();
        MusicPrescriptActivity screen = session.open(MusicPrescriptActivity.class, MusicSession.prescription("daily_recommend"));
        // Page 0 of the screen's fragments is the recommendation.
        YycfFragmentZmyy page = (YycfFragmentZmyy) screen.fragments.get(0);
        List<String> picks = names(session.api("/gate-way/system/music/app/getRecommendMusicList", null).getAsJsonArray());

        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals(screen.getString(R.string.daily_recommend), screen.tv_type_name.getText().toString());
        // Waits for the sizes to match before the order is compared.
        TestSupport.waitUntil("the recommendation", () -> page.mAdapter.getData().size() == picks.size());
        assertEquals(picks, names(page.mAdapter.getData()));
        assertEquals(picks.get(0), ((TextView) row(page.mRecyclerView, 0).findViewById(R.id.tv_music_name)).getText().toString());
    }

    @Test
    public void aCategoryPageLoadsTwentyRowsAtATimeAndTheirTracksPlay() throws Exception {
        // a catalogue with 25 nature tracks: the seed's three and 22 short ones
        JsonObject seed;
        // The seed is read from the classpath, and try-with-resources closes the reader.
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (int i = 0; i < 22; i++) {
            JsonObject t = new JsonObject();
            // Ids 100 to 121, all with labels "1", the label the nature queries use, so the nature
            // category grows from 3 to 25.
            t.addProperty("id", 100 + i);
            t.addProperty("name", "溪声" + i);
            t.addProperty("labels", "1");
            t.addProperty("seconds", 2);
            t.addProperty("freq", 300 + i);
            t.addProperty("color", "4CAF50");
            seed.getAsJsonArray("music").add(t);
        }
        Path file = Files.createTempFile("tmusic-seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        StubServer big = StubServer.start(0, file.toString());
        // The current server address is saved so finally can put it back.
        String setting = TestSupport.server().baseUrl();
        System.setProperty("talnotia.server", big.baseUrl());
        try {
            session = MusicSession.newUser(big);
            // A pageSize of 100 returns all 25 tracks in one page, giving the full order that the
            // app's pages must match.
            List<String> all = names(session.api("/gate-way/system/music/app/getMusicInfoListPage?labels=1&pageNum=1&pageSize=100", null)
                    .getAsJsonObject().getAsJsonArray("records"));
            assertEquals(25, all.size());
            MusicPrescriptActivity screen = session.open(MusicPrescriptActivity.class, MusicSession.prescription("nature"));
            YycfFragmentZmyy page = (YycfFragmentZmyy) screen.fragments.get(1);

            // The first page holds exactly 20 rows, and the footer flag stays off.
            TestSupport.waitUntil("the first page", () -> page.mAdapter.getData().size() == 20);
            assertEquals(all.subList(0, 20), names(page.mAdapter.getData()));
            assertFalse(noMoreData(page.refreshLayout));

            // autoLoadMore must report that it started a load; the second page adds 5 rows, and
            // since 5 is below 20, the footer flag is set.
            assertTrue("pulling up loads more", page.refreshLayout.autoLoadMore());
            await("the second page", () -> page.mAdapter.getData().size() == 25);
            assertEquals(all, names(page.mAdapter.getData()));
            assertTrue(noMoreData(page.refreshLayout));

            // a first-page track, though the player was last handed the second page, plays as itself
            MusicBean first = page.mAdapter.getData().get(0);
            // Playback is set up on this screen before the row is tapped; the wait then needs both
            // the current track id and the shown name to match the first row.
            MusicSession.loopOn(screen);
            tap(row(page.mRecyclerView, 0));
            await("playing " + first.getName(), () -> MusicSession.current(first.getId())
                    && screen.tv_music_name.getText().toString().equals(first.getName()));
        } finally {
            System.setProperty("talnotia.server", setting);
            session.close();
            big.stop();
            Files.delete(file);
        }
    }

    @Test
    public void aRecreatedScreenKeepsEachPagesCategory() {
        session = MusicSession.newUser();
        List<String> nature = names(session.api("/gate-way/system/music/app/getMusicInfoListPage?labels=1&pageNum=1&pageSize=20", null)
                .getAsJsonObject().getAsJsonArray("records"));
        ActivityController<MusicPrescriptActivity> controller =
                Robolectric.buildActivity(MusicPrescriptActivity.class, MusicSession.prescription("nature")).setup();
        try {
            controller.recreate();
            // Tag "f1" finds the rebuilt fragment for pager position 1, which must keep category 1
            // and reload the same nature list.
            YycfFragmentZmyy page = (YycfFragmentZmyy) controller.get().getSupportFragmentManager().findFragmentByTag("f1");
            assertEquals(1, page.category);
            TestSupport.waitUntil("the restored page's list", () -> page.mAdapter.getData().size() == nature.size());
            assertEquals(nature, names(page.mAdapter.getData()));
        } finally {
            // The controller is destroyed even when an assertion fails, so the activity does not
            // outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aNewAccountsFavouritesPageIsEmpty() {
        session = MusicSession.newUser();
        MusicPrescriptActivity screen = session.open(MusicPrescriptActivity.class, MusicSession.prescription("nature"));

        screen.tab_layout.getTabAt(4).select();
        await("the favourites page", () -> screen.viewPager.getCurrentItem() == 4);
        YycfFragmentWdsc page = (YycfFragmentWdsc) screen.fragments.get(4);
        // mAdapter is null until the page is set up; the footer flag marks the end of the empty
        // load.
        TestSupport.waitUntil("the favourites", () -> page.mAdapter != null && noMoreData(page.refreshLayout));

        assertEquals(0, page.mAdapter.getData().size());
        assertEquals(screen.getString(R.string.collect_music), screen.tv_type_name.getText().toString());
        assertEquals(View.GONE, screen.ll_play_num.getVisibility());
        // An empty favourites list must show no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }
}
