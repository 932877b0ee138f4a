/*
 * Binds a photo view's single image to a field and makes a tap on it call selectPhoto, with rapid
 * repeat taps filtered by the debouncing listener. unbind removes both the field and the listener.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class PhotoView_ViewBinding implements Unbinder {
  private PhotoView target;

  private View ivPhotoView;

  public PhotoView_ViewBinding(PhotoView target) {
    this(target, target);
  }

  public PhotoView_ViewBinding(final PhotoView target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'selectPhoto'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // Stored separately because unbind still needs the view to detach the listener after the
    // target's field is nulled.
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
