/*
 * Binds a RecyclerView and a coordinator layout inside PickerPhotoView and attaches no-argument
 * click handlers to two more views. Unlike the dialog bindings, the target is itself a View and
 * acts as its own search root. unbind clears both fields and both listeners, and only one call is
 * allowed.
 */
package com.dalrivel.master_element5.ui.dialog.filepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class PickerPhotoView_ViewBinding implements Unbinder {
  private PickerPhotoView target;

  private View cancelView;

  private View collapsingToolbarView;

  public PickerPhotoView_ViewBinding(PickerPhotoView target) {
    // The picker is passed as both target and root, so the ids are searched among its own
    // descendants. Its children must already exist when this runs.
    this(target, target);
  }

  public PickerPhotoView_ViewBinding(final PickerPhotoView target, View source) {
    this.target = target;

    View view;
    target.rv_list_photo = Utils.findRequiredViewAsType(source, R.id.rv_list_photo, "field 'rv_list_photo'", RecyclerView.class);
    target.layout_coordinator = Utils.findRequiredView(source, R.id.layout_coordinator, "field 'layout_coordinator'");
    // clickCancelPhoto takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'clickCancelPhoto'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelPhoto();
      }
    });
    // Setting a click listener also makes the collapsing toolbar clickable, so it consumes touches
    // that reach it.
    view = Utils.findRequiredView(source, R.id.collapsing_toolbar, "method 'clickCollapsingToolbarLayout'");
    collapsingToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollapsingToolbarLayout();
      }
    });
  }

  @Override
  public void unbind() {
    PickerPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list_photo = null;
    target.layout_coordinator = null;

    // Each listener captures target, so removing it breaks the view-to-picker reference.
    cancelView.setOnClickListener(null);
    cancelView = null;
    collapsingToolbarView.setOnClickListener(null);
    collapsingToolbarView = null;
  }
}
