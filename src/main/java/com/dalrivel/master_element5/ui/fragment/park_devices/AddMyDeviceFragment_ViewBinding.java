/*
 * Binds the add-device screen's views: it looks up the toolbar, the toolbar title text and the
 * category RecyclerView in the inflated source view and writes them into the fragment's fields.
 * unbind() later sets those fields back to null and may be called only once per binding.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class AddMyDeviceFragment_ViewBinding implements Unbinder {
  private AddMyDeviceFragment target;

  public AddMyDeviceFragment_ViewBinding(AddMyDeviceFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMyDeviceFragment target = this.target;
    // Clearing this.target before resetting the fields means a second unbind() call hits this null
    // check and throws instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.rv_category = null;
  }
}
