/*
 * Shows one category of music as a refreshable list: category 0 loads a recommendation list, and
 * any other value loads numbered pages through MusicListPresenter. refreshList and the load-more
 * listener issue requests, and the MusicListView callbacks close the refresh indicators, ignore
 * replies meant for another category, fill the adapter and hand the received records to
 * MusicPlayer. onMessageEvent follows player state, next, previous and cycle commands addressed to
 * this category, and play-count or favourite changes. createPresenter restores the category from
 * the arguments, and refreshList needs the adapter that initView creates.
 */
package com.valriren.talnotia.ui.main.fragment.yycf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.constant.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import presenter.MusicListPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Objects;

import app.support.DefaultImageLoader;

import app.contract.MusicListView;

import app.player.MusicPlayer;

public class YycfFragmentZmyy extends BaseMVPFragment<MusicListPresenter> implements MusicListView {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Page of the last numbered request; category 0 never moves it from 1.
     */
    public int currentPage = 1;
    public int category;
    public CategoryMusicAdapter mAdapter;

    /**
     * Used when the system recreates the fragment; createPresenter reads the category back from
     * the arguments.
     */
    public YycfFragmentZmyy() {
    }

    /**
     * Fixed per instance. It picks the data source, which callbacks apply, and the row background
     * colour. It is kept in the arguments, which outlive a recreation.
     */
    public YycfFragmentZmyy(int category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }

    public final void refreshList() {
        currentPage = 1;
        mAdapter.setNewData(null);
        // Category 0 asks for the recommendation list without a page number; every other category
        // starts again at page 1.
        if (category == 0) {
            mPresenter.getRecommendMusicList(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
        } else {
            mPresenter.getMusicInfoListPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), currentPage, Constant.PAGE_SIZE_CONSTANT, category);
        }
    }

    @Override
    public void createPresenter() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so the
        // category must arrive through the Bundle the one-argument constructor sets.
        category = requireArguments().getInt("category");
        mPresenter = new MusicListPresenter();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CategoryMusicAdapter();
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For category 0, load-more repeats the recommendation request, and its success
                // callback replaces the rows rather than appending them.
                if (category == 0) {
                    mPresenter.getRecommendMusicList(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                } else {
                    // Raised before the request and lowered again by onMusicListPageFailed, e.g. 2
                    // becomes 3, then back to 2 on failure.
                    currentPage++;
                    mPresenter.getMusicInfoListPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), currentPage, Constant.PAGE_SIZE_CONSTANT, category);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new a_2(this, 11));
        mAdapter.setOnItemChildClickListener(new androidx.core.view.inputmethod.MultiCallbackListener(this, 7));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_yycf_zmyy;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        refreshList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onMusicListPageFailed(int category, String message) {
        // The indicators are closed whatever the category, but the page rollback and the toast
        // apply only when the failed request's category is this one.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (this.category == category) {
            if (currentPage > 1) {
                currentPage--;
            }
            showShortToast(message);
        }
    }

    @Override
    public void onGetRecommendMusicListFailed(String message) {
        // Only the category 0 page reacts; other pages leave their indicators as they are.
        if (category == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            showShortToast(message);
        }
    }

    @Override
    public void onMusicListPageSuccess(MusicListBean musicListBean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The reply's label carries its category as text, e.g. label "2" reaching the category 3
        // page returns here, marks the list as ended and leaves the rows alone; a label that is
        // not a number makes parseInt throw NumberFormatException.
        if (musicListBean.getLabel() == null || category != Integer.parseInt(musicListBean.getLabel())) {
            refreshLayout.setNoMoreData(true);
            return;
        }

        // pageNum 1 replaces the rows; later pages are appended.
        if (musicListBean.getPageNum() == 1) {
            mAdapter.setNewData(musicListBean.getRecords());
        } else {
            mAdapter.addData(musicListBean.getRecords());
        }

        // The player receives only this reply's records, not the rows already held by the adapter.
        MusicPlayer.getInstance().setMusicList(musicListBean.getRecords());

        // A page shorter than PAGE_SIZE_CONSTANT, or a null record list, ends load-more.
        refreshLayout.setNoMoreData(musicListBean.getRecords() == null || musicListBean.getRecords().size() != Constant.PAGE_SIZE_CONSTANT);
    }

    @Override
    public void onUpdateMusicFavoritesSuccess(MusicListBean.MusicBean musicBean) {
        // Rows with the matching id are replaced in place through setData, and the posted event
        // then lets every registered list, this one included, update its own rows.
        for (MusicListBean.MusicBean item : mAdapter.getData()) {
            if (item.getId() == musicBean.getId()) {
                mAdapter.setData(mAdapter.getData().indexOf(item), musicBean);
            }
        }
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED", musicBean));
    }

    @Override
    public void onUpdateMusicFavoritesFailed(String message) {
        showShortToast(message);
    }

    @Override
    public void onGetRecommendMusicListSuccess(ArrayList<MusicListBean.MusicBean> musicBeanArrayList) {
        // Only the category 0 page takes this reply, and it always replaces the rows and the
        // player's list, as the recommendation list has no pages.
        if (category == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mAdapter.setNewData(musicBeanArrayList);
            MusicPlayer.getInstance().setMusicList(musicBeanArrayList);
            // Load-more stays on only when exactly PAGE_SIZE_CONSTANT items arrive.
            refreshLayout.setNoMoreData(musicBeanArrayList == null || musicBeanArrayList.size() != Constant.PAGE_SIZE_CONSTANT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        switch (messageEvent.getEventType()) {
            // Every row is redrawn so the row that played before loses its pause icon.
            case "EVENT_KEY_MUSIC_PLAYER_STATE_PLAY":
                MusicListBean.MusicBean musicPlaying = (MusicListBean.MusicBean) messageEvent.getEventData();
                if (mAdapter != null && musicPlaying != null) {
                    mAdapter.playingId = musicPlaying.getId();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "EVENT_KEY_MUSIC_PLAYER_STATE_PAUSE":
                if (mAdapter != null) {
                    // -1 matches no row unless a track id is -1.
                    mAdapter.playingId = -1;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "YYCF_NEXT":
                // Only the page of this category acts. The cast and unboxing throw on a null or
                // non-Integer value.
                if ((Integer) messageEvent.getEventData() == category) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.playMusicNext();
                }
                break;
            case "YYCF_PREVIOUS":
                if ((Integer) messageEvent.getEventData() == category) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.playMusicReveious();
                }
                break;
            case "YYCF_CYCLE":
                if ((Integer) messageEvent.getEventData() == category) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.playMusicCycle();
                }
                break;
            // Both keys carry a MusicBean and are handled alike: each row with its id is swapped
            // for the event's object, so the play count and favourite icon follow it, and the row
            // stays even when the track is unfavourited.
            case "EVENT_KEY_MUSIC_PLAYED_COUNT_CHANGED":
            case "EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED":
                MusicListBean.MusicBean playedMusic = (MusicListBean.MusicBean) messageEvent.getEventData();
                for (MusicListBean.MusicBean item : mAdapter.getData()) {
                    if (item.getId() == playedMusic.getId()) {
                        mAdapter.getData().set(mAdapter.getData().indexOf(item), playedMusic);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Once the loop has stored playedMusic, indexOf finds it and setData writes the
                // same object to that row again; without an id match, the outcome depends on
                // MusicBean's equals.
                if (mAdapter.getData().indexOf(playedMusic) > -1) {
                    mAdapter.setData(mAdapter.getData().indexOf(playedMusic), playedMusic);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Row adapter for this page; it reads the enclosing fragment's category for the row background
     * and compares playingId, -1 for none, with each row's id.
     */
    public final class CategoryMusicAdapter extends BaseQuickAdapter<MusicListBean.MusicBean, BaseViewHolder> {

        public int playingId = -1;

        public CategoryMusicAdapter() {
            super(R.layout.item_yycf_zmyy);
            addChildClickViewIds(R.id.iv_music_favorite);
        }

        @Override
        public final void convert(@NonNull BaseViewHolder helper, MusicListBean.MusicBean item) {
            DefaultImageLoader.loadMusicImage(mContext, item.getImage(), helper.getView(R.id.iv_music_icon));
            helper.setText(R.id.tv_music_name, item.getName());
            helper.setText(R.id.tv_music_play_count, item.getPlayCount() + "");
            int bgId;
            // Categories 1 to 4 each get their own background; 0 and any other value use
            // shape_green_ac7_round_bg.
            switch (category) {
                case 1:
                    bgId = R.drawable.shape_blue_adf_round_bg;
                    break;
                case 2:
                    bgId = R.drawable.shape_brown_cba_round_bg;
                    break;
                case 3:
                    bgId = R.drawable.shape_blue_7de_round_bg;
                    break;
                case 4:
                    bgId = R.drawable.shape_brown_ba8_round_bg;
                    break;
                case 0:
                default:
                    bgId = R.drawable.shape_green_ac7_round_bg;
            }
            helper.setBackgroundResource(R.id.fl_music_status, bgId);
            String duration = item.getDuration();
            // A single leading zero is cut, e.g. "03:25" shows as "3:25"; null or empty durations
            // pass through unchanged.
            helper.setText(R.id.tv_music_duration, (!TextUtils.isEmpty(duration) && duration.startsWith("0")) ? duration.substring(1) : duration);
            Objects.requireNonNull(helper.<View>findView(R.id.iv_music_favorite)).setSelected(item.isIsFavorated());
            if (playingId == item.getId()) {
                helper.setImageResource(R.id.iv_music_status, R.drawable.ic_pause);
            } else {
                helper.setImageResource(R.id.iv_music_status, R.drawable.ic_play);
            }
        }
    }
}
