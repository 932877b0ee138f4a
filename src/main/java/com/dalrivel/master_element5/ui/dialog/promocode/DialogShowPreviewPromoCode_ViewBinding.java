/*
 * Binds four promo TextViews of the preview dialog and sends clicks on bt_get_promo and
 * bt_scan_other to clickBt with the clicked view. Neither button is stored in the dialog; the
 * binding holds both so unbind can detach them. The four text ids are the same as the first four
 * in DialogShowDataPromoCode's binding.
 */
package com.dalrivel.master_element5.ui.dialog.promocode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DialogShowPreviewPromoCode_ViewBinding implements Unbinder {
  private DialogShowPreviewPromoCode target;

  private View getPromoView;

  private View scanOtherView;

  public DialogShowPreviewPromoCode_ViewBinding(DialogShowPreviewPromoCode target) {
    // Uses the decor view of the dialog's window as root, so all six ids must be inside the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  public DialogShowPreviewPromoCode_ViewBinding(final DialogShowPreviewPromoCode target, View source) {
    this.target = target;

    View view;
    target.tv_title_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_title_sale_promo, "field 'tv_title_sale_promo'", TextView.class);
    target.tv_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_sale_promo, "field 'tv_sale_promo'", TextView.class);
    target.tv_total_cost_witch_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_total_cost_witch_sale_promo, "field 'tv_total_cost_witch_sale_promo'", TextView.class);
    target.tv_cost_witch_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_cost_witch_sale_promo, "field 'tv_cost_witch_sale_promo'", TextView.class);
    // Both buttons share one handler, so clickBt has to distinguish them by the View it receives,
    // for example by its id.
    view = Utils.findRequiredView(source, R.id.bt_get_promo, "method 'clickBt'");
    getPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scan_other, "method 'clickBt'");
    scanOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogShowPreviewPromoCode target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_sale_promo = null;
    target.tv_sale_promo = null;
    target.tv_total_cost_witch_sale_promo = null;
    target.tv_cost_witch_sale_promo = null;

    // Both listeners close over target, so they are removed before the views are dropped.
    getPromoView.setOnClickListener(null);
    getPromoView = null;
    scanOtherView.setOnClickListener(null);
    scanOtherView = null;
  }
}
