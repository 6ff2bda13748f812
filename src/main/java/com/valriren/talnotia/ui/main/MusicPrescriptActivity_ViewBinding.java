/*
 * Wires MusicPrescriptActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, then attaches one debouncing listener to each of six
 * clickable controls, and all of these listeners call the activity's OnViewClicked. The clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run only once, and afterwards the activity's view fields are null again.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valriren.talnotia.R;

public class MusicPrescriptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  public MusicPrescriptActivity target;

  /**
   * Kept only so that unbind can remove the click listener, because the activity holds no field
   * for this view.
   */
  public View viewBack;

  public View viewPrev;

  public View viewPlay;

  public View viewNext;

  public View viewCircle;

  public View viewFavorite;

  @UiThread
  public MusicPrescriptActivity_ViewBinding(MusicPrescriptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPrescriptActivity_ViewBinding(final MusicPrescriptActivity target, View source) {
    this.target = target;

    // Reused for each clickable control: the view is looked up, stored in its field, and then
    // given its listener.
    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted string names the field in that error. A failure aborts binding, so fields
    // after the failing one are not assigned.
    target.cl_wrapper = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_cl_wrapper, "field 'cl_wrapper'", ConstraintLayout.class);
    target.fl_title_bar = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_fl_title_bar, "field 'fl_title_bar'", FrameLayout.class);
    // Only checks that the view is present; no field keeps it.
    Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_cl_type_wrapper, "field 'cl_type_wrapper'", ConstraintLayout.class);
    target.iv_music_type = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_iv_music_type, "field 'iv_music_type'", ImageView.class);
    target.ll_play_num = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_ll_play_num, "field 'll_play_num'", LinearLayout.class);
    target.tv_play_num = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_play_num, "field 'tv_play_num'", TextView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_music_type_name = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_music_type_name, "field 'tv_music_type_name'", TextView.class);
    target.tv_music_type_tips = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_music_type_tips, "field 'tv_music_type_tips'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_viewPager, "field 'viewPager'", ViewPager2.class);
    target.iv_player_icon = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_iv_player_icon, "field 'iv_player_icon'", ImageView.class);
    target.iv_player_play = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_iv_player_play, "field 'iv_player_play'", ImageView.class);
    target.iv_player_circle = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_iv_player_circle, "field 'iv_player_circle'", ImageView.class);
    target.iv_player_favorite = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_iv_player_favorite, "field 'iv_player_favorite'", ImageView.class);
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_music_name, "field 'tv_music_name'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_current_time, "field 'tv_current_time'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_seekBar, "field 'seekBar'", SeekBar.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_total_time, "field 'tv_total_time'", TextView.class);
    target.tv_music_typeName = Utils.findRequiredViewAsType(source, R.id.activity_music_prescript_tv_music_typeName, "field 'tv_music_typeName'", TextView.class);
    // Clickable controls use a plain lookup with no type check, since only setOnClickListener is
    // needed. All six listeners deliver to the same OnViewClicked, so the view passed in is the
    // only thing that differs between them.
    view = Utils.findRequiredView(source, R.id.activity_music_prescript_fl_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new MusicPrescriptActivity_ViewBinding$BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_music_prescript_fl_player_prev, "method 'OnViewClicked'");
    viewPrev = view;
    view.setOnClickListener(new MusicPrescriptActivity_ViewBinding$PrevClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_music_prescript_fl_player_play, "method 'OnViewClicked'");
    viewPlay = view;
    view.setOnClickListener(new MusicPrescriptActivity_ViewBinding$PlayClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_music_prescript_fl_player_next, "method 'OnViewClicked'");
    viewNext = view;
    view.setOnClickListener(new MusicPrescriptActivity_ViewBinding$NextClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_music_prescript_fl_player_circle, "method 'OnViewClicked'");
    viewCircle = view;
    view.setOnClickListener(new MusicPrescriptActivity_ViewBinding$CircleClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_music_prescript_fl_player_favorite, "method 'OnViewClicked'");
    viewFavorite = view;
    view.setOnClickListener(new MusicPrescriptActivity_ViewBinding$FavoriteClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    MusicPrescriptActivity target = this.target;
    // A second call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity stops referencing views once the
    // binding ends.
    target.cl_wrapper = null;
    target.fl_title_bar = null;
    target.iv_music_type = null;
    target.ll_play_num = null;
    target.tv_play_num = null;
    target.tv_type_name = null;
    target.tv_music_type_name = null;
    target.tv_music_type_tips = null;
    target.tab_layout = null;
    target.viewPager = null;
    target.iv_player_icon = null;
    target.iv_player_play = null;
    target.iv_player_circle = null;
    target.iv_player_favorite = null;
    target.tv_music_name = null;
    target.tv_current_time = null;
    target.seekBar = null;
    target.tv_total_time = null;
    target.tv_music_typeName = null;

    // Detaching each listener breaks the link from the view to its listener and, through it, to
    // the activity; the stored view fields are nulled afterwards.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPrev.setOnClickListener(null);
    viewPrev = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
