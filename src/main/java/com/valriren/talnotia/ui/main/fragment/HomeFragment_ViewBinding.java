/*
 * Binds HomeFragment to its inflated layout in the ButterKnife style. The constructor looks up
 * each view by id in the source view and writes the fourteen display widgets (one image, three
 * circle progress bars and ten texts) into the fragment's fields. For each of the twelve clickable
 * views it attaches one debouncing listener, and every listener forwards to
 * HomeFragment.OnViewClicked. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind is the only teardown step: it must follow
 * the constructor, may run only once, and clears both the fragment's fields and the listeners.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.valriren.talnotia.widget.SACircleProgressBar1;
import com.valriren.talnotia.widget.SACircleProgressBar2;
import com.valriren.talnotia.widget.SACircleProgressBar3;

/**
 * Implements Unbinder; its single method, unbind, reverses everything the constructor set up.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  public HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener, because this binding writes no fragment
   * field for this view. The other View fields below serve the same purpose.
   */
  public View playerWrapperView;

  public View digitalPrescriptionView;

  public View musicPrescriptionView;

  public View dailyRecommendView;

  public View natureMusicView;

  public View meditationMusicView;

  public View classicalMusicView;

  public View sleepMonitorView;

  public View sleepReportView;

  public View dreamTestView;

  public View sleepAidView;

  public View inventoryTestView;

  /**
   * Must run on the main thread, with source already holding the inflated layout. Every lookup is
   * required, so a missing id or a view of the wrong class throws at once, with the quoted field
   * or method name in the message. Bindings made before that point are not rolled back.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find the view, check its class with castView, keep it in
    // a field for unbind, then attach a listener that holds the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_player_wrapper, "field 'fl_player_wrapper' and method 'OnViewClicked'");
    // The cast result is discarded; the call only checks that the view is a FrameLayout and throws
    // if it is not.
    Utils.castView(view, R.id.fragment_home_fl_player_wrapper, "field 'fl_player_wrapper'", FrameLayout.class);
    playerWrapperView = view;
    // The listener holds a strong reference to target, so this view keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new HomeFragment_ViewBinding$PlayerWrapperClickListener(target));
    Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_player_status, "field 'iv_player_status'", ImageView.class);
    // Display-only views are looked up and cast in one step and written straight into the
    // fragment's fields, with no listener attached.
    target.iv_last_record = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_last_record, "field 'iv_last_record'", ImageView.class);
    target.tv_last_record_title = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_last_record_title, "field 'tv_last_record_title'", TextView.class);
    target.tv_last_record_time = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_last_record_time, "field 'tv_last_record_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_cl_digital_prescription, "field 'cl_digital_prescription' and method 'OnViewClicked'");
    Utils.castView(view, R.id.fragment_home_cl_digital_prescription, "field 'cl_digital_prescription'", ConstraintLayout.class);
    digitalPrescriptionView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$DigitalPrescriptionClickListener(target));
    view = Utils.findRequiredView(source, R.id.fragment_home_cl_music_prescription, "field 'cl_music_prescription' and method 'OnViewClicked'");
    Utils.castView(view, R.id.fragment_home_cl_music_prescription, "field 'cl_music_prescription'", ConstraintLayout.class);
    musicPrescriptionView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$MusicPrescriptionClickListener(target));
    // The three progress bars use three distinct custom classes, so each id must hold exactly the
    // class named here or the cast fails.
    target.cpb_sleep_statistics_day = Utils.findRequiredViewAsType(source, R.id.fragment_home_cpb_sleep_statistics_day, "field 'cpb_sleep_statistics_day'", SACircleProgressBar1.class);
    target.cpb_sleep_statistics_week = Utils.findRequiredViewAsType(source, R.id.fragment_home_cpb_sleep_statistics_week, "field 'cpb_sleep_statistics_week'", SACircleProgressBar2.class);
    target.cpb_sleep_score_week = Utils.findRequiredViewAsType(source, R.id.fragment_home_cpb_sleep_score_week, "field 'cpb_sleep_score_week'", SACircleProgressBar3.class);
    target.tv_sleep_statistics_day_period = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_sleep_statistics_day_period, "field 'tv_sleep_statistics_day_period'", TextView.class);
    target.tv_sleep_statistics_week_period = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_sleep_statistics_week_period, "field 'tv_sleep_statistics_week_period'", TextView.class);
    target.tv_sleep_statistics_week_percent = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_sleep_statistics_week_percent, "field 'tv_sleep_statistics_week_percent'", TextView.class);
    target.tv_sleep_week_score = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_sleep_week_score, "field 'tv_sleep_week_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_daily_recommend, "field 'fl_daily_recommend' and method 'OnViewClicked'");
    Utils.castView(view, R.id.fragment_home_fl_daily_recommend, "field 'fl_daily_recommend'", FrameLayout.class);
    dailyRecommendView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$DailyRecommendClickListener(target));
    target.tv_daily_recommend = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_daily_recommend, "field 'tv_daily_recommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_nature_music, "field 'fl_nature_music' and method 'OnViewClicked'");
    Utils.castView(view, R.id.fragment_home_fl_nature_music, "field 'fl_nature_music'", FrameLayout.class);
    natureMusicView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$NatureMusicClickListener(target));
    target.tv_nature_music = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_nature_music, "field 'tv_nature_music'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_meditation_music, "field 'fl_meditation_music' and method 'OnViewClicked'");
    Utils.castView(view, R.id.fragment_home_fl_meditation_music, "field 'fl_meditation_music'", FrameLayout.class);
    meditationMusicView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$MeditationMusicClickListener(target));
    target.tv_meditation_music = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_meditation_music, "field 'tv_meditation_music'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_classical_music, "field 'fl_classical_music' and method 'OnViewClicked'");
    Utils.castView(view, R.id.fragment_home_fl_classical_music, "field 'fl_classical_music'", FrameLayout.class);
    classicalMusicView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$ClassicalMusicClickListener(target));
    target.tv_classical_music = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_classical_music, "field 'tv_classical_music'", TextView.class);
    // From here on the views are only clickable: there is no class check and no fragment field, so
    // a view of any type under these ids is accepted.
    view = Utils.findRequiredView(source, R.id.fragment_home_cl_sleep_monitor, "method 'OnViewClicked'");
    sleepMonitorView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$SleepMonitorClickListener(target));
    view = Utils.findRequiredView(source, R.id.fragment_home_cl_sleep_report, "method 'OnViewClicked'");
    sleepReportView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$SleepReportClickListener(target));
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_dream_test, "method 'OnViewClicked'");
    dreamTestView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$DreamTestClickListener(target));
    view = Utils.findRequiredView(source, R.id.fragment_home_cl_sleep_aid, "method 'OnViewClicked'");
    sleepAidView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$SleepAidClickListener(target));
    view = Utils.findRequiredView(source, R.id.fragment_home_fl_inventory_test, "method 'OnViewClicked'");
    inventoryTestView = view;
    view.setOnClickListener(new HomeFragment_ViewBinding$InventoryTestClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any second call fails at the check above.
    this.target = null;

    // Nulls exactly the fourteen fields the constructor assigned, so the fragment stops referring
    // to the old layout through them.
    target.iv_last_record = null;
    target.tv_last_record_title = null;
    target.tv_last_record_time = null;
    target.cpb_sleep_statistics_day = null;
    target.cpb_sleep_statistics_week = null;
    target.cpb_sleep_score_week = null;
    target.tv_sleep_statistics_day_period = null;
    target.tv_sleep_statistics_week_period = null;
    target.tv_sleep_statistics_week_percent = null;
    target.tv_sleep_week_score = null;
    target.tv_daily_recommend = null;
    target.tv_nature_music = null;
    target.tv_meditation_music = null;
    target.tv_classical_music = null;

    // Removing each listener breaks the link from the view to the fragment that the listener
    // created. The field is then nulled so this object lets go of the view as well.
    playerWrapperView.setOnClickListener(null);
    playerWrapperView = null;
    digitalPrescriptionView.setOnClickListener(null);
    digitalPrescriptionView = null;
    musicPrescriptionView.setOnClickListener(null);
    musicPrescriptionView = null;
    dailyRecommendView.setOnClickListener(null);
    dailyRecommendView = null;
    natureMusicView.setOnClickListener(null);
    natureMusicView = null;
    meditationMusicView.setOnClickListener(null);
    meditationMusicView = null;
    classicalMusicView.setOnClickListener(null);
    classicalMusicView = null;
    sleepMonitorView.setOnClickListener(null);
    sleepMonitorView = null;
    sleepReportView.setOnClickListener(null);
    sleepReportView = null;
    dreamTestView.setOnClickListener(null);
    dreamTestView = null;
    sleepAidView.setOnClickListener(null);
    sleepAidView = null;
    inventoryTestView.setOnClickListener(null);
    inventoryTestView = null;
  }
}
