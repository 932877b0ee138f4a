/*
 * Looks up the toolbar, the title and the text views that show one request's details, plus two
 * untyped containers, in a root view and assigns them to the fragment's fields. No click listeners
 * are registered, so unbind only has to clear those same fields. All of the lookups happen in the
 * constructor. They must therefore finish before the fragment reads any of the fields, and unbind
 * must not run more than once.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class RequestServiceDataFragment_ViewBinding implements Unbinder {
  private RequestServiceDataFragment target;

  /**
   * Each findRequiredViewAsType call fails when its id is absent from the layout or the view has a
   * different type. The layout handed in as source must therefore contain every id listed below
   * with the type given. The order of the lookups has no effect, because no lookup depends on
   * another.
   */
  public RequestServiceDataFragment_ViewBinding(RequestServiceDataFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.tv_title_code = Utils.findRequiredViewAsType(source, R.id.tv_title_code, "field 'tv_title_code'", TextView.class);
    target.title_license = Utils.findRequiredViewAsType(source, R.id.title_license, "field 'title_license'", TextView.class);
    target.tv_description_title = Utils.findRequiredViewAsType(source, R.id.tv_description_title, "field 'tv_description_title'", TextView.class);
    target.tv_time_created_task = Utils.findRequiredViewAsType(source, R.id.tv_time_created_task, "field 'tv_time_created_task'", TextView.class);
    target.tv_status_task = Utils.findRequiredViewAsType(source, R.id.tv_status_task, "field 'tv_status_task'", TextView.class);
    target.tv_product_name_task = Utils.findRequiredViewAsType(source, R.id.tv_product_name_task, "field 'tv_product_name_task'", TextView.class);
    target.tv_name_task = Utils.findRequiredViewAsType(source, R.id.tv_name_task, "field 'tv_name_task'", TextView.class);
    target.tv_shopping_time_task = Utils.findRequiredViewAsType(source, R.id.tv_shopping_time_task, "field 'tv_shopping_time_task'", TextView.class);
    target.tv_expired_task = Utils.findRequiredViewAsType(source, R.id.tv_expired_task, "field 'tv_expired_task'", TextView.class);
    // ll_view_prs and rl_status are fetched without a cast. The fragment can only use them as
    // View, for example to change visibility, and any view type in the layout is accepted.
    target.ll_view_prs = Utils.findRequiredView(source, R.id.ll_view_prs, "field 'll_view_prs'");
    target.rl_status = Utils.findRequiredView(source, R.id.rl_status, "field 'rl_status'");
  }

  @Override
  public void unbind() {
    RequestServiceDataFragment target = this.target;
    // Clearing this.target before the fields makes a repeated unbind hit the exception here,
    // rather than null out fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views after
    // unbind. A field added above must also be added to this list.
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.tv_title_code = null;
    target.title_license = null;
    target.tv_description_title = null;
    target.tv_time_created_task = null;
    target.tv_status_task = null;
    target.tv_product_name_task = null;
    target.tv_name_task = null;
    target.tv_shopping_time_task = null;
    target.tv_expired_task = null;
    target.ll_view_prs = null;
    target.rl_status = null;
  }
}
