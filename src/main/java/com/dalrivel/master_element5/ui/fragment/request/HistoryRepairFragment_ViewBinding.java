/*
 * Binds a repair history fragment to its layout: thirteen views, including a toolbar, text views,
 * a recycler and two linear layouts, are looked up by id with a type check and stored in the
 * fragment's fields. No click handlers are attached, so no view slots are kept and unbind only has
 * to null those fields. unbind throws if the binding was already cleared.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class HistoryRepairFragment_ViewBinding implements Unbinder {
  private HistoryRepairFragment target;

  /**
   * target need not be final here because no anonymous listener captures it.
   */
  public HistoryRepairFragment_ViewBinding(HistoryRepairFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated root or its view has another type,
    // and the quoted field name appears in the message, so a layout that lacks any of these views
    // fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.tv_title_service = Utils.findRequiredViewAsType(source, R.id.tv_title_service, "field 'tv_title_service'", TextView.class);
    target.number_license = Utils.findRequiredViewAsType(source, R.id.number_license, "field 'number_license'", TextView.class);
    target.descriptions_license = Utils.findRequiredViewAsType(source, R.id.descriptions_license, "field 'descriptions_license'", TextView.class);
    target.tv_registered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tv_registered'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_finished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tv_finished'", TextView.class);
    target.tv_plan_date_finish_work = Utils.findRequiredViewAsType(source, R.id.tv_plan_date_finish_work, "field 'tv_plan_date_finish_work'", TextView.class);
    target.rv_history_list = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rv_history_list'", RecyclerView.class);
    target.ll_my_order_contact = Utils.findRequiredViewAsType(source, R.id.ll_my_order_contact, "field 'll_my_order_contact'", LinearLayout.class);
    target.tv__my_order_contact = Utils.findRequiredViewAsType(source, R.id.tv__my_order_contact, "field 'tv__my_order_contact'", TextView.class);
    target.ll_container_my_order_contact = Utils.findRequiredViewAsType(source, R.id.ll_container_my_order_contact, "field 'll_container_my_order_contact'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing the views means a second call fails the null check instead
    // of clearing again.
    HistoryRepairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.tv_title_service = null;
    target.number_license = null;
    target.descriptions_license = null;
    target.tv_registered = null;
    target.tv_service = null;
    target.tv_finished = null;
    target.tv_plan_date_finish_work = null;
    target.rv_history_list = null;
    target.ll_my_order_contact = null;
    target.tv__my_order_contact = null;
    target.ll_container_my_order_contact = null;
  }
}
