/*
 * Binds the swipe page's views: it finds the category and model text views and the category icon
 * in source and assigns them to the fragment. unbind() sets the same three fields back to null and
 * throws if it is called again.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyDeviceSwipeFragment_ViewBinding implements Unbinder {
  private MyDeviceSwipeFragment target;

  public MyDeviceSwipeFragment_ViewBinding(MyDeviceSwipeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted string names the field in that error message.
    target.fragment_swipe_my_device_category = Utils.findRequiredViewAsType(source, R.id.fragment_swipe_my_device_category, "field 'fragment_swipe_my_device_category'", TextView.class);
    target.fragment_swipe_my_device_model = Utils.findRequiredViewAsType(source, R.id.fragment_swipe_my_device_model, "field 'fragment_swipe_my_device_model'", TextView.class);
    target.fragment_icon_category = Utils.findRequiredViewAsType(source, R.id.fragment_icon_category, "field 'fragment_icon_category'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyDeviceSwipeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_swipe_my_device_category = null;
    target.fragment_swipe_my_device_model = null;
    target.fragment_icon_category = null;
  }
}
