/*
 * Shows one feedback record received in the intent extras under "FeedbackRecord": its type, time,
 * title and content, up to four problem pictures, the answer time and content, and the first
 * answer picture. The view fields are filled by FeedbackDetailsActivity_ViewBinding, and its
 * listeners route every tap to OnViewClicked, which calls previewImage to open an XPopup
 * ImagePreviewDialog at the tapped picture. initView must fill pictureViews before initData runs,
 * because initData reads that list while it loads pictures. initData also builds requestOptions,
 * which loadImage applies to each Glide request.
 */
package com.valriren.talnotia.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.valriren.core.utils.ScreenUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseActivity;
import com.valriren.talnotia.bean.FeedbackRecordInfo;
import com.valriren.talnotia.widget.ImagePreviewDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class FeedbackDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_feedback_details_tv_type)
    public TextView tv_type;
    @BindView(R.id.activity_feedback_details_tv_time)
    public TextView tv_time;
    @BindView(R.id.activity_feedback_details_tv_overall)
    public TextView tv_overall;
    @BindView(R.id.activity_feedback_details_tv_describe)
    public TextView tv_describe;
    @BindView(R.id.activity_feedback_details_tv_images_title)
    public TextView tv_images_title;
    @BindView(R.id.activity_feedback_details_iv_pictures_1)
    public ShapeableImageView iv_pictures1;
    @BindView(R.id.activity_feedback_details_iv_pictures_2)
    public ShapeableImageView iv_pictures2;
    @BindView(R.id.activity_feedback_details_iv_pictures_3)
    public ShapeableImageView iv_pictures3;
    @BindView(R.id.activity_feedback_details_iv_pictures_4)
    public ShapeableImageView iv_pictures4;
    @BindView(R.id.activity_feedback_details_tv_answer_time)
    public TextView tv_answer_time;
    @BindView(R.id.activity_feedback_details_tv_answer_content)
    public TextView tv_answer_content;
    @BindView(R.id.activity_feedback_details_tv_answer_image_title)
    public TextView tv_answer_image_title;
    @BindView(R.id.activity_feedback_details_iv_answer_image)
    public ShapeableImageView iv_answer_image;

    /**
     * Each problem-picture frame maps to type 0 with its 1-based position, and the answer image
     * maps to type 1, index 1. A view whose id matches none of these branches does nothing.
     */
    @OnClick({R.id.activity_feedback_details_fl_back, R.id.activity_feedback_details_fl_pictures_1, R.id.activity_feedback_details_fl_pictures_2, R.id.activity_feedback_details_fl_pictures_3, R.id.activity_feedback_details_fl_pictures_4, R.id.activity_feedback_details_iv_answer_image})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.activity_feedback_details_fl_back) {
            finish();
        } else if (view.getId() == R.id.activity_feedback_details_fl_pictures_1) {
            previewImage(0, 1);
        } else if (view.getId() == R.id.activity_feedback_details_fl_pictures_2) {
            previewImage(0, 2);
        } else if (view.getId() == R.id.activity_feedback_details_fl_pictures_3) {
            previewImage(0, 3);
        } else if (view.getId() == R.id.activity_feedback_details_fl_pictures_4) {
            previewImage(0, 4);
        } else if (view.getId() == R.id.activity_feedback_details_iv_answer_image) {
            previewImage(1, 1);
        }
    }

    /**
     * Stays null until initData deserializes it; previewImage returns at once while it is null,
     * for example when the extras were missing.
     */
    public FeedbackRecordInfo feedbackRecord;

    /**
     * Holds the four problem-picture views in layout order, so the view at index i shows
     * problemPics.get(i).
     */
    public ArrayList<ShapeableImageView> pictureViews;

    /**
     * Built in initData before the first loadImage call; it supplies the default drawable shown
     * while loading and when a load fails.
     */
    public RequestOptions requestOptions;

    /**
     * Glide loads asynchronously into the view, while the scale type is set at once on the view
     * itself.
     */
    public final void loadImage(@NonNull String url, ShapeableImageView imageView) {
        Glide.with(mContext).load(url)
                .centerInside()
                .apply(requestOptions)
                .into(imageView);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    // type 0: problem pictures, type 1: answer pictures; index starts at 1
    public final void previewImage(int type, int index) {
        if (feedbackRecord == null) {
            return;
        }

        List<String> images = null;
        if (type == 0) {
            images = feedbackRecord.getProblemPics();
            // Taps on frames with no picture behind them are ignored; for example, frame 4 with
            // three problem pictures gives 4 > 3, so the method returns.
            if (images == null || images.isEmpty() || index > images.size()) {
                return;
            }
        } else if (type == 1) {
            images = feedbackRecord.getAnswerPics();
            if (images == null || images.isEmpty() || index > images.size()) {
                return;
            }
        }

        // Any type other than 0 or 1 leaves images null and ends here.
        if (images == null) {
            return;
        }

        // index - 1 turns the 1-based frame number into the dialog's start position: tapping frame
        // 3 opens at position 2. The popup is limited to the screen size and shows no status bar
        // shadow or navigation bar.
        new XPopup.Builder(mContext)
                .isViewMode(true)
                .maxHeight(ScreenUtils.getScreenHeight(this))
                .maxWidth(ScreenUtils.getScreenWidth(this))
                .hasStatusBarShadow(false)
                .hasNavigationBar(false)
                .isLightStatusBar(false)
                .asCustom(new ImagePreviewDialog(mContext, images, index - 1))
                .show();
    }

    @Override
    public void initData() {
        // If the intent, its extras or the record is missing, the method returns and the views
        // keep their layout defaults.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // API 33 and later use the typed getSerializable overload, and older levels cast the
        // result. The key must match the one FeedbackHistoryActivity puts into the bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            feedbackRecord = bundle.getSerializable("FeedbackRecord", FeedbackRecordInfo.class);
        } else {
            feedbackRecord = (FeedbackRecordInfo) bundle.getSerializable("FeedbackRecord");
        }

        if (feedbackRecord == null) {
            return;
        }

        // 反馈类型、时间、标题和反馈内容
        tv_type.setText(feedbackRecord.getFeedbackType(mContext, feedbackRecord.getProblemType()));
        tv_time.setText(feedbackRecord.getProblemTime());
        tv_overall.setText(feedbackRecord.getTitle());
        tv_describe.setText(feedbackRecord.getProblemContent());

        // 处理时间、处理内容和问题反馈图片
        tv_answer_time.setText(feedbackRecord.getAnswerTime());
        tv_answer_content.setText(feedbackRecord.getAnswerContent());
        // A null list is treated as empty, so all four views are hidden and the images title is
        // hidden too.
        List<String> problemPics = feedbackRecord.getProblemPics();
        if (problemPics == null) {
            problemPics = new ArrayList<>();
        }

        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .fallback(R.drawable.ic_image_default)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL);

        // Example: with two problem pictures, views 0 and 1 are shown and loaded, and views 2 and
        // 3 are set to GONE. Pictures beyond the fourth are not shown.
        for (int i = 0; i < 4; i++) {
            ShapeableImageView imageView = pictureViews.get(i);
            if (i <= problemPics.size() - 1) {
                imageView.setVisibility(View.VISIBLE);
                loadImage(problemPics.get(i), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        // The title is changed only when there are no pictures; otherwise it keeps its layout
        // visibility.
        if (problemPics.isEmpty()) {
            tv_images_title.setVisibility(View.GONE);
        }

        //  初始化处理图片
        List<String> answerPics = feedbackRecord.getAnswerPics();
        // Only the first answer picture is shown, which matches the single answer preview that
        // OnViewClicked opens with previewImage(1, 1).
        if (answerPics != null && !answerPics.isEmpty()) {
            iv_answer_image.setVisibility(View.VISIBLE);
            loadImage(answerPics.get(0), iv_answer_image);
        } else {
            tv_answer_image_title.setVisibility(View.GONE);
            iv_answer_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The list order ties frame n to index n - 1. It must be filled before initData, which
        // calls pictureViews.get.
        pictureViews = new ArrayList<>();
        pictureViews.add(iv_pictures1);
        pictureViews.add(iv_pictures2);
        pictureViews.add(iv_pictures3);
        pictureViews.add(iv_pictures4);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback_details;
    }
}
