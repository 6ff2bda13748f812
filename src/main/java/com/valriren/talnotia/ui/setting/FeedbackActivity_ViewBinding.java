/*
 * Binds a FeedbackActivity's views to its fields and routes its clicks to one handler. The
 * constructor looks up each view by resource id inside a source view tree, casts it where a typed
 * field exists and stores it on the activity. It attaches debouncing click listeners to nineteen
 * views, all of which call the activity's single OnViewClicked method. The binding keeps its own
 * reference to each of those nineteen views so that unbind can later detach the listeners. unbind
 * clears the twenty typed activity fields and every listener and view reference, and a second call
 * throws IllegalStateException.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.valriren.talnotia.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the sign that the bindings
   * were already cleared.
   */
  public FeedbackActivity activity;

  /**
   * These View fields hold the clickable views apart from the activity's typed fields. unbind
   * nulls the activity fields first and still needs these references to remove the listeners.
   */
  public View pictureView1;

  public View pictureCloseView1;

  public View pictureView2;

  public View pictureCloseView2;

  public View pictureView3;

  public View pictureCloseView3;

  public View pictureView4;

  public View pictureCloseView4;

  public View softBugView;

  public View featureSuggestView;

  public View interactiveExperienceView;

  public View bleConnectionView;

  public View dataAccuracyView;

  public View otherRelatedView;

  public View backView;

  public View historyView;

  public View titleLayoutView;

  public View describeLayoutView;

  public View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
    this.activity = activity;
    // Reused for the five clickable views at the end, which have no activity field and only need a
    // listener.
    View view;

    // Looks up and casts in one call. A missing id or a wrong view type fails here, and the quoted
    // description names the field in the resulting error. Any failure aborts the constructor,
    // leaving the bindings made before it in place.
    activity.et_title = Utils.findRequiredViewAsType(source, R.id.activity_feedback_et_title, "field 'et_title'", EditText.class);
    activity.et_describe = Utils.findRequiredViewAsType(source, R.id.activity_feedback_et_describe, "field 'et_describe'", EditText.class);
    activity.fl_pictures1 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_fl_pictures_1, "field 'fl_pictures1'", FrameLayout.class);
    // Views that are both stored and clicked are first found untyped. They are then cast with
    // castView, so one reference serves the typed activity field, the binding's own field and the
    // listener. The description names both the field and the method so the error points at either
    // use.
    View view1 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pictures_1, "field 'iv_pictures1' and method 'OnViewClicked'");
    activity.iv_pictures1 = Utils.castView(view1, R.id.activity_feedback_iv_pictures_1, "field 'iv_pictures1'", ShapeableImageView.class);
    pictureView1 = view1;
    // Passes the clicked view through, so OnViewClicked must tell the nineteen sources apart by
    // the view it receives. The debouncing base class drops a repeat click that arrives before it
    // re-enables itself on the main thread, which stops a fast double tap from firing the handler
    // twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // Each picture slot binds three views in order: the FrameLayout container, then the
    // ShapeableImageView, then its close ImageView. Only the image and the close button get
    // listeners.
    View view2 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pic_close_1, "field 'iv_pic_close1' and method 'OnViewClicked'");
    activity.iv_pic_close1 = Utils.castView(view2, R.id.activity_feedback_iv_pic_close_1, "field 'iv_pic_close1'", ImageView.class);
    pictureCloseView1 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // Slot 2 repeats the slot 1 pattern, and slots 3 and 4 below do the same. All eight image and
    // close listeners share one handler, so the handler alone tells the slots apart.
    activity.fl_pictures2 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_fl_pictures_2, "field 'fl_pictures2'", FrameLayout.class);
    View view3 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pictures_2, "field 'iv_pictures2' and method 'OnViewClicked'");
    activity.iv_pictures2 = Utils.castView(view3, R.id.activity_feedback_iv_pictures_2, "field 'iv_pictures2'", ShapeableImageView.class);
    pictureView2 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pic_close_2, "field 'iv_pic_close2' and method 'OnViewClicked'");
    activity.iv_pic_close2 = Utils.castView(view4, R.id.activity_feedback_iv_pic_close_2, "field 'iv_pic_close2'", ImageView.class);
    pictureCloseView2 = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    activity.fl_pictures3 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_fl_pictures_3, "field 'fl_pictures3'", FrameLayout.class);
    View view5 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pictures_3, "field 'iv_pictures3' and method 'OnViewClicked'");
    activity.iv_pictures3 = Utils.castView(view5, R.id.activity_feedback_iv_pictures_3, "field 'iv_pictures3'", ShapeableImageView.class);
    pictureView3 = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pic_close_3, "field 'iv_pic_close3' and method 'OnViewClicked'");
    activity.iv_pic_close3 = Utils.castView(view6, R.id.activity_feedback_iv_pic_close_3, "field 'iv_pic_close3'", ImageView.class);
    pictureCloseView3 = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    activity.fl_pictures4 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_fl_pictures_4, "field 'fl_pictures4'", FrameLayout.class);
    View view7 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pictures_4, "field 'iv_pictures4' and method 'OnViewClicked'");
    activity.iv_pictures4 = Utils.castView(view7, R.id.activity_feedback_iv_pictures_4, "field 'iv_pictures4'", ShapeableImageView.class);
    pictureView4 = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view8 = Utils.findRequiredView(source, R.id.activity_feedback_iv_pic_close_4, "field 'iv_pic_close4' and method 'OnViewClicked'");
    activity.iv_pic_close4 = Utils.castView(view8, R.id.activity_feedback_iv_pic_close_4, "field 'iv_pic_close4'", ImageView.class);
    pictureCloseView4 = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // The six category labels are typed as TextView on the activity and are also clickable. Like
    // everything else here, they report to OnViewClicked with no per-label method.
    View view9 = Utils.findRequiredView(source, R.id.activity_feedback_tv_soft_bug, "field 'tv_soft_bug' and method 'OnViewClicked'");
    activity.tv_soft_bug = Utils.castView(view9, R.id.activity_feedback_tv_soft_bug, "field 'tv_soft_bug'", TextView.class);
    softBugView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view10 = Utils.findRequiredView(source, R.id.activity_feedback_tv_feature_suggest, "field 'tv_feature_suggest' and method 'OnViewClicked'");
    activity.tv_feature_suggest = Utils.castView(view10, R.id.activity_feedback_tv_feature_suggest, "field 'tv_feature_suggest'", TextView.class);
    featureSuggestView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view11 = Utils.findRequiredView(source, R.id.activity_feedback_tv_interactive_experience, "field 'tv_interactive_experience' and method 'OnViewClicked'");
    activity.tv_interactive_experience = Utils.castView(view11, R.id.activity_feedback_tv_interactive_experience, "field 'tv_interactive_experience'", TextView.class);
    interactiveExperienceView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view12 = Utils.findRequiredView(source, R.id.activity_feedback_tv_ble_connection, "field 'tv_ble_connection' and method 'OnViewClicked'");
    activity.tv_ble_connection = Utils.castView(view12, R.id.activity_feedback_tv_ble_connection, "field 'tv_ble_connection'", TextView.class);
    bleConnectionView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view13 = Utils.findRequiredView(source, R.id.activity_feedback_tv_data_accuracy, "field 'tv_data_accuracy' and method 'OnViewClicked'");
    activity.tv_data_accuracy = Utils.castView(view13, R.id.activity_feedback_tv_data_accuracy, "field 'tv_data_accuracy'", TextView.class);
    dataAccuracyView = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    View view14 = Utils.findRequiredView(source, R.id.activity_feedback_tv_other_related, "field 'tv_other_related' and method 'OnViewClicked'");
    activity.tv_other_related = Utils.castView(view14, R.id.activity_feedback_tv_other_related, "field 'tv_other_related'", TextView.class);
    otherRelatedView = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // From here on the views have no activity field, so the lookup description mentions only the
    // method. The binding fields are the sole references kept for them.
    view = Utils.findRequiredView(source, R.id.activity_feedback_fl_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_fl_history, "method 'OnViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_ll_title, "method 'OnViewClicked'");
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_ll_describe, "method 'OnViewClicked'");
    describeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // This is the last lookup. If this id is missing, every listener attached above stays on its
    // view, because unbind cannot be reached without a completed constructor.
    view = Utils.findRequiredView(source, R.id.activity_feedback_tv_submit, "method 'OnViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once after a successful constructor. Subclasses overriding it have to
   * call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity activity = this.activity;
    // A repeated unbind ends up here and throws rather than silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so even if a later line throws, a further call still reports
    // that the bindings were cleared.
    this.activity = null;

    // Nulls the twenty typed activity fields. Activity code that reads them after unbind, for
    // example in a late callback, gets null.
    activity.et_title = null;
    activity.et_describe = null;
    activity.fl_pictures1 = null;
    activity.iv_pictures1 = null;
    activity.iv_pic_close1 = null;
    activity.fl_pictures2 = null;
    activity.iv_pictures2 = null;
    activity.iv_pic_close2 = null;
    activity.fl_pictures3 = null;
    activity.iv_pictures3 = null;
    activity.iv_pic_close3 = null;
    activity.fl_pictures4 = null;
    activity.iv_pictures4 = null;
    activity.iv_pic_close4 = null;
    activity.tv_soft_bug = null;
    activity.tv_feature_suggest = null;
    activity.tv_interactive_experience = null;
    activity.tv_ble_connection = null;
    activity.tv_data_accuracy = null;
    activity.tv_other_related = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // from the view. Nulling the field then leaves the binding holding no views. The order matches
    // the constructor, covering all nineteen clickable views.
    pictureView1.setOnClickListener(null);
    pictureView1 = null;
    pictureCloseView1.setOnClickListener(null);
    pictureCloseView1 = null;
    pictureView2.setOnClickListener(null);
    pictureView2 = null;
    pictureCloseView2.setOnClickListener(null);
    pictureCloseView2 = null;
    pictureView3.setOnClickListener(null);
    pictureView3 = null;
    pictureCloseView3.setOnClickListener(null);
    pictureCloseView3 = null;
    pictureView4.setOnClickListener(null);
    pictureView4 = null;
    pictureCloseView4.setOnClickListener(null);
    pictureCloseView4 = null;
    softBugView.setOnClickListener(null);
    softBugView = null;
    featureSuggestView.setOnClickListener(null);
    featureSuggestView = null;
    interactiveExperienceView.setOnClickListener(null);
    interactiveExperienceView = null;
    bleConnectionView.setOnClickListener(null);
    bleConnectionView = null;
    dataAccuracyView.setOnClickListener(null);
    dataAccuracyView = null;
    otherRelatedView.setOnClickListener(null);
    otherRelatedView = null;
    // These five layout and button views had no activity field to null, so clearing them here is
    // the only cleanup they get.
    backView.setOnClickListener(null);
    backView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    describeLayoutView.setOnClickListener(null);
    describeLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
