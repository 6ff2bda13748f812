/*
 * Runs a music player screen with five tabbed track lists: four category pages and a favorites
 * page, paged by a ViewPager2 that a TabLayout mirrors. Playback state lives in the MusicPlayer
 * singleton. The activity drives it from its transport buttons and follows it through EventBus
 * messages for track start, progress, end and favorite changes. Previous, next and cycle requests
 * go back out as events carrying the current page index, so the list fragments choose the track.
 * initData picks the starting tab from musicType and fills the play-count badge from playCounts,
 * both read from the launching intent in initView. Favorite toggles and listening durations go
 * through the presenter, whose callbacks update the UI.
 */
package com.valriren.talnotia.ui.main;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.MusicPresenter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valriren.core.base.BaseFragment;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.BarUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.ThreadUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.MusicDurationInfo;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentWdsc;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.contract.MusicDetailView;

import app.player.MusicPlayer;

import com.bumptech.glide.request.RequestOptions;

public class MusicPrescriptActivity extends BaseMvpActivity<MusicPresenter> implements MusicDetailView {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Per-category play counts taken from the launching intent. This stays null when the intent
     * carried none, and then getPlayCount returns -1 for every page, so the badge is hidden.
     */
    public List<MusicPlayCountBean> playCounts = null;

    @BindView(R.id.activity_music_prescript_iv_player_icon)
    public ImageView iv_player_icon;
    @BindView(R.id.activity_music_prescript_tv_total_time)
    public TextView tv_total_time;
    @BindView(R.id.activity_music_prescript_tv_current_time)
    public TextView tv_current_time;
    @BindView(R.id.activity_music_prescript_seekBar)
    public SeekBar seekBar;
    @BindView(R.id.activity_music_prescript_iv_player_play)
    public ImageView iv_player_play;
    @BindView(R.id.activity_music_prescript_iv_player_favorite)
    public ImageView iv_player_favorite;
    @BindView(R.id.activity_music_prescript_iv_player_circle)
    public ImageView iv_player_circle;
    @BindView(R.id.activity_music_prescript_tv_music_name)
    public TextView tv_music_name;
    @BindView(R.id.activity_music_prescript_tv_type_name)
    public TextView tv_type_name;
    @BindView(R.id.activity_music_prescript_iv_music_type)
    public ImageView iv_music_type;
    @BindView(R.id.activity_music_prescript_tv_music_type_name)
    public TextView tv_music_type_name;
    @BindView(R.id.activity_music_prescript_tv_music_type_tips)
    public TextView tv_music_type_tips;
    @BindView(R.id.activity_music_prescript_viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.activity_music_prescript_fl_title_bar)
    public FrameLayout fl_title_bar;
    @BindView(R.id.activity_music_prescript_cl_wrapper)
    public ConstraintLayout cl_wrapper;
    @BindView(R.id.activity_music_prescript_tab_layout)
    public TabLayout tab_layout;
    @BindView(R.id.activity_music_prescript_ll_play_num)
    public LinearLayout ll_play_num;
    @BindView(R.id.activity_music_prescript_tv_play_num)
    public TextView tv_play_num;
    @BindView(R.id.activity_music_prescript_tv_music_typeName)
    public TextView tv_music_typeName;

    /**
     * Created lazily by startRotateAnimation and set back to null by stopRotateAnimation. A stop
     * followed by a start therefore builds a fresh animator, which spins the icon again from 0
     * degrees.
     */
    public ObjectAnimator iconRotateAnimator;
    /**
     * Holds BaseFragment instances, and list order equals tab position 0–4. The adapter returns
     * these same instances instead of creating new ones.
     */
    public ArrayList fragments;
    /**
     * Stays null when the intent had no extras. In that case initData preselects no tab.
     */
    public String musicType;

    @OnClick({R.id.activity_music_prescript_fl_back, R.id.activity_music_prescript_fl_player_favorite,
            R.id.activity_music_prescript_fl_player_circle, R.id.activity_music_prescript_fl_player_play,
            R.id.activity_music_prescript_fl_player_prev, R.id.activity_music_prescript_fl_player_next,})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_music_prescript_fl_back:
                finish();
                break;
            case R.id.activity_music_prescript_fl_player_circle:
                // The loop button only flips its selected flag. That flag is read when a track
                // ends to choose between posting YYCF_CYCLE and YYCF_NEXT.
                iv_player_circle.setSelected(!iv_player_circle.isSelected());
                break;
            case R.id.activity_music_prescript_fl_player_favorite:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicListBean.MusicBean musicBean = MusicPlayer.getInstance().getMusicBean();
                    if (musicBean != null) {
                        // Requests the opposite of the track's current favorite state. The icon is
                        // not changed here; it changes only when the presenter reports success in
                        // onUpdateFavoritesSuccess. With no player or no loaded track the tap does
                        // nothing.
                        mPresenter.updateMusicFavorites(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), musicBean.getId() + "", !musicBean.isIsFavorated());
                    }
                }
                break;
            case R.id.activity_music_prescript_fl_player_play:
                ExoPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        // Pausing also swaps the icon to play, freezes the spinning cover and
                        // tells other subscribers through the pause event.
                        mediaPlayer.pause();
                        iv_player_play.setImageResource(R.drawable.ic_play);
                        stopRotateAnimation();
                        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_PAUSE", null));
                    } else {
                        MusicListBean.MusicBean musicBean = MusicPlayer.getInstance().getMusicBean();
                        // With a player but no chosen track, the handler shows a toast asking for
                        // a track and returns before touching any icon.
                        if (musicBean == null) {
                            showShortToast("请选择一首音乐进行播放");
                            return;
                        }
                        // prepare() before play() lets a player left idle, for example after a
                        // stop or an error, load its media again before playback starts.
                        mediaPlayer.prepare();
                        mediaPlayer.play();
                        iv_player_play.setImageResource(R.drawable.ic_pause);
                        Glide.with(this).load(musicBean.getImage()).apply(RequestOptions.circleCropTransform()).into(iv_player_icon);
                        startRotateAnimation();
                        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYER_STATE_PLAY", musicBean));
                    }
                }
                break;
            case R.id.activity_music_prescript_fl_player_prev:
                // Previous and next do not touch the player. They post the current page index, so
                // the fragment for that page can pick the neighbouring track and start it.
                EventBus.getDefault().post(new MessageEvent("YYCF_PREVIOUS", viewPager.getCurrentItem()));
                break;
            case R.id.activity_music_prescript_fl_player_next:
                EventBus.getDefault().post(new MessageEvent("YYCF_NEXT", viewPager.getCurrentItem()));
                break;
        }

    }

    /**
     * Does a linear scan of playCounts and returns the count of the first entry whose labels
     * match, or -1 when the list is null or empty or nothing matches. For example, with entries
     * {1→5, 2→8}, labels 2 gives 8 and labels 3 gives -1.
     */
    public static int getPlayCount(MusicPrescriptActivity prescriptActivity, int labels) {
        int count = -1;
        if (prescriptActivity.playCounts != null && !prescriptActivity.playCounts.isEmpty()) {
            for (MusicPlayCountBean item : prescriptActivity.playCounts) {
                if (item.getLabels() == labels) {
                    count = item.getPlayCount();
                    break;
                }
            }
        }
        return count;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void createPresenter() {
        mPresenter = new MusicPresenter();
    }

    /**
     * Acts only while the animator is running. It cancels the animator, drops its listeners and
     * clears the field so the next start makes a new one. An existing animator that is not running
     * is left in place and simply restarted later.
     */
    public final void stopRotateAnimation() {
        if (iconRotateAnimator != null && iconRotateAnimator.isRunning()) {
            iconRotateAnimator.cancel();
            iconRotateAnimator.removeAllListeners();

            iconRotateAnimator = null;
        }
    }

    /**
     * One full turn takes 10000 ms and repeats forever. If an animator already exists it is
     * restarted only when it is not already running, so repeated calls never stack spins.
     */
    public final void startRotateAnimation() {
        if (iconRotateAnimator == null) {
            iconRotateAnimator = ObjectAnimator.ofFloat(iv_player_icon, "rotation", 0f, 360f);
            iconRotateAnimator.setDuration(10000);
            iconRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            iconRotateAnimator.start();
        } else {
            if (!iconRotateAnimator.isRunning()) {
                iconRotateAnimator.start();
            }
        }
    }

    //将毫秒转换为分钟再转为秒
    @SuppressLint("DefaultLocale")
    public String formatMillis(long milliseconds) {
        // Integer division truncates, so 125999 ms gives 125 s and then "02:05". Minutes are not
        // capped at 59: 3600000 ms formats as "60:00".
        long totalSeconds = milliseconds / 1000;
        long minutes = totalSeconds / 60;
        long remainingSeconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, remainingSeconds); // 格式化为xx:xx
    }


    @Override
    public void initData() {
        tv_music_name.setSelected(true);
        // The four category pages get arguments 0–3 and the favorites page comes last. The
        // positions here must match the switch cases in onPageSelected and in the tab mediator.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new YycfFragmentZmyy(0));
        fragments.add(new YycfFragmentZmyy(1));
        fragments.add(new YycfFragmentZmyy(2));
        fragments.add(new YycfFragmentZmyy(3));
        fragments.add(new YycfFragmentWdsc());

        PrescriptPagerAdapter viewPagerAdapter = new PrescriptPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onPageSelected(int position) {
                // Each selection starts from the daily-recommend defaults, which the switch
                // overrides for pages 1–4. All views are then updated together below, so every
                // page sets the full set of title, tips, icon, background and colors.
                super.onPageSelected(position);
                String musicTypeName = "推荐音乐";
                String title = getString(R.string.daily_recommend);
                String tips = getString(R.string.music_daily_tips);
                //tab指示器颜色
                int bgColor = R.color.green_ac7;
                //背景
                int bgId = R.drawable.img_daily_bg;
                int iconId = R.drawable.img_daily_recommend;
                int tabBgColor = R.drawable.shape_green_ac7_round_bg;

                switch (position) {
                    case 0:
                        // Page 0 looks up label 99 rather than 0. Pages 1–3 use labels equal to
                        // their position.
                        initPlayNum(getPlayCount(MusicPrescriptActivity.this, 99));
                        break;
                    case 1:
                        tabBgColor = R.drawable.shape_blue_adf_round_bg;
                        musicTypeName = "自然音乐";
                        initPlayNum(getPlayCount(MusicPrescriptActivity.this, 1));
                        title = getString(R.string.nature_music);
                        tips = getString(R.string.music_nature_tips);
                        bgColor = R.color.blue_adf;
                        iconId = R.drawable.img_nature_music;
                        bgId = R.drawable.img_nature_bg;
                        break;
                    case 2:
                        tabBgColor = R.drawable.shape_brown_cba_round_bg;
                        musicTypeName = "古典音乐";
                        initPlayNum(getPlayCount(MusicPrescriptActivity.this, 2));
                        title = getString(R.string.classical_music);
                        tips = getString(R.string.music_classic_tips);
                        bgColor = R.color.brown_cba;
                        iconId = R.drawable.img_classical_music;
                        bgId = R.drawable.img_classic_bg;
                        break;
                    case 3:
                        tabBgColor = R.drawable.shape_blue_7de_round_bg;
                        musicTypeName = "冥想音乐";
                        initPlayNum(getPlayCount(MusicPrescriptActivity.this, 3));
                        title = getString(R.string.meditation_music);
                        tips = getString(R.string.music_meditate_tips);
                        bgColor = R.color.blue_7de;
                        iconId = R.drawable.img_meditation_music;
                        bgId = R.drawable.img_meditate_bg;
                        break;
                    case 4:
                        title = getString(R.string.collect_music);
                        // The favorites page never shows a play count, and neither does any
                        // position outside 0–4.
                        ll_play_num.setVisibility(View.GONE);
                        tabBgColor = R.drawable.shape_brown_ba8_round_bg;
                        musicTypeName = "收藏音乐";
                        tips = getString(R.string.music_collect_tips);
                        iconId = R.drawable.img_collect_music;
                        bgId = R.drawable.img_collect_bg;
                        bgColor = R.color.brown_ba8;
                        break;
                    default:
                        ll_play_num.setVisibility(View.GONE);
                        break;
                }
                tv_type_name.setText(title);
                iv_music_type.setImageResource(iconId);
                tv_music_type_name.setText(musicTypeName);
                tv_music_typeName.setText(musicTypeName);
                tv_music_type_name.setBackground(getDrawable(tabBgColor));
                tv_music_type_tips.setText(tips);
                cl_wrapper.setBackgroundResource(bgId);
                // bgColor is a color resource id, so ContextCompat resolves it to an actual color
                // before it is used for the tab indicator.
                tab_layout.setSelectedTabIndicatorColor(ContextCompat.getColor(MusicPrescriptActivity.this, bgColor));
            }
        });
        seekBar.setOnSeekBarChangeListener(new PrescriptSeekListener());

        // The mediator creates one tab per adapter item with its title, and it links tab clicks to
        // page changes. attach() needs the adapter to be set already, which is why it comes after
        // setAdapter above.
        new TabLayoutMediator(tab_layout, viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    //每日推荐
                    tab.setText(getString(R.string.daily_recommend));
                    break;
                case 1:
                    //自然音乐
                    tab.setText(getString(R.string.nature_music));
                    break;
                case 2:
                    //古典音乐
                    tab.setText(getString(R.string.classical_music));
                    break;
                case 3:
                    //冥想音乐
                    tab.setText(getString(R.string.meditation_music));
                    break;
                case 4:
                    //收藏音乐
                    tab.setText(getString(R.string.collect_music));
                    break;
            }
        }).attach();

        // Tab selection must happen after attach(), because only then do the tabs exist. Before
        // that, getTabAt returns null and requireNonNull would throw. Values without a case, such
        // as anything meaning favorites, leave the first tab selected.
        if (musicType != null && !TextUtils.isEmpty(musicType)) {
            switch (musicType) {
                case "daily_recommend":
                    Objects.requireNonNull(tab_layout.getTabAt(0)).select();
                    break;
                case "nature":
                    Objects.requireNonNull(tab_layout.getTabAt(1)).select();
                    break;
                case "classical":
                    Objects.requireNonNull(tab_layout.getTabAt(2)).select();
                    break;
                case "meditation":
                    Objects.requireNonNull(tab_layout.getTabAt(3)).select();
                    break;
            }
        }
    }

    private void initPlayNum(int getPlayCount) {
        // -1 is the getPlayCount sentinel for no data, and it hides the whole badge. Any other
        // value, including 0, is shown through the times format string.
        if (getPlayCount == -1) {
            ll_play_num.setVisibility(View.GONE);
        } else {
            ll_play_num.setVisibility(View.VISIBLE);
            tv_play_num.setText(String.format(getString(R.string.times), getPlayCount));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title bar below the status bar by setting its top margin to the status bar
        // height. The cast assumes the title bar's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fl_title_bar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        fl_title_bar.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The "daily_recommend" fallback applies only when extras exist but lack the key.
                // Without extras, musicType stays null.
                musicType = extras.getString("music_type", "daily_recommend");
                MusicPlayCountBean.MusicPlayCountCollections musicPlayCountCollections = null;
                // API 33 added the typed getSerializable overload. Older versions use the untyped
                // one and rely on the cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    musicPlayCountCollections = (MusicPlayCountBean.MusicPlayCountCollections) extras.getSerializable("MusicPlayCountCollections", MusicPlayCountBean.MusicPlayCountCollections.class);
                } else {
                    musicPlayCountCollections = (MusicPlayCountBean.MusicPlayCountCollections) extras.getSerializable("MusicPlayCountCollections");
                }
                if (musicPlayCountCollections != null) {
                    playCounts = musicPlayCountCollections.getData();
                }
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_music_prescript;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 1 s progress ticker, which would go on posting the released player.
        ThreadUtils.cancel(MusicPlayer.getInstance().progressTask);
        //释放播放器
        ExoPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
        if (!ObjectUtils.isEmpty(mediaPlayer)) {
            mediaPlayer.release();
            MusicPlayer.getInstance().setMediaPlayer(null);
        }
        stopRotateAnimation();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Events arrive from the player and from the list fragments. Each case updates only the
        // views tied to that kind of change.
        switch (event.getEventType()) {
            case "EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED":
                MusicListBean.MusicBean musicBean = (MusicListBean.MusicBean) event.getEventData();
                // Applies the change only when the event concerns the track that is currently
                // loaded, if any.
                if (MusicPlayer.getInstance().getMusicBean() != null && musicBean.getId() == MusicPlayer.getInstance().getMusicBean().getId()) {
                    MusicPlayer.getInstance().getMusicBean().setIsFavorated(musicBean.isIsFavorated());
                    iv_player_favorite.setSelected(musicBean.isIsFavorated());
                }
                break;
            case "EVENT_KEY_MUSIC_PLAYER_STATE_STARTED_BEAN":
                MusicListBean.MusicBean musicData = (MusicListBean.MusicBean) event.getEventData();
                // A null track means playback was cleared. The progress callback is removed first,
                // so a pending tick cannot refill the seek bar and times after they are zeroed and
                // the screen is reset to its empty state.
                if (musicData == null) {
                    MusicPlayer.getInstance().removeCurrentMediaPlayCallback();
                    seekBar.setProgress(0);
                    seekBar.setMax(0);
                    //切换播放图标
                    iv_player_play.setImageResource(R.drawable.ic_play);
                    iv_player_favorite.setSelected(false);
                    tv_current_time.setText("00:00");
                    tv_total_time.setText("00:00");
                    MusicPlayer.getInstance().setMusicBean(null);
                    tv_music_name.setText("");
                    iv_player_icon.setImageResource(R.drawable.img_player_bg);
                    stopRotateAnimation();
                } else {
                    iv_player_favorite.setSelected(musicData.isIsFavorated());
                    tv_music_name.setText(musicData.getName());
                    tv_music_name.setSelected(true);
                    //切换播放图标
                    iv_player_play.setImageResource(R.drawable.ic_pause);
                    // Loads the cover as a circle, so the rotation animation turns a round image.
                    Glide.with(this).load(musicData.getImage()).apply(RequestOptions.circleCropTransform()).into(iv_player_icon);
                    startRotateAnimation();
                }
                break;
            case "EVENT_KEY_MUSIC_PLAYER_STATE_STARTED":
                //更新播放进度
                ExoPlayer exoPlayer = (ExoPlayer) event.getEventData();
                // Duration and position are in milliseconds and are cast to int to serve as the
                // seek bar range. The progress listener later seeks to that same millisecond
                // value.
                seekBar.setMax((int) exoPlayer.getDuration());
                seekBar.setProgress((int) exoPlayer.getCurrentPosition());
                tv_current_time.setText(MusicPlayer.formatTime((int) exoPlayer.getCurrentPosition()));
                tv_total_time.setText(MusicPlayer.formatTime((int) exoPlayer.getDuration()));
                break;
            case "EVENT_KEY_MUSIC_PLAYER_STATE_ENDED":
                //播放结束
                if (iv_player_circle.isSelected()) {
                    EventBus.getDefault().post(new MessageEvent("YYCF_CYCLE", viewPager.getCurrentItem()));
                } else {
                    EventBus.getDefault().post(new MessageEvent("YYCF_NEXT", viewPager.getCurrentItem()));
                }
                stopRotateAnimation();
                break;
            case "YYCF_CANCEL":
                // Releases and clears the shared player the same way onDestroy does, but leaves
                // the UI and the progress ticker as they are.
                ExoPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
                if (!ObjectUtils.isEmpty(mediaPlayer)) {
                    mediaPlayer.release();
                    MusicPlayer.getInstance().setMediaPlayer(null);
                }
                break;
            case "EVENT_KEY_MUSIC_PLAYER_UPLOAD_DURATION":
                MusicDurationInfo musicDurationInfo = (MusicDurationInfo) event.getEventData();
                // The duration is turned into mm:ss text before upload. For example, 90000 ms is
                // sent as "01:30".
                mPresenter.updateMusicDuration(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), String.valueOf(musicDurationInfo.getId()), formatMillis(musicDurationInfo.getDuration()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog when the screen leaves the foreground.
        hideLoadingDialog();
    }

    @Override
    public void onUpdateMusicDurationSuccess(String durationInfo) {

    }

    @Override
    public void onUpdateMusicDurationFailed(String errorMsg) {

    }

    @Override
    public void onUpdateFavoritesSuccess(MusicListBean.MusicBean musicBean) {
        // The server result is applied only if it concerns the track still loaded. It is then
        // rebroadcast so other subscribers, such as the list fragments, can update. This activity
        // also receives that event, and its handler reapplies the same state.
        if (MusicPlayer.getInstance().getMusicBean() != null && musicBean.getId() == MusicPlayer.getInstance().getMusicBean().getId()) {
            MusicPlayer.getInstance().getMusicBean().setIsFavorated(musicBean.isIsFavorated());
            iv_player_favorite.setSelected(musicBean.isIsFavorated());
            EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED", musicBean));
        }
    }

    @Override
    public void onUpdateFavoritesFailed(String errorMsg) {
        // On failure the server's message is shown, and the favorite icon keeps its previous
        // state.
        showShortToast(errorMsg);
    }

    /**
     * Serves the prebuilt fragments from initData by position, and the item count follows the list
     * size, which is five here.
     */
    public static final class PrescriptPagerAdapter extends FragmentStateAdapter {

        public final List<BaseFragment> fragments;

        public PrescriptPagerAdapter(FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = fragments.get(0);
                    break;
                case 1:
                    fragment = fragments.get(1);
                    break;
                case 2:
                    fragment = fragments.get(2);
                    break;
                case 3:
                    fragment = fragments.get(3);
                    break;
                case 4:
                    fragment = fragments.get(4);
                    break;
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
