/*
 * Checks favouriting on the music prescription screen in three places: the player's heart button,
 * a list row's heart, and the favourites tab. setUp gives each test a new account from
 * MusicSession, so its favourites start empty, and tearDown closes that session, which destroys
 * the opened screens and resets the shared player. A test opens the screen on the nature category,
 * waits for its three-row list, then taps real views. It then polls until the hearts and the
 * server's favourites list agree. showFavourites reads the screen field, so openNature must run
 * first.
 */
package com.valriren.talnotia.music;

import static com.valriren.talnotia.music.MusicSession.await;
import static com.valriren.talnotia.music.MusicSession.row;
import static com.valriren.talnotia.music.MusicSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bean.MusicListBean.MusicBean;
import com.valriren.talnotia.ui.main.MusicPrescriptActivity;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentWdsc;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.player.MusicPlayer;

/** Favourites: the player's heart, a row's heart, and the favourites page (list, play, next, unfavourite). */
@RunWith(RobolectricTestRunner.class)
public class MusicFavouriteTest {
    private MusicSession session;
    /**
     * Set only by openNature; showFavourites and the test bodies read it afterwards.
     */
    private MusicPrescriptActivity screen;

    @Before
    public void setUp() {
        session = MusicSession.newUser();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private YycfFragmentZmyy openNature() {
        screen = session.open(MusicPrescriptActivity.class, MusicSession.prescription("nature"));
        // The nature list is the pager fragment at index 1; rows are only touched once its adapter
        // holds all three tracks.
        YycfFragmentZmyy nature = (YycfFragmentZmyy) screen.fragments.get(1);
        TestSupport.waitUntil("the nature list", () -> nature.mAdapter.getData().size() == 3);
        return nature;
    }

    private YycfFragmentWdsc showFavourites() {
        // Tab 4 is the favourites page; waiting until the pager's current item is 4 comes before
        // the fragment at that index is cast and returned.
        screen.tab_layout.getTabAt(4).select();
        await("the favourites page", () -> screen.viewPager.getCurrentItem() == 4);
        return (YycfFragmentWdsc) screen.fragments.get(4);
    }

    private static View heart(View row) {
        // The heart inside a row; its selected state is what these tests read as favourited.
        return row.findViewById(R.id.iv_music_favorite);
    }

    @Test
    public void thePlayersHeartFavouritesAndUnfavouritesThePlayingTrack() {
        YycfFragmentZmyy nature = openNature();
        // Loop goes on before the tap so the player stays on the tapped track however fast it runs
        // through.
        MusicSession.loopOn(screen);
        tap(row(nature.mRecyclerView, 0));
        MusicBean bean = nature.mAdapter.getData().get(0);
        await("playing", () -> MusicSession.current(bean.getId()));

        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_favorite));
        // Both the player's heart and the server's list must show the track, polled because the
        // update goes over the network.
        await("favourited", () -> screen.iv_player_favorite.isSelected() && session.favourites().contains(bean.getId()));
        // Favouriting from the player also selects the heart on the matching list row.
        await("the row's heart", () -> heart(row(nature.mRecyclerView, 0)).isSelected());

        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_favorite));
        // A second tap removes it; on a new account the server list then becomes empty.
        await("unfavourited", () -> !screen.iv_player_favorite.isSelected() && session.favourites().isEmpty());
        await("the row's heart", () -> !heart(row(nature.mRecyclerView, 0)).isSelected());
    }

    @Test
    public void aRowsHeartWorksBeforeAnythingPlayedAndTheFavouritesPageListsIt() {
        YycfFragmentZmyy nature = openNature();
        MusicBean bean = nature.mAdapter.getData().get(0);

        tap(heart(row(nature.mRecyclerView, 0)));
        await("favourited", () -> heart(row(nature.mRecyclerView, 0)).isSelected());
        // The row's tap sends exactly this one id; with nothing played, the player holds no bean
        // and its heart stays unselected.
        assertEquals(Collections.singletonList(bean.getId()), session.favourites());
        assertNull(MusicPlayer.getInstance().getMusicBean());
        assertFalse(screen.iv_player_favorite.isSelected());

        YycfFragmentWdsc favourites = showFavourites();
        // mAdapter can be null until the page is built, so it is checked before its size.
        TestSupport.waitUntil("listed", () -> favourites.mAdapter != null && favourites.mAdapter.getData().size() == 1);
        assertEquals(bean.getName(), favourites.mAdapter.getData().get(0).getName());
    }

    @Test
    public void theFavouritesPagePlaysStepsAndUnfavouritesItsTracks() {
        // Ids 2 and 5 are favourited through the API before the screen opens, so the page lists
        // them on first show, in that order.
        session.favourite(2);
        session.favourite(5);
        openNature();
        YycfFragmentWdsc favourites = showFavourites();
        TestSupport.waitUntil("listed", () -> favourites.mAdapter != null && favourites.mAdapter.getData().size() == 2);
        assertEquals(2, favourites.mAdapter.getData().get(0).getId());
        assertEquals(5, favourites.mAdapter.getData().get(1).getId());

        MusicSession.loopOn(screen);
        tap(row(favourites.mRecyclerView, 0));
        await("playing the first favourite", () -> MusicSession.current(2) && screen.tv_music_name.getText().toString().equals(favourites.mAdapter.getData().get(0).getName()));
        // Next from the favourites page steps within its list, from id 2 to id 5.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_next));
        await("the next favourite", () -> MusicSession.current(5));

        // Unhearting row 0 removes id 2 from the page and from the server, leaving only 5.
        tap(heart(row(favourites.mRecyclerView, 0)));
        TestSupport.waitUntil("removed", () -> favourites.mAdapter.getData().size() == 1);
        assertEquals(5, favourites.mAdapter.getData().get(0).getId());
        assertEquals(Arrays.asList(5), session.favourites());
    }
}
