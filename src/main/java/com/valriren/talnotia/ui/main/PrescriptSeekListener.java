/*
 * Links the seek bar to the shared player. While the user drags, the periodic progress callback is
 * detached so it cannot move the thumb. On release, the player seeks to the thumb's millisecond
 * position and progress updates resume for the loaded track.
 */
package com.valriren.talnotia.ui.main;

import android.widget.SeekBar;

import androidx.media3.exoplayer.ExoPlayer;

import com.valriren.talnotia.bean.MusicListBean;

import app.player.MusicPlayer;

public final class PrescriptSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        MusicPlayer.getInstance().removeCurrentMediaPlayCallback();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ExoPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
        MusicListBean.MusicBean musicBean = MusicPlayer.getInstance().getMusicBean();
        // Without a player, nothing seeks and the progress callback stays detached.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekBar.getProgress());
            MusicPlayer.getInstance().handlerCurrentMediaPlay(musicBean, mediaPlayer);
        }
    }
}
