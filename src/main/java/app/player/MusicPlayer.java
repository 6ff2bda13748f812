/*
 * Keeps one app-wide ExoPlayer, a shared listener, the current track and a track list with a
 * position cursor, mostly in static fields. Callers reach it through getInstance, which fills in
 * missing pieces; playMusic then loads a track's URI, starts playback and reports the play to the
 * server through one of two API types. The listener turns player state into EventBus messages: on
 * READY it calls handlerCurrentMediaPlay, which starts a once-per-second progress event, and on
 * end or error it mutes those events through callbackEnabled. On each pause or end it posts how
 * long the track played. Previous and next methods move currentIndex around the list, wrapping at
 * both ends.
 */
package app.player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.ThreadUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.MusicDurationInfo;
import com.valriren.talnotia.bean.MusicListBean.MusicBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.contract.FavoriteMusicApi;
import app.contract.MusicListModel;

/**
 * 全局维护一个播放器
 */
final public class MusicPlayer {
    /**
     * Gates the periodic progress events: handlerCurrentMediaPlay sets it true,
     * removeCurrentMediaPlayCallback sets it false on end or error, and the running task checks it
     * on every tick instead of being cancelled.
     */
    public boolean callbackEnabled = true;
    /**
     * Position of the current track in musicList; playMusic sets it by id match and the
     * previous/next methods wrap it around the list ends.
     */
    public int currentIndex = 0;
    public ArrayList<MusicBean> musicList = new ArrayList<>();
    public static MusicPlayer instance;
    //正在播放的音乐
    public static MusicBean currentMusic;
    //播放器
    public static ExoPlayer player;
    //播放监听
    public static Player.Listener playerListener;
    /**
     * A value of 0 means no playing stretch is being timed, so a stop seen in that state computes
     * a duration of 0 and posts nothing.
     */
    public static long startTimeMillis = 0L; //开始播放时间

    /**
     * Each call fills in whatever shared piece is missing: the instance, then a player built with
     * the top activity as Context (skipped when no activity is on top), then the single shared
     * listener. An instance can therefore come back whose player is still missing.
     */
    public static MusicPlayer getInstance() {
        if (null == instance) {
            instance = new MusicPlayer();
        }
        if (ObjectUtils.isEmpty(player) && !ObjectUtils.isEmpty(SApplication.getApplication().getTopActivity()))
            player = new ExoPlayer.Builder(SApplication.getApplication().getTopActivity()).build();
        if (ObjectUtils.isEmpty(playerListener)) {
            playerListener = new Player.Listener() {

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.Listener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.Listener.super.onIsPlayingChanged(isPlaying);
                    if (isPlaying) {
                        // Every transition to playing restarts the clock for a new stretch.
                        startTimeMillis = System.currentTimeMillis();
                    } else {  // 播放暂停，停止
                        // Example: resumed at 10000 ms and paused at 12500 ms gives 2500 ms, which
                        // passes the 1000 ms threshold and is posted under the current track's id;
                        // an 800 ms stretch is dropped.
                        long duration = startTimeMillis > 0 ? System.currentTimeMillis() - startTimeMillis : 0;  // 计算时长
                        // Resetting here makes the end-of-track branch below compute 0 for the
                        // same stretch, whichever of the two runs second, so one stretch is never
                        // uploaded twice.
                        startTimeMillis = 0;  // 重置开始时间
                        if (duration > 1000) {
                            // 上传播放时长
                            MusicDurationInfo musicDurationInfo = new MusicDurationInfo(currentMusic.getId(), duration);
                            EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_UPLOAD_DURATION", musicDurationInfo));
                        }
                    }
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    Player.Listener.super.onPlaybackStateChanged(state);
                    // READY can recur, for example after buffering; each time,
                    // handlerCurrentMediaPlay reposts the started event and replaces the progress
                    // task.
                    if (state == Player.STATE_READY) {//STATE_READY 准备就绪
                        getInstance().handlerCurrentMediaPlay(currentMusic, player);
                    }
                    if (state == Player.STATE_ENDED) {//STATE_ENDED 播放完成
                        LogUtils.e("播放完成");
                        // Mutes the per-second progress events; the scheduled task keeps running
                        // until the next READY replaces it.
                        MusicPlayer.getInstance().removeCurrentMediaPlayCallback();
                        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_ENDED"));

                        // Same rule as a pause: only stretches longer than one second are posted.
                        long duration = startTimeMillis > 0 ? System.currentTimeMillis() - startTimeMillis : 0;  // 计算时长
                        startTimeMillis = 0;  // 重置开始时间
                        if (duration > 1000) {
                            // 上传播放时长
                            MusicDurationInfo musicDurationInfo = new MusicDurationInfo(currentMusic.getId(), duration);
                            EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_UPLOAD_DURATION", musicDurationInfo));
                        }
                    }

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Player.Listener.super.onPlayerError(error);
                    LogUtils.e("播放失败:" + error.getMessage());
                    // An error mutes progress events as track end does, but posts no duration.
                    MusicPlayer.getInstance().removeCurrentMediaPlayCallback();
                    EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_FAILED"));
                }

            };

        }


        return instance;
    }

    public ExoPlayer getMediaPlayer() {
        return player;
    }

    /**
     * Swapping the player also clears currentMusic, so the playCycle methods do nothing until a
     * new track is played.
     */
    public void setMediaPlayer(ExoPlayer mediaPlayer) {
        currentMusic = null;
        MusicPlayer.player = mediaPlayer;
    }

    public MusicBean getMusicBean() {
        return currentMusic;
    }

    public void setMusicBean(MusicBean musicBean) {
        currentMusic = musicBean;
    }

    public ArrayList<MusicBean> getMusicList() {
        return musicList;
    }

    /**
     * Replaces the list without resetting currentIndex, so the next previous/next step moves from
     * the old position.
     */
    public void setMusicList(ArrayList<MusicBean> musicList) {
        this.musicList = musicList;
    }

    /**
     * 单例通过 getInstance() 获取
     */
    public MusicPlayer() {


    }


    /**
     * 播放就绪：记录当前音乐并定时发送播放进度事件
     */
    public void handlerCurrentMediaPlay(MusicBean musicBean, ExoPlayer mediaPlayer) {
        // Turns back on the progress events that end or error switched off.
        callbackEnabled = true;
        currentMusic = musicBean;
        player = mediaPlayer;
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_STARTED_BEAN", musicBean));
        // READY can reach this method many times for one track; cancelling the earlier task first
        // leaves only one periodic task scheduled.
        ThreadUtils.cancel(progressTask);//取消任务
        progressTask = new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() {

                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Each tick posts the player captured by this call, not the static field.
                if (callbackEnabled){
                    EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_STARTED", mediaPlayer));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        };
        // Runs the task with a 1000 ms fixed period, so STARTED events arrive about once a second
        // while callbackEnabled is true.
        ThreadUtils.executeByIoAtFixRate(progressTask, 1000, TimeUnit.MILLISECONDS);

    }

    public  void  removeCurrentMediaPlayCallback(){
        // Only mutes the events; the task itself is cancelled by the next handlerCurrentMediaPlay.
        callbackEnabled = false;
    }

    /**
     * Only handlerCurrentMediaPlay schedules progress tasks, and it cancels whatever this field
     * holds before assigning a new one.
     */
    public ThreadUtils.Task<Object> progressTask = new ThreadUtils.Task<Object>() {
        @Override
        public Object doInBackground() {

            return null;
        }

        @Override
        public void onSuccess(Object result) {
            if (callbackEnabled){
                EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_STARTED", player));
            }
          }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFail(Throwable t) {

        }
    };


    /**
     * 格式化播放时间
     */
    public static String formatTime(int milliseconds) {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, "02:05"; leftover
        // milliseconds are truncated (1999 ms gives "00:01") and minutes never wrap into hours
        // (6000000 ms gives "100:00").
        int seconds = (milliseconds / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }


    @UnstableApi
    public void playCycleWDSC(FavoriteMusicApi favoriteMusicApi) {
        // Replays the current track from the start by loading it again; does nothing when no track
        // is set.
        if (!ObjectUtils.isEmpty(currentMusic))
            playMusic(currentMusic, favoriteMusicApi);
    }

    public void playPreviousWDSC(FavoriteMusicApi favoriteMusicApi) {
        // With an empty list nothing plays and the index is left unchanged.
        if (ObjectUtils.isEmpty(musicList)) return;
        currentIndex--;
        // Wraps from first to last: with 3 tracks, index 0 steps to -1 and becomes 2.
        if (currentIndex < 0) {
            currentIndex = musicList.size() - 1;
        }
        // An empty entry stops here but the index stays moved, so the next call steps past it.
        if (ObjectUtils.isEmpty(musicList.get(currentIndex)))
            return;
        playMusic(musicList.get(currentIndex), favoriteMusicApi);
    }

    @UnstableApi
    public void playNextWDSC(FavoriteMusicApi favoriteMusicApi) {
        if (ObjectUtils.isEmpty(musicList)) return;
        currentIndex++;
        // Wraps from last to first: with 3 tracks, index 2 steps to 3 and becomes 0.
        if (currentIndex > musicList.size() - 1) {
            currentIndex = 0;
        }
        if (ObjectUtils.isEmpty(musicList.get(currentIndex)))
            return;
        playMusic(musicList.get(currentIndex), favoriteMusicApi);
    }

    public void playMusic(MusicBean musicBean, FavoriteMusicApi favoriteMusicApi) {
        // 切换前先暂停，使上一首的播放时长按其自身 id 上传
        player.pause();
        if (!ObjectUtils.isEmpty(musicBean)) {
            currentMusic = musicBean;
            //加载指定音频
            if (!ObjectUtils.isEmpty(musicList)) {
                for (int i = 0; i < musicList.size(); i++) {
                    // Sets the index to the list entry with the same id, and the last match wins.
                    // A track not in the list leaves the index unchanged.
                    if (musicBean.getId() == musicList.get(i).getId()) {
                        currentIndex = i;
                        currentMusic = musicBean;
                    }
                }
            }
        }
        LogUtils.e(currentIndex + "\t\t当前播放信息：" + GsonUtils.toJson(musicBean) + "\t\t播放地址：" + musicBean.getStore());
        MediaItem mediaItem = MediaItem.fromUri(musicBean.getStore());
        // The track's store value is used directly as the media URI. After the source is set,
        // prepare loads it; once the player reaches READY the shared listener calls
        // handlerCurrentMediaPlay, and play lets playback begin without a further call.
        MediaSource mediaSource = new DefaultMediaSourceFactory(SApplication.getApplication().getTopActivity())
                .createMediaSource(mediaItem);

        //添加播放资源
        player.setMediaSource(mediaSource);
        //添加播放监听
        player.addListener(playerListener);
        //准备播放
        player.prepare();
        //自动播放
        player.play();
        //通过网络通知服务器播放歌曲
        Map<String, String> params = new HashMap<>();
        // The server is told of the play as soon as playback is requested, before any audio is
        // heard; the id is sent as a string.
        params.put("musicId", musicBean.getId() + "");
        // The token is read from shared preferences under SP_KEY_TOKEN; FavoritPlayCountCallback
        // posts the updated track on success.
        favoriteMusicApi.updateFavoritMusicPlayCount(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), params, new FavoritPlayCountCallback());


    }


    @UnstableApi
    public void playCycleZMYY(MusicListModel musicListModel) {
        // These ZMYY methods mirror the WDSC ones step for step, except that the play count goes
        // through MusicListModel.
        if (!ObjectUtils.isEmpty(currentMusic))
            playMusic(currentMusic,musicListModel);
    }

    @UnstableApi
    public void playPreviousZMYY(MusicListModel musicListModel) {
        if (ObjectUtils.isEmpty(musicList)) return;
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = musicList.size() - 1;
        }
        if (ObjectUtils.isEmpty(musicList.get(currentIndex)))
            return;
        LogUtils.e("当前播放索引：" + currentIndex + "\t\t播放音乐：" + GsonUtils.toJson(musicList.get(currentIndex)));
        playMusic(musicList.get(currentIndex), musicListModel);
    }

    @UnstableApi
    public void playNextZMYY(MusicListModel musicListModel) {
        if (ObjectUtils.isEmpty(musicList)) return;
        currentIndex++;
        if (currentIndex > musicList.size() - 1) {
            currentIndex = 0;
        }
        if (ObjectUtils.isEmpty(musicList.get(currentIndex)))
            return;
        LogUtils.e("当前播放索引：" + currentIndex + "\t\t播放音乐：" + GsonUtils.toJson(musicList.get(currentIndex)));
        playMusic(musicList.get(currentIndex), musicListModel);
    }

    /**
     * Same steps as the FavoriteMusicApi overload, pausing first so the old track's duration is
     * posted while currentMusic still names it.
     */
    @UnstableApi
    public void playMusic(MusicBean musicBean, MusicListModel musicListModel) {
        player.pause();
        if (!ObjectUtils.isEmpty(musicBean)) {
            currentMusic = musicBean;
            //加载指定音频
            if (!ObjectUtils.isEmpty(musicList)) {
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicBean.getId() == musicList.get(i).getId()) {
                        currentIndex = i;
                        currentMusic = musicBean;
                    }
                }
            }
        }
        LogUtils.e(currentIndex + "\t\t当前播放信息：" + GsonUtils.toJson(musicBean) + "\t\t播放地址：" + musicBean.getStore());
        MediaItem mediaItem = MediaItem.fromUri(musicBean.getStore());
        MediaSource mediaSource = new DefaultMediaSourceFactory(SApplication.getApplication().getTopActivity())
                .createMediaSource(mediaItem);

        //添加播放资源
        player.setMediaSource(mediaSource);
        //添加播放监听
        player.addListener(playerListener);
        //准备播放
        player.prepare();
        //自动播放
        player.play();
        //通过网络通知服务器播放歌曲
        Map<String, String> params = new HashMap<>();
        params.put("musicId", musicBean.getId() + "");
        // Reports the play through MusicListModel; PlayCountCallback posts the same count-changed
        // event as the favorite path.
        musicListModel.updateMusicPlayCount(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), params, new PlayCountCallback());


    }
}
