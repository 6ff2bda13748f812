package com.valriren.talnotia.music;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test shadow: an AudioTrack that plays what was written at its sample rate while it plays, and
 * stalls when it runs out, as a device does. Robolectric's own counts each frame as played once
 * written, even before play(), so media3 would run a track through in a moment.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    /** Frames played up to runStart. */
    private long played;
    /** When the current run of playing began (System.nanoTime), or -1 while not playing. */
    private long runStart = -1;

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (runStart < 0) runStart = System.nanoTime();
    }

    @Implementation
    protected void pause() {
        played = played();
        runStart = -1;
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        played = 0;
        if (runStart >= 0) runStart = System.nanoTime();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) played();
    }

    private long played() {
        long written = super.getPlaybackHeadPosition();
        if (runStart < 0) return Math.min(played, written);
        long now = System.nanoTime();
        long frames = played + (now - runStart) * track.getSampleRate() / 1_000_000_000L;
        if (frames > written) {
            // ran dry: the run goes on from what was written
            played = written;
            runStart = now;
            return written;
        }
        return frames;
    }
}
