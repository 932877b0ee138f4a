/*
 * Extends the questionnaire binding for the edit screen and changes only what the save button
 * does; every other view and listener comes from the parent constructor.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class MyDevicesEditFragment_ViewBinding extends MyDevicesAnketaFragment_ViewBinding {
  private MyDevicesEditFragment target;

  private View fragment_save_my_device_view;

  public MyDevicesEditFragment_ViewBinding(final MyDevicesEditFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_save_my_device, "method 'clickSave'");
    fragment_save_my_device_view = view;
    // The parent constructor has already set a clickSave(View) listener on this same view. Setting
    // a new listener replaces it, so a save tap here calls the no-argument clickSave() instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    fragment_save_my_device_view.setOnClickListener(null);
    fragment_save_my_device_view = null;

    // The parent's unbind() then clears the inherited fields and listeners, including a second,
    // harmless removal of the listener on the save view.
    super.unbind();
  }
}
