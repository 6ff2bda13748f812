/*
 * Collects a feedback report made of a title, a description, one of six type codes and up to four
 * pictures, and hands it to FeedbackPresenter for submission. Clicks on every bound control arrive
 * at OnViewClicked, which routes them to picture preview or picking, picture removal, type
 * toggling or submission. Two parallel lists hold the pictures: picturePaths for local paths shown
 * in the grid, and uploadedPaths for the store values returned by onUploadImageSuccess. Only
 * uploadedPaths is sent with the feedback. initView must run before any click, since it creates
 * the lists that the other methods index into.
 */
package com.valriren.talnotia.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import app.contract.FeedbackView;
import app.support.GlideImageEngine;
import app.presenter.FeedbackPresenter;
import support.PictureResultCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.valriren.core.utils.ScreenUtils;
import com.valriren.core.utils.SizeUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.UploadFileResult;
import com.valriren.talnotia.widget.ImagePreviewDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackView {
    /**
     * Chosen type code from 1 to 6, equal to the position in typeViews plus one; -1 means no type
     * is chosen and blocks submission.
     */
    public int selectedType = -1;
    /**
     * Built on the first gallery open and reused for every later one.
     */
    public PictureSelectorStyle pictureSelectorStyle;
    @BindView(R.id.activity_feedback_et_title)
    public EditText et_title;
    @BindView(R.id.activity_feedback_et_describe)
    public EditText et_describe;
    @BindView(R.id.activity_feedback_tv_soft_bug)
    public TextView tv_soft_bug;
    @BindView(R.id.activity_feedback_tv_feature_suggest)
    public TextView tv_feature_suggest;
    @BindView(R.id.activity_feedback_tv_interactive_experience)
    public TextView tv_interactive_experience;
    @BindView(R.id.activity_feedback_tv_ble_connection)
    public TextView tv_ble_connection;
    @BindView(R.id.activity_feedback_tv_data_accuracy)
    public TextView tv_data_accuracy;
    @BindView(R.id.activity_feedback_tv_other_related)
    public TextView tv_other_related;
    @BindView(R.id.activity_feedback_fl_pictures_1)
    public FrameLayout fl_pictures1;
    @BindView(R.id.activity_feedback_fl_pictures_2)
    public FrameLayout fl_pictures2;
    @BindView(R.id.activity_feedback_fl_pictures_3)
    public FrameLayout fl_pictures3;
    @BindView(R.id.activity_feedback_fl_pictures_4)
    public FrameLayout fl_pictures4;
    @BindView(R.id.activity_feedback_iv_pictures_1)
    public ShapeableImageView iv_pictures1;
    @BindView(R.id.activity_feedback_iv_pictures_2)
    public ShapeableImageView iv_pictures2;
    @BindView(R.id.activity_feedback_iv_pictures_3)
    public ShapeableImageView iv_pictures3;
    @BindView(R.id.activity_feedback_iv_pictures_4)
    public ShapeableImageView iv_pictures4;
    @BindView(R.id.activity_feedback_iv_pic_close_1)
    public ImageView iv_pic_close1;
    @BindView(R.id.activity_feedback_iv_pic_close_2)
    public ImageView iv_pic_close2;
    @BindView(R.id.activity_feedback_iv_pic_close_3)
    public ImageView iv_pic_close3;
    @BindView(R.id.activity_feedback_iv_pic_close_4)
    public ImageView iv_pic_close4;
    /**
     * These lists are filled in initView in slot order, so index i in each refers to the same
     * on-screen slot, which the click handlers call slot i+1.
     */
    public ArrayList<FrameLayout> pictureFrames;
    public ArrayList<ShapeableImageView> pictureImageViews;
    public ArrayList<ImageView> pictureCloseViews;
    public ArrayList<TextView> typeViews;
    /**
     * Store values from successful uploads, kept in the same order as picturePaths; these entries
     * are the picture list sent with the feedback.
     */
    public ArrayList<String> uploadedPaths;
    /**
     * Local paths of picked pictures; refreshPictureViews and the preview dialog read it, and its
     * size decides which slot shows the add icon.
     */
    public ArrayList<String> picturePaths;

    public FeedbackActivity() {
    }

    @Override
    public void createPresenter() {
        mPresenter = new FeedbackPresenter();
    }

    @OnClick({R.id.activity_feedback_fl_back,
            R.id.activity_feedback_ll_title,
            R.id.activity_feedback_ll_describe,
            R.id.activity_feedback_iv_pictures_1,
            R.id.activity_feedback_iv_pictures_2,
            R.id.activity_feedback_iv_pictures_3,
            R.id.activity_feedback_iv_pictures_4,
            R.id.activity_feedback_iv_pic_close_1,
            R.id.activity_feedback_iv_pic_close_2,
            R.id.activity_feedback_iv_pic_close_3,
            R.id.activity_feedback_iv_pic_close_4,
            R.id.activity_feedback_tv_soft_bug,
            R.id.activity_feedback_tv_feature_suggest,
            R.id.activity_feedback_tv_interactive_experience,
            R.id.activity_feedback_tv_ble_connection,
            R.id.activity_feedback_tv_data_accuracy,
            R.id.activity_feedback_tv_other_related,
            R.id.activity_feedback_tv_submit,
            R.id.activity_feedback_fl_history})
    public void OnViewClicked(View v) {
        // Each branch maps a view id to a 1-based slot or type code, so the numbers passed below
        // must stay in step with the list order set up in initView.
        int id = v.getId();
        if (id == R.id.activity_feedback_fl_history) {
            startActivity(new Intent(this, FeedbackHistoryActivity.class));
        } else if (id == R.id.activity_feedback_fl_back) {
            finish();
        } else if (id == R.id.activity_feedback_ll_title) {
            //问题描述标题
            et_title.requestFocus();
            // Tapping the row around the field focuses it and puts the cursor after the last
            // character.
            et_title.setSelection(et_title.getText().length());
        } else if (id == R.id.activity_feedback_ll_describe) {
            //问题描述详情
            et_describe.requestFocus();
            et_describe.setSelection(et_describe.getText().length());
        } else if (id == R.id.activity_feedback_iv_pictures_1) {
            onPictureClicked(1);
        } else if (id == R.id.activity_feedback_iv_pictures_2) {
            onPictureClicked(2);
        } else if (id == R.id.activity_feedback_iv_pictures_3) {
            onPictureClicked(3);
        } else if (id == R.id.activity_feedback_iv_pictures_4) {
            onPictureClicked(4);
        } else if (id == R.id.activity_feedback_iv_pic_close_1) {
            removePicture(1);
        } else if (id == R.id.activity_feedback_iv_pic_close_2) {
            removePicture(2);
        } else if (id == R.id.activity_feedback_iv_pic_close_3) {
            removePicture(3);
        } else if (id == R.id.activity_feedback_iv_pic_close_4) {
            removePicture(4);
        } else if (id == R.id.activity_feedback_tv_soft_bug) {
            selectFeedbackType(1);
        } else if (id == R.id.activity_feedback_tv_feature_suggest) {
            selectFeedbackType(2);
        } else if (id == R.id.activity_feedback_tv_interactive_experience) {
            selectFeedbackType(3);
        } else if (id == R.id.activity_feedback_tv_ble_connection) {
            selectFeedbackType(4);
        } else if (id == R.id.activity_feedback_tv_data_accuracy) {
            selectFeedbackType(5);
        } else if (id == R.id.activity_feedback_tv_other_related) {
            selectFeedbackType(6);
        } else if (id == R.id.activity_feedback_tv_submit) {
            // Checks run in the order title, description, type, and the first missing one shows
            // its toast and stops; pictures are optional, so an empty uploadedPaths sends an empty
            // array.
            String title = et_title.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showShortToast(getString(R.string.question_describe_overall_tip));
                return;
            }
            String describe = et_describe.getText().toString().trim();
            if (TextUtils.isEmpty(describe)) {
                showShortToast(getString(R.string.question_describe_details_tip));
                return;
            }
            if (selectedType == -1) {
                showShortToast(getString(R.string.question_type_tip));
                return;
            }
            // The token is read through SPUtils under the key SP_KEY_TOKEN; only uploadedPaths
            // goes out, so a picture without a successful upload is not included.
            mPresenter.submitFeedbackData(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), title, describe, selectedType, uploadedPaths.toArray(new String[0]));
        }
    }

    public final void removePicture(int index) {
        if (picturePaths != null && !picturePaths.isEmpty()) {
            // index is 1-based; only remove pictures whose upload has completed
            if (index <= picturePaths.size() && index <= uploadedPaths.size()) {
                // The same position is removed from both lists to keep them aligned; for example,
                // with three pictures, removing slot 2 drops index 1 from each, and the third
                // picture moves into slot 2 on refresh.
                picturePaths.remove(index - 1);
                uploadedPaths.remove(index - 1);
                refreshPictureViews();
            }
        }
    }

    /**
     * Toggles a type: tapping the selected type clears selectedType to -1, and tapping another
     * type makes it the only selected one. For example, type 3 tapped while unselected sets
     * selectedType to 3, and the loop selects only index 2. Tapping it again sets -1, and since no
     * index equals -2, the loop clears all six views.
     */
    public final void selectFeedbackType(int type) {
        if (typeViews != null && !typeViews.isEmpty()) {
            TextView view = typeViews.get(type - 1);
            if (view.isSelected()) {
                selectedType = -1;
            } else {
                selectedType = type;
            }
            for (int i = 0; i < typeViews.size(); i++) {
                TextView tv = typeViews.get(i);
                tv.setSelected(i == selectedType - 1);
            }
        }
    }

    public final void onPictureClicked(int index) {
        // Slots 1 to picturePaths.size() hold pictures and open a full-screen preview starting at
        // the tapped one; the slot just after them shows the add icon and opens the gallery
        // instead.
        if (index <= picturePaths.size()) {
            new XPopup.Builder(mContext).isViewMode(true)
                    .maxHeight(ScreenUtils.getScreenHeight(this))
                    .maxWidth(ScreenUtils.getScreenWidth(this))
                    .hasStatusBarShadow(false).hasNavigationBar(false)
                    .isLightStatusBar(false).asCustom(new ImagePreviewDialog(mContext, picturePaths, index - 1)).show();
        } else {
            if (pictureSelectorStyle == null) {
                pictureSelectorStyle = new PictureSelectorStyle();
                TitleBarStyle titleBarStyle = new TitleBarStyle();
                titleBarStyle.setTitleCancelTextSize(14);
                titleBarStyle.setTitleBarHeight(SizeUtils.dp2px(48f));
                titleBarStyle.setTitleTextSize(16);
                titleBarStyle.setTitleBackgroundColor(Color.parseColor("#37B5F0"));
                pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
                BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
                bottomNavBarStyle.setBottomNarBarHeight(SizeUtils.dp2px(48f));
                bottomNavBarStyle.setBottomSelectNumTextColor(Color.parseColor("#37B5F0"));
                bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#37B5F0"));
                pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
                SelectMainStyle selectMainStyle = new SelectMainStyle();
                selectMainStyle.setAdapterCameraTextSize(16);
                selectMainStyle.setSelectNormalTextSize(16);
                pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
            }
            // The gallery is limited to images in single selection mode, and the result goes to
            // PictureResultCallback, which is given this activity.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageEngine.createGlideEngine())
                    .setSelectorUIStyle(pictureSelectorStyle)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(new PictureResultCallback(this));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshPictureViews() {
        // In each of the four slots, a filled slot (i < size) shows its picture and close button,
        // slot i == size shows the add icon without a close button, and later slots are hidden
        // with no background. For example, with two pictures, slots 0 and 1 show pictures, slot 2
        // shows the add icon and slot 3 is hidden; with four pictures every slot shows a picture
        // and no add slot remains.
        for (int i = 0; i < 4; i++) {
            FrameLayout frameLayout = pictureFrames.get(i);
            frameLayout.setBackground(i <= picturePaths.size() ? getDrawable(R.drawable.shape_white_58d_grey_dde_6_bg) : null);
            ShapeableImageView imageView = pictureImageViews.get(i);
            imageView.setVisibility(i <= picturePaths.size() ? View.VISIBLE : View.GONE);
            if (imageView.getVisibility() == View.VISIBLE) {
                if (i <= picturePaths.size() - 1) {
                    Glide.with(this).load(picturePaths.get(i)).into(imageView);
                } else {
                    imageView.setImageDrawable(getDrawable(R.drawable.ic_add));
                }
            }
            ImageView closeView = pictureCloseViews.get(i);
            closeView.setVisibility(i < picturePaths.size() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These lists must exist before refreshPictureViews below and before any click handler
        // reads them.
        uploadedPaths = new ArrayList<>();
        picturePaths = new ArrayList<>();
        pictureFrames = new ArrayList<>();
        pictureFrames.add(fl_pictures1);
        pictureFrames.add(fl_pictures2);
        pictureFrames.add(fl_pictures3);
        pictureFrames.add(fl_pictures4);
        pictureImageViews = new ArrayList<>();
        pictureImageViews.add(iv_pictures1);
        pictureImageViews.add(iv_pictures2);
        pictureImageViews.add(iv_pictures3);
        pictureImageViews.add(iv_pictures4);
        pictureCloseViews = new ArrayList<>();
        pictureCloseViews.add(iv_pic_close1);
        pictureCloseViews.add(iv_pic_close2);
        pictureCloseViews.add(iv_pic_close3);
        pictureCloseViews.add(iv_pic_close4);
        // This order fixes the type codes, from soft bug as 1 through other related as 6, matching
        // the values passed to selectFeedbackType.
        typeViews = new ArrayList<>();
        typeViews.add(tv_soft_bug);
        typeViews.add(tv_feature_suggest);
        typeViews.add(tv_interactive_experience);
        typeViews.add(tv_ble_connection);
        typeViews.add(tv_data_accuracy);
        typeViews.add(tv_other_related);
        // With no pictures yet, only the first slot is shown, holding the add icon.
        refreshPictureViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onUploadImageFailed(String cause) {
        // Drops the last entry of picturePaths; no refreshPictureViews call follows, so the grid
        // changes only on the next refresh.
        picturePaths.remove(picturePaths.size() - 1);
        if (cause != null && !TextUtils.isEmpty(cause)) {
            showShortToast(cause);
        }
    }

    @Override
    public void onUploadImageSuccess(UploadFileResult uploadFileResult) {
        // A result counts as success only with a non-empty store value, which is appended to
        // uploadedPaths before the grid is redrawn; otherwise the last local path is dropped as in
        // onUploadImageFailed, with no toast.
        if (uploadFileResult != null && uploadFileResult.getStore() != null && !TextUtils.isEmpty(uploadFileResult.getStore())) {
            uploadedPaths.add(uploadFileResult.getStore());
            refreshPictureViews();
        } else {
            picturePaths.remove(picturePaths.size() - 1);
        }
    }

    @Override
    public void submitFeedbackFailed(String cause) {
        // A null or empty cause shows nothing, and the form stays filled in for another try.
        if (cause != null && !TextUtils.isEmpty(cause)) {
            showShortToast(cause);
        }
    }

    @Override
    public void submitFeedbackSuccess(int id) {
        // Closes the screen right after the thank-you toast, so the user returns to the previous
        // screen.
        showShortToast("提交成功，感谢您的反馈！");
        finish();
    }
}
