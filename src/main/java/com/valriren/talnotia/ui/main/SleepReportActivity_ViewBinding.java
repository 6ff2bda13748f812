/*
 * Connects SleepReportActivity's view fields and click handling to its layout. The constructors
 * look up each view by id in the source view, or in the window's decor view for the one-argument
 * form, and cast it into the matching public field. The three tabs, the two buttons and the title
 * bar each get a debouncing listener that forwards clicks to OnViewClicked. Those clickable views
 * are also kept here so that unbind can later detach their listeners, clear every reference and
 * refuse a second call.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class SleepReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public SleepReportActivity target;

  public View viewTabRi;

  public View viewTabZhou;

  public View viewTabYue;

  public View viewHistory;

  public View viewDateSelect;

  public View viewTitleBar;

  @UiThread
  public SleepReportActivity_ViewBinding(SleepReportActivity target) {
    // Binds against the whole window decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepReportActivity_ViewBinding(final SleepReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout; its message string names
    // the field or method for that error.
    target.chartsViewPager = Utils.findRequiredViewAsType(source, R.id.chartsViewPager, "field 'chartsViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tab_ri, "field 'tab_ri' and method 'OnViewClicked'");
    target.tab_ri = Utils.castView(view, R.id.tab_ri, "field 'tab_ri'", LinearLayout.class);
    viewTabRi = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, so rapid
    // taps do not run OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_zhou, "field 'tab_zhou' and method 'OnViewClicked'");
    target.tab_zhou = Utils.castView(view, R.id.tab_zhou, "field 'tab_zhou'", LinearLayout.class);
    viewTabZhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_yue, "field 'tab_yue' and method 'OnViewClicked'");
    target.tab_yue = Utils.castView(view, R.id.tab_yue, "field 'tab_yue'", LinearLayout.class);
    viewTabYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_history, "field 'll_btn_history' and method 'OnViewClicked'");
    target.ll_btn_history = Utils.castView(view, R.id.ll_btn_history, "field 'll_btn_history'", LinearLayout.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_date_select, "field 'll_btn_date_select' and method 'OnViewClicked'");
    target.ll_btn_date_select = Utils.castView(view, R.id.ll_btn_date_select, "field 'll_btn_date_select'", LinearLayout.class);
    viewDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.rl_report_time = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_rl_report_time, "field 'rl_report_time'", RelativeLayout.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_tv_record_time, "field 'tv_record_time'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_tv_total_time, "field 'tv_total_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_report_title = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_ll_report_title, "field 'll_report_title'", LinearLayout.class);
    target.tv_report_duration = Utils.findRequiredViewAsType(source, R.id.activity_sleep_report_tv_report_duration, "field 'tv_report_duration'", TextView.class);
    // The title bar has no field in the activity; it is bound only for its click, which
    // OnViewClicked handles by closing the screen.
    view = Utils.findRequiredView(source, R.id.activity_sleep_report_fl_title_bar, "method 'OnViewClicked'");
    viewTitleBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepReportActivity target = this.target;
    // A second unbind throws instead of running again on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartsViewPager = null;
    target.tab_ri = null;
    target.tab_zhou = null;
    target.tab_yue = null;
    target.ll_btn_history = null;
    target.ll_btn_date_select = null;
    target.rl_report_time = null;
    target.tv_record_time = null;
    target.tv_start_time = null;
    target.tv_total_time = null;
    target.tv_end_time = null;
    target.ll_report_title = null;
    target.tv_report_duration = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewTabRi.setOnClickListener(null);
    viewTabRi = null;
    viewTabZhou.setOnClickListener(null);
    viewTabZhou = null;
    viewTabYue.setOnClickListener(null);
    viewTabYue = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewDateSelect.setOnClickListener(null);
    viewDateSelect = null;
    viewTitleBar.setOnClickListener(null);
    viewTitleBar = null;
  }
}
