/*
 * Drives the prescription screen's player controls on its nature page under Robolectric, with
 * PacedAudioTrack shadowing AudioTrack so frames play out with real time. Before each test a new
 * account opens the screen, waits for the three nature tracks and lays out row 0; afterwards
 * closing the session destroys the screen and resets the process-wide MusicPlayer. Tests tap the
 * real buttons, let the main looper and playback run through MusicSession.await, and then compare
 * icons, seek bar, time labels, and the play counts and listening seconds the server holds. Tracks
 * are 20 s long, and drags to 19700 ms land 300 ms before the end.
 */
package com.valriren.talnotia.music;

import static com.valriren.talnotia.music.MusicSession.await;
import static com.valriren.talnotia.music.MusicSession.drawableOf;
import static com.valriren.talnotia.music.MusicSession.row;
import static com.valriren.talnotia.music.MusicSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bean.MusicListBean.MusicBean;
import com.valriren.talnotia.ui.main.MusicPrescriptActivity;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.player.MusicPlayer;

/** The player screen on the nature page: play, pause/resume, next/previous, loop, seek, listening time, leave. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class MusicPlayerTest {
    private MusicSession session;
    private MusicPrescriptActivity screen;
    private YycfFragmentZmyy nature;

    @Before
    public void openNaturePage() {
        session = MusicSession.newUser();
        screen = session.open(MusicPrescriptActivity.class, MusicSession.prescription("nature"));
        nature = (YycfFragmentZmyy) screen.fragments.get(1);
        TestSupport.waitUntil("the nature list", () -> nature.mAdapter.getData().size() == 3);
        // Ensures row 0 is bound before any test taps the list.
        row(nature.mRecyclerView, 0);
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static ExoPlayer player() {
        // Read afresh on each call, since resetPlayer drops the singleton between tests.
        return MusicPlayer.getInstance().getMediaPlayer();
    }

    /**
     * Compares the player's current track id rather than its playing state, which can flicker
     * while media3 runs a track through quickly.
     */
    private static boolean current(MusicBean bean) {
        return MusicSession.current(bean.getId());
    }

    private MusicBean playRow(int i) {
        // playRow waits until both the player's current track and the shown title match row i.
        MusicSession.loopOn(screen);
        tap(row(nature.mRecyclerView, i));
        MusicBean bean = nature.mAdapter.getData().get(i);
        await("playing " + bean.getName(), () -> current(bean) && screen.tv_music_name.getText().toString().equals(bean.getName()));
        return bean;
    }

    private int rowStatusIcon(int i) {
        // The resource id the row's status drawable was created from, or 0 with none, so it
        // compares directly with R.drawable ids.
        return drawableOf((ImageView) row(nature.mRecyclerView, i).findViewById(R.id.iv_music_status));
    }

    /** The user drags the seek bar's thumb to ms. */
    private void drag(int ms) {
        // Start, setProgress, stop mirrors the callback order of a real drag, so the screen's
        // listener sees a whole gesture.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(screen.seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(screen.seekBar);
        screen.seekBar.setProgress(ms);
        listener.onStopTrackingTouch(screen.seekBar);
    }

    @Test
    public void aTappedTrackPlaysShowsItsProgressAndIsCounted() {
        MusicBean bean = playRow(0);

        // While playing, the player button and the tapped row both show the pause icon.
        assertEquals(R.drawable.ic_pause, drawableOf(screen.iv_player_play));
        assertEquals(R.drawable.ic_pause, rowStatusIcon(0));
        // the 1 s ticker: the bar spans the track (20 s in the stand-in's catalogue) and the times follow
        await("progress", () -> screen.seekBar.getMax() == 20000 && screen.seekBar.getProgress() > 0);
        // A 20000 ms duration shows as 00:20.
        assertEquals("00:20", screen.tv_total_time.getText().toString());
        // the play is counted on the stand-in, and the row shows the count it sent back
        assertTrue(session.playCount(bean.getId()) >= 1);
        TextView count = row(nature.mRecyclerView, 0).findViewById(R.id.tv_music_play_count);
        // The count text is polled because it changes only after the server replies; parseInt
        // fails the test on non-numeric text.
        await("row count", () -> Integer.parseInt(count.getText().toString()) >= 1);
    }

    /** Taps the play button at a moment the player is playing. */
    private void pause() {
        // The same button resumes when paused, so it is tapped only once playback is running.
        await("playing", () -> player().isPlaying());
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_play));
    }

    @Test
    public void playButtonPausesAndResumesAndAsksForATrackFirst() {
        // With nothing chosen yet, play shows a toast asking for a track instead of playing.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_play));
        assertEquals("请选择一首音乐进行播放", ShadowToast.getTextOfLatestToast());

        MusicBean bean = playRow(0);
        pause();
        // Pausing clears playWhenReady and swaps both icons to play.
        assertFalse(player().getPlayWhenReady());
        assertEquals(R.drawable.ic_play, drawableOf(screen.iv_player_play));
        assertEquals(R.drawable.ic_play, rowStatusIcon(0));

        // A second tap resumes the same track and both icons return to pause.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_play));
        assertTrue(player().getPlayWhenReady());
        assertTrue(current(bean));
        assertEquals(R.drawable.ic_pause, drawableOf(screen.iv_player_play));
        assertEquals(R.drawable.ic_pause, rowStatusIcon(0));
    }

    @Test
    public void nextAndPreviousStepThroughTheShownPage() {
        playRow(0);
        MusicBean second = nature.mAdapter.getData().get(1);
        MusicBean last = nature.mAdapter.getData().get(2);

        // Next from row 0 plays row 1.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_next));
        await("next", () -> current(second) && screen.tv_music_name.getText().toString().equals(second.getName()));
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_prev));
        // Two taps on previous go from row 1 to row 0, then wrap to row 2.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_prev));
        await("previous wraps to the last", () -> current(last) && screen.tv_music_name.getText().toString().equals(last.getName()));
    }

    @Test
    public void atTheEndLoopReplaysTheTrackAndOtherwiseTheNextPlays() {
        MusicBean first = playRow(0);
        // Waiting for a 20000 max makes the drag to 19700 land 300 ms from the end.
        await("duration known", () -> screen.seekBar.getMax() == 20000);
        int counted = session.playCount(first.getId());

        drag(19700);
        // With loop on, the end restarts the first track and the server counts it again; counted
        // is the baseline taken before the drag.
        await("replayed and counted", () -> session.playCount(first.getId()) > counted && current(first));

        MusicBean second = nature.mAdapter.getData().get(1);
        // The second track's zero count shows the end did not move on.
        assertEquals("loop kept to the first track", 0, session.playCount(second.getId()));
        // This tap turns loop off, so the next end plays the second track.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_circle));
        drag(19700);
        await("the next one played", () -> session.playCount(second.getId()) > 0);
    }

    @Test
    public void draggingTheSeekBarMovesThePlayback() {
        playRow(0);
        await("duration known", () -> screen.seekBar.getMax() == 20000);
        // Pausing holds the position so it can be asserted exactly.
        pause();

        drag(12000);
        // 12000 ms appears as 00:12 once the ticker has run.
        assertEquals(12000, player().getCurrentPosition());
        await("shown", () -> "00:12".equals(screen.tv_current_time.getText().toString()) && screen.seekBar.getProgress() == 12000);
    }

    @Test
    public void listeningTimeIsReportedOnPauseAndAfterAnEnd() {
        // Start of the wall-clock window that bounds the seconds reported below.
        long started = System.currentTimeMillis();
        MusicBean first = playRow(0);
        // a stretch of more than a second at speed, then pause
        await("a second and a half played", () -> MusicPlayer.startTimeMillis > 0 && System.currentTimeMillis() - MusicPlayer.startTimeMillis > 1500);
        // Pausing after more than 1.5 s of playback sends at least one second for this phone and
        // track.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_play));
        await("reported", () -> TestSupport.server().listenedSeconds(session.phone, first.getId()) >= 1);

        // on to the end, where the player reports the stretch and then stops playing
        tap(screen.findViewById(R.id.activity_music_prescript_fl_player_play));
        // Resumed playback must know the duration before the drag near the end.
        await("duration known", () -> screen.seekBar.getMax() == 20000);
        int counted = session.playCount(first.getId());
        drag(19700);
        await("replayed", () -> session.playCount(first.getId()) > counted);
        // Half a second more gives the report sent at the end time to reach the server.
        MusicSession.play(500);
        // Whole seconds since the test began; the server's total may exceed this by one second at
        // most.
        long listened = (System.currentTimeMillis() - started) / 1000;
        // what was played, not the clock's epoch
        assertTrue(TestSupport.server().listenedSeconds(session.phone, first.getId()) <= listened + 1);
    }

    @Test
    public void leavingThePlayerStopsThePlayback() {
        playRow(0);
        // Kept before leaving, since close clears the static reference.
        ExoPlayer used = player();

        // Back finishes the screen; closing the session then destroys it and resets the player.
        tap(screen.findViewById(R.id.activity_music_prescript_fl_back));
        assertTrue(screen.isFinishing());
        session.close();

        // The kept ExoPlayer can still be asked whether it plays after the static field is null.
        assertNull(MusicPlayer.player);
        assertFalse(used.isPlaying());
    }
}
