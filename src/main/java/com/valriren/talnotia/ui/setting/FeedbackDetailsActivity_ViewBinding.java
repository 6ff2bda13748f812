/*
 * Binds FeedbackDetailsActivity's views with ButterKnife: it looks up each required view in the
 * source, stores it in the activity's fields, and attaches one debouncing listener per clickable
 * view, each calling OnViewClicked. The clickable views are kept in fields so that unbind can
 * detach their listeners. unbind clears the activity's view fields and the stored views, and a
 * second call throws.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.valriren.talnotia.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as already cleared.
     */
    public FeedbackDetailsActivity target;

    /**
     * This field and the five after it keep the clickable views only so that unbind can remove
     * their listeners.
     */
    public View viewAnswerImage;

    public View viewBack;

    public View viewPictures1;

    public View viewPictures2;

    public View viewPictures3;

    public View viewPictures4;

    @UiThread
    public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
        // Searches the window's decor view, so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDetailsActivity_ViewBinding(final FeedbackDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given field description if the id is missing from the layout
        // or the view has the wrong type.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_type, "field 'tv_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_time, "field 'tv_time'", TextView.class);
        target.tv_overall = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_overall, "field 'tv_overall'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_describe, "field 'tv_describe'", TextView.class);
        target.tv_images_title = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_images_title, "field 'tv_images_title'", TextView.class);
        target.iv_pictures1 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_iv_pictures_1, "field 'iv_pictures1'", ShapeableImageView.class);
        target.iv_pictures2 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_iv_pictures_2, "field 'iv_pictures2'", ShapeableImageView.class);
        target.iv_pictures3 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_iv_pictures_3, "field 'iv_pictures3'", ShapeableImageView.class);
        target.iv_pictures4 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_iv_pictures_4, "field 'iv_pictures4'", ShapeableImageView.class);
        target.tv_answer_time = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_answer_time, "field 'tv_answer_time'", TextView.class);
        target.tv_answer_content = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_answer_content, "field 'tv_answer_content'", TextView.class);
        target.tv_answer_image_title = Utils.findRequiredViewAsType(source, R.id.activity_feedback_details_tv_answer_image_title, "field 'tv_answer_image_title'", TextView.class);
        // The answer image is both a field and a click target, so it is found once, cast for the
        // field, kept for unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.activity_feedback_details_iv_answer_image, "field 'iv_answer_image' and method 'OnViewClicked'");
        target.iv_answer_image = Utils.castView(view, R.id.activity_feedback_details_iv_answer_image, "field 'iv_answer_image'", ShapeableImageView.class);
        viewAnswerImage = view;
        view.setOnClickListener(new AnswerImageClickListener(target));
        // The back and picture frames are click targets only; they are kept here but are not
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.activity_feedback_details_fl_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new BackClickListener(target));
        view = Utils.findRequiredView(source, R.id.activity_feedback_details_fl_pictures_1, "method 'OnViewClicked'");
        viewPictures1 = view;
        view.setOnClickListener(new Picture1ClickListener(target));
        view = Utils.findRequiredView(source, R.id.activity_feedback_details_fl_pictures_2, "method 'OnViewClicked'");
        viewPictures2 = view;
        view.setOnClickListener(new Picture2ClickListener(target));
        view = Utils.findRequiredView(source, R.id.activity_feedback_details_fl_pictures_3, "method 'OnViewClicked'");
        viewPictures3 = view;
        view.setOnClickListener(new Picture3ClickListener(target));
        view = Utils.findRequiredView(source, R.id.activity_feedback_details_fl_pictures_4, "method 'OnViewClicked'");
        viewPictures4 = view;
        view.setOnClickListener(new Picture4ClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDetailsActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_type = null;
        target.tv_time = null;
        target.tv_overall = null;
        target.tv_describe = null;
        target.tv_images_title = null;
        target.iv_pictures1 = null;
        target.iv_pictures2 = null;
        target.iv_pictures3 = null;
        target.iv_pictures4 = null;
        target.tv_answer_time = null;
        target.tv_answer_content = null;
        target.tv_answer_image_title = null;
        target.iv_answer_image = null;

        // Removing the listeners means the views no longer hold the activity through them.
        viewAnswerImage.setOnClickListener(null);
        viewAnswerImage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPictures1.setOnClickListener(null);
        viewPictures1 = null;
        viewPictures2.setOnClickListener(null);
        viewPictures2 = null;
        viewPictures3.setOnClickListener(null);
        viewPictures3 = null;
        viewPictures4.setOnClickListener(null);
        viewPictures4 = null;
    }
}
