/*
 * Binds the device list screen: the toolbar, its title, a loading overlay, the devices
 * RecyclerView and a floating add button. A tap on the button reaches the fragment's
 * onClickAdDevice() through a debounced listener. The binding keeps a separate reference to the
 * button's view. unbind() sets the five fragment fields to null, removes the listener and throws
 * if it runs twice.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalrivel.master_element5.R;

public class MyDevicesFragment_ViewBinding implements Unbinder {
  private MyDevicesFragment target;

  private View fab_view;

  public MyDevicesFragment_ViewBinding(final MyDevicesFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The field name differs from the id here: mLoadingService receives the view whose id is
    // create_loading_service.
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.create_loading_service, "field 'mLoadingService'", RelativeLayout.class);
    target.rv_my_devices = Utils.findRequiredViewAsType(source, R.id.rv_my_devices, "field 'rv_my_devices'", RecyclerView.class);
    // The button is fetched once, castView checks that it is a FloatingActionButton for the field,
    // and the raw reference is kept so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickAdDevice'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fab_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdDevice();
      }
    });
  }

  @Override
  public void unbind() {
    MyDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mLoadingService = null;
    target.rv_my_devices = null;
    target.fab = null;

    fab_view.setOnClickListener(null);
    fab_view = null;
  }
}
