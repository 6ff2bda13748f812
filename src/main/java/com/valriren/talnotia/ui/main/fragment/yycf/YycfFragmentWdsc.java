/*
 * Shows the user's favourite music as a paged list with pull-to-refresh and load-more, fed by
 * FavoriteMusicPresenter through the FavoriteMusicListView callbacks. refreshList and the
 * load-more listener send requests with the stored token and currentPage. The success and failure
 * callbacks close the refresh indicators, then replace or append rows or roll the page number
 * back. onMessageEvent keeps the rows in step with player state, play counts and favourite changes
 * posted on the event bus. initView must run before refreshList, because refreshList uses the
 * mAdapter that initView creates.
 */
package com.valriren.talnotia.ui.main.fragment.yycf;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.talnotia.R;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.constant.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import presenter.FavoriteMusicPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import app.support.DefaultImageLoader;

import app.contract.FavoriteMusicListView;

public class YycfFragmentWdsc extends BaseMVPFragment<FavoriteMusicPresenter> implements FavoriteMusicListView {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public FavoriteMusicAdapter mAdapter;

    /**
     * Page number of the last request, starting at 1; load-more raises it before asking, and a
     * failure lowers it again so the same page is asked for next time.
     */
    public int currentPage = 1;

    /**
     * Restarts from page 1 and empties the list first, so a reply for page 1 fills it from
     * scratch; the token is read from shared preferences under SP_KEY_TOKEN.
     */
    public final void refreshList() {
        currentPage = 1;
        mAdapter.setNewData(null);
        mPresenter.getMusicInfoListPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), currentPage, Constant.PAGE_SIZE_CONSTANT);
    }

    @Override
    public void createPresenter() {
        mPresenter = new FavoriteMusicPresenter();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FavoriteMusicAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // With auto load-more on, reaching the end of the list asks for the next page until
        // setNoMoreData(true) stops it.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, e.g. from page 2 it asks for page 3, and
                // onFavoritMusicListPageFailed sets it back to 2 if that request fails.
                currentPage++;
                mPresenter.getMusicInfoListPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), currentPage, Constant.PAGE_SIZE_CONSTANT);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.MultiCallbackListener(this, 6));
        mAdapter.setOnItemChildClickListener(new androidx.core.view.a_2(this, 7));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_yycf_wdsc;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Loads page 1 when the base fragment triggers its lazy load, after initView has built the
        // adapter.
        refreshList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onFavoritMusicListPageFailed(String message) {
        // Both indicators are closed because the callback does not say whether a refresh or a
        // load-more failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh always requests page 1, so a later page can only have come from a load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(message);
    }

    @Override
    public void onFavoritMusicListPageSuccess(MusicListBean musicListBean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // pageNum 1 means a fresh list, so it replaces the rows; any other page is appended after
        // them.
        if (musicListBean.getPageNum() == 1) {
            mAdapter.setNewData(musicListBean.getRecords());
        } else {
            mAdapter.addData(musicListBean.getRecords());
        }

        // A full page of 20 leaves load-more on; e.g. 13 records, or a null list, marks the end.
        refreshLayout.setNoMoreData(musicListBean.getRecords() == null || musicListBean.getRecords().size() != 20);
    }

    @Override
    public void onFavoritUpdatemusicFavoritesFailed(String message) {
        showShortToast(message);
    }

    @Override
    public void onFavoritUpdatemusicFavoritesSuccess(MusicListBean.MusicBean music) {
        // The list is not edited here; the EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED branch of
        // onMessageEvent adds or removes the row when the event reaches a registered subscriber
        // such as this fragment.
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED", music));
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
            // Every row is redrawn, not just the new one, because the row that played before has
            // to lose its pause icon.
            case "EVENT_KEY_MUSIC_PLAYER_STATE_PLAY":
                MusicListBean.MusicBean musicPlaying = (MusicListBean.MusicBean) messageEvent.getEventData();
                if (mAdapter != null && musicPlaying != null) {
                    mAdapter.playingId = musicPlaying.getId();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "EVENT_KEY_MUSIC_PLAYER_STATE_PAUSE":
                if (mAdapter != null) {
                    // -1 matches no row unless a track id is -1, so every row shows the play icon.
                    mAdapter.playingId = -1;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "YYCF_NEXT":
                // Only page 4 (favourites) acts here. The cast and unboxing throw if the data is
                // not a non-null Integer.
                if ((Integer) messageEvent.getEventData() == 4) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.playMusicNext();
                }
                break;
            case "YYCF_PREVIOUS":
                if ((Integer) messageEvent.getEventData() == 4) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.playMusicPrevious();
                }
                break;
            case "YYCF_CYCLE":
                if ((Integer) messageEvent.getEventData() == 4) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.playMusicCycle();
                }
                break;
            case "EVENT_KEY_MUSIC_PLAYED_COUNT_CHANGED":
                MusicListBean.MusicBean playedMusic = (MusicListBean.MusicBean) messageEvent.getEventData();
                // Each row with the event's id is swapped for the event's object; set keeps the
                // list size, so the for-each can carry on after it.
                for (MusicListBean.MusicBean item : mAdapter.getData()) {
                    if (item.getId() == playedMusic.getId()) {
                        mAdapter.getData().set(mAdapter.getData().indexOf(item), playedMusic);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED":
                MusicListBean.MusicBean collectionMusic = (MusicListBean.MusicBean) messageEvent.getEventData();
                // A newly favourited track is appended at the end, with no check for a row already
                // holding its id; an unfavourited one removes the first row with that id.
                if (collectionMusic.isIsFavorated()) {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.addData(collectionMusic);
                } else {
                    for (MusicListBean.MusicBean item : mAdapter.getData()) {
                        if (item.getId() == collectionMusic.getId()) {
                            mAdapter.notifyDataSetChanged();
                            mAdapter.remove(item);
                            // the list was just modified, so iteration cannot continue
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Row adapter for this list; only the favourite icon is registered for child clicks, and
     * playingId holds the id of the track shown as playing, -1 for none.
     */
    public final class FavoriteMusicAdapter extends BaseQuickAdapter<MusicListBean.MusicBean, BaseViewHolder> {

        public int playingId = -1;

        public FavoriteMusicAdapter() {
            super(R.layout.item_yycf_zmyy);
            addChildClickViewIds(R.id.iv_music_favorite);
        }

        /**
         * Fills one row: the background is fixed, the duration is shown as it comes, the favourite
         * icon's selected state follows isIsFavorated, and the status icon shows pause only where
         * the row id equals playingId.
         */
        @Override
        public final void convert(@NonNull BaseViewHolder helper, MusicListBean.MusicBean item) {
            DefaultImageLoader.loadMusicImage(mContext, item.getImage(), helper.getView(R.id.iv_music_icon));
            helper.setText(R.id.tv_music_name, item.getName());
            helper.setText(R.id.tv_music_play_count, item.getPlayCount() + "");
            helper.setText(R.id.tv_music_duration, item.getDuration());
            helper.setBackgroundResource(R.id.fl_music_status, R.drawable.shape_brown_ba8_round_bg);
            // requireNonNull throws at once if the row layout lacks iv_music_favorite.
            Objects.requireNonNull(helper.<View>findView(R.id.iv_music_favorite)).setSelected(item.isIsFavorated());
            if (playingId == item.getId()) {
                helper.setImageResource(R.id.iv_music_status, R.drawable.ic_pause);
            } else {
                helper.setImageResource(R.id.iv_music_status, R.drawable.ic_play);
            }
        }
    }
}
