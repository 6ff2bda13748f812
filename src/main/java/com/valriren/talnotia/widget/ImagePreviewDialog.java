/*
 * Shows a full-screen popup that previews one image URL from a list at a time, with previous and
 * next arrows and a tap on the photo to close it. The current index lives in position. onClick
 * moves it by one within the list bounds, updates which arrows are visible, and loads the image at
 * the new index through loadImage. onCreate must run first, since it binds the views and builds
 * the request options that loadImage applies.
 */
package com.valriren.talnotia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.valriren.core.utils.ScreenUtils;
import com.valriren.talnotia.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

@SuppressLint("ViewConstructor")
public class ImagePreviewDialog extends CenterPopupView {
    public final static int DEFAULT_INDEX = 0;

    @BindView(R.id.dialog_image_preview_fl_wrapper)
    public FrameLayout fl_wrapper;

    @BindView(R.id.dialog_image_preview_pv)
    public PhotoView mPvPreview;

    @BindView(R.id.dialog_image_preview_iv_prev)
    public ImageView iv_prev;

    @BindView(R.id.dialog_image_preview_iv_next)
    public ImageView iv_next;

    public final List<String> images;

    public int position;

    public RequestOptions requestOptions;

    public ImagePreviewDialog(@NonNull Context context, List<String> images, int position) {
        super(context);
        this.images = images;
        this.position = position;
    }

    /**
     * Relies on requestOptions and mPvPreview, both of which are set in onCreate, so it is usable
     * only after creation.
     */
    public final void loadImage(@NonNull String url) {
        Glide.with(getContext()).load(url)
                .centerInside()
                .apply(requestOptions)
                .into(mPvPreview);
        mPvPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @OnClick({R.id.dialog_image_preview_iv_prev, R.id.dialog_image_preview_iv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_image_preview_iv_prev:
                // Stepping back is refused at index 0 or with no images, and then nothing is
                // reloaded. Going from 1 to 0 hides the previous arrow, and the next arrow shows
                // again because a later image now exists.
                if (images != null &&!images.isEmpty() && position != DEFAULT_INDEX) {
                    position--;
                    iv_next.setVisibility(View.VISIBLE);
                    if (position == DEFAULT_INDEX) {
                        iv_prev.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }
                break;
            case R.id.dialog_image_preview_iv_next:
                // With three images, moving from 1 to 2 reaches size minus 1, so the next arrow
                // hides. At index 2, a further tap returns early.
                if (images != null&&!images.isEmpty() && position < images.size() - 1) {
                    position++;
                    iv_prev.setVisibility(View.VISIBLE);
                    if (position == images.size() - 1) {
                        iv_next.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        // Any other id arrives here with position unchanged and simply reloads the current image.
        loadImage(images.get(position));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        // The wrapper is sized to the full screen so the preview fills it.
        ViewGroup.LayoutParams layoutParams = fl_wrapper.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = ScreenUtils.getScreenHeight(getContext());
        fl_wrapper.setLayoutParams(layoutParams);
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .fallback(R.drawable.ic_image_default)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL);

        if (images != null &&!images.isEmpty() && position <= images.size() - 1) {
            loadImage(images.get(position));
            if (images.size() <= 1) {
                iv_prev.setVisibility(View.GONE);
                iv_next.setVisibility(View.GONE);
            }
            // These two lines set the final arrow state. For three images at index 0, the previous
            // arrow is gone and the next arrow is shown. A single image hides both.
            iv_prev.setVisibility(position == DEFAULT_INDEX ? View.GONE : View.VISIBLE);
            iv_next.setVisibility(position == images.size() - 1 ? View.GONE : View.VISIBLE);
        } else {
            iv_prev.setVisibility(View.GONE);
            iv_next.setVisibility(View.GONE);
        }

        mPvPreview.setOnViewTapListener((view, x, y) -> dismiss());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_image_preview;
    }
}
