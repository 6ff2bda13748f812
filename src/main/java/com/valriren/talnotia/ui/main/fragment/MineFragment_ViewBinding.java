/*
 * Binds a MineFragment's views to its fields and sends clicks on eight layout rows to the
 * fragment's OnViewClicked, then undoes all of it in unbind. The constructor finds four display
 * views by id and stores them straight into the fragment. Each clickable row is also kept in a
 * field here so unbind can remove its listener later. unbind is meant to run once after the
 * constructor, and a second call throws.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Each row field exists only so unbind can reach the row again and detach its listener; the
   * fragment never receives these views.
   */
  public View personnelInfoView;

  public View updatePwdView;

  public View userPrivacyView;

  public View cacheClearView;

  public View checkUpdateView;

  public View cancelAccountView;

  public View logoutView;

  public View questionFeedbackView;

  /**
   * Runs on the main thread. The find helpers throw if source lacks an id and name the field or
   * method from the description string, so a layout missing any of these rows fails here, at bind
   * time.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Besides finding the view, this casts it to the given class, so a view of a different type
    // under this id also fails here.
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.fragment_mine_iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_cache_size, "field 'tv_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_personnel_info, "method 'OnViewClicked'");
    personnelInfoView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a quick double
    // tap on a row reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight rows call this same method with the tapped view, so the fragment must tell the
        // rows apart by v's id.
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_update_pwd, "method 'OnViewClicked'");
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_user_privacy, "method 'OnViewClicked'");
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_cache_clear, "method 'OnViewClicked'");
    cacheClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_check_update, "method 'OnViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_cancel_account, "method 'OnViewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_logout, "method 'OnViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_question_feedback, "method 'OnViewClicked'");
    questionFeedbackView = view;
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
    MineFragment target = this.target;
    // target is cleared just below, before the other fields, so any later call to unbind stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds views from a layout that is being
    // discarded.
    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_cache_size = null;

    // Each anonymous listener holds the fragment, so removing it from the row breaks that link
    // before the row reference is dropped.
    personnelInfoView.setOnClickListener(null);
    personnelInfoView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    cacheClearView.setOnClickListener(null);
    cacheClearView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    questionFeedbackView.setOnClickListener(null);
    questionFeedbackView = null;
  }
}
