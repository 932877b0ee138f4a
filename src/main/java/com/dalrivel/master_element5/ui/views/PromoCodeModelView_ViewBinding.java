/*
 * Fills a promo-code row view's fields with three required TextView children and one container
 * view, all found by id under the given source. unbind nulls those four fields and throws if it
 * has already run.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class PromoCodeModelView_ViewBinding implements Unbinder {
  private PromoCodeModelView target;

  public PromoCodeModelView_ViewBinding(PromoCodeModelView target) {
    // Searching within the target itself requires its layout to be inflated before this
    // constructor runs.
    this(target, target);
  }

  public PromoCodeModelView_ViewBinding(PromoCodeModelView target, View source) {
    this.target = target;

    // Each TextView lookup throws if its id is absent or the view has another class, so binding
    // never leaves a field silently null.
    target.view_title_row_promo = Utils.findRequiredViewAsType(source, R.id.view_title_row_promo, "field 'view_title_row_promo'", TextView.class);
    target.view_description_row_promo = Utils.findRequiredViewAsType(source, R.id.view_description_row_promo, "field 'view_description_row_promo'", TextView.class);
    target.view_name_row_promo = Utils.findRequiredViewAsType(source, R.id.view_name_row_promo, "field 'view_name_row_promo'", TextView.class);
    // Fetched as a plain View, so its class is not checked.
    target.view_layout_roe_my_promocode = Utils.findRequiredView(source, R.id.view_layout_roe_my_promocode, "field 'view_layout_roe_my_promocode'");
  }

  @Override
  public void unbind() {
    PromoCodeModelView target = this.target;
    // A repeated unbind is detected here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_title_row_promo = null;
    target.view_description_row_promo = null;
    target.view_name_row_promo = null;
    target.view_layout_roe_my_promocode = null;
  }
}
