/*
 * Binds ListNotificationFragment's header text, notification list, toolbar, toolbar title and
 * progress view by id when constructed, and nulls those five fields in unbind. No listeners are
 * attached, so nothing else needs undoing.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ListNotificationFragment_ViewBinding implements Unbinder {
  private ListNotificationFragment target;

  public ListNotificationFragment_ViewBinding(ListNotificationFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has the wrong class.
    target.mNotificationText = Utils.findRequiredViewAsType(source, R.id.fragment_profile_header_messages_text, "field 'mNotificationText'", TextView.class);
    target.mNotificationsView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_notifications_view, "field 'mNotificationsView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // view_progress is looked up without a type check, so any View class at that id is accepted.
    target.view_progress = Utils.findRequiredView(source, R.id.view_progress, "field 'view_progress'");
  }

  @Override
  public void unbind() {
    ListNotificationFragment target = this.target;
    // Because the first call clears target before the fields, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationText = null;
    target.mNotificationsView = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.view_progress = null;
  }
}
