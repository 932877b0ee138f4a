/*
 * Binds the map screen's toolbar, title, time text, map view and info container into an
 * OpenStreetMapActivity, and loads three marker drawables into it. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root.
 * Every lookup is required, so the layout must already be inflated. Unbind nulls the view fields
 * and can run only once.
 */
package com.dalrivel.master_element5.ui.activity.map;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

import org.osmdroid.views.MapView;

public class OpenStreetMapActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OpenStreetMapActivity target;

  @UiThread
  public OpenStreetMapActivity_ViewBinding(OpenStreetMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenStreetMapActivity_ViewBinding(OpenStreetMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.ll_for_text_info = Utils.findRequiredViewAsType(source, R.id.ll_for_text_info, "field 'll_for_text_info'", LinearLayout.class);

    // The drawables come from resources rather than the view tree, so they are loaded through the
    // root's context.
    Context context = source.getContext();
    target.nodeIcon = ContextCompat.getDrawable(context, R.drawable.marker_node);
    target.endIcon = ContextCompat.getDrawable(context, R.drawable.ic_end_icont);
    target.defaultMarker = ContextCompat.getDrawable(context, R.drawable.ic_marker_kml_point);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenStreetMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.tv_time = null;
    target.map = null;
    target.ll_for_text_info = null;
  }
}
