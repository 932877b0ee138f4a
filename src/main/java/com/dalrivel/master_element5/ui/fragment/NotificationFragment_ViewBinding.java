/*
 * Binds the seven text and toolbar views of NotificationFragment by id in the constructor and
 * nulls them in unbind. No click listeners are set, so unbind only clears fields.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Every lookup requires a TextView except mToolbar, which must be a Toolbar. A missing id or a
    // wrong class throws IllegalStateException naming the field.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.fragment_notification_title_text, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.fragment_notification_date_text, "field 'mDateText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.fragment_notification_description_text, "field 'mDescriptionText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.toolbar_title_right_text_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_right_text_view, "field 'toolbar_title_right_text_view'", TextView.class);
    target.time_minute_notification = Utils.findRequiredViewAsType(source, R.id.time_minute_notification, "field 'time_minute_notification'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // Clearing this.target before the fields means a second unbind call throws instead of running
    // again, so the fragment must release this binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDateText = null;
    target.mDescriptionText = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.toolbar_title_right_text_view = null;
    target.time_minute_notification = null;
  }
}
