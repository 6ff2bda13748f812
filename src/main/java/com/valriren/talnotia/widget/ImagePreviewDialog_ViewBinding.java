/*
 * Assigns ImagePreviewDialog's wrapper, photo and arrow views from a source view, routes both
 * arrows to its onClick, and clears all of them on unbind. Each lookup throws when its id is
 * missing or the view has the wrong type, so the layout must provide all four.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.luck.picture.lib.photoview.PhotoView;

public class ImagePreviewDialog_ViewBinding implements Unbinder {
  public ImagePreviewDialog target;

  public View prevView;

  public View nextView;

  @UiThread
  public ImagePreviewDialog_ViewBinding(ImagePreviewDialog target) {
    this(target, target);
  }

  @UiThread
  public ImagePreviewDialog_ViewBinding(final ImagePreviewDialog target, View source) {
    this.target = target;

    View view;
    target.fl_wrapper = Utils.findRequiredViewAsType(source, R.id.dialog_image_preview_fl_wrapper, "field 'fl_wrapper'", FrameLayout.class);
    target.mPvPreview = Utils.findRequiredViewAsType(source, R.id.dialog_image_preview_pv, "field 'mPvPreview'", PhotoView.class);
    // The arrow is looked up once, cast into the dialog's field, and kept here as the click
    // source, so the same view carries both roles.
    view = Utils.findRequiredView(source, R.id.dialog_image_preview_iv_prev, "field 'iv_prev' and method 'onClick'");
    target.iv_prev = Utils.castView(view, R.id.dialog_image_preview_iv_prev, "field 'iv_prev'", ImageView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_image_preview_iv_next, "field 'iv_next' and method 'onClick'");
    target.iv_next = Utils.castView(view, R.id.dialog_image_preview_iv_next, "field 'iv_next'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeping a local copy lets the four view fields be cleared after the binding's reference is
    // nulled. A second unbind throws before reaching that point.
    ImagePreviewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_wrapper = null;
    target.mPvPreview = null;
    target.iv_prev = null;
    target.iv_next = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the arrow
    // views no longer reach it.
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
