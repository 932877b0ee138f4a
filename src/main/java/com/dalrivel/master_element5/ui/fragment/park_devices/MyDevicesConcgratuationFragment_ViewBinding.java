/*
 * Binds the screen shown after a device is added: the toolbar, its title and a category logo
 * image, plus two buttons. One button calls onClicktv_park_my_device() and the other calls
 * onClicktv_add_device_park_my_device(), each through a debounced listener. unbind() sets the
 * three fields to null, removes both listeners and throws if the binding was already cleared.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyDevicesConcgratuationFragment_ViewBinding implements Unbinder {
  private MyDevicesConcgratuationFragment target;

  private View tv_park_my_device_view;

  private View tv_add_device_park_my_device_view;

  public MyDevicesConcgratuationFragment_ViewBinding(final MyDevicesConcgratuationFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.iv_logo_category = Utils.findRequiredViewAsType(source, R.id.iv_logo_category, "field 'iv_logo_category'", ImageView.class);
    // Unlike the clickSave-style bindings, each button here calls its own no-argument handler, so
    // the clicked view is not passed on. The button references are kept only so that unbind() can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_park_my_device, "method 'onClicktv_park_my_device'");
    tv_park_my_device_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicktv_park_my_device();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device_park_my_device, "method 'onClicktv_add_device_park_my_device'");
    tv_add_device_park_my_device_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicktv_add_device_park_my_device();
      }
    });
  }

  @Override
  public void unbind() {
    MyDevicesConcgratuationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.iv_logo_category = null;

    // Both listeners capture target, so they are set to null here after the fragment fields are
    // reset.
    tv_park_my_device_view.setOnClickListener(null);
    tv_park_my_device_view = null;
    tv_add_device_park_my_device_view.setOnClickListener(null);
    tv_add_device_park_my_device_view = null;
  }
}
