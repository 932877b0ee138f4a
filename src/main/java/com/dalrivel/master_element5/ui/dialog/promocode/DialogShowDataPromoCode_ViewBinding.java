/*
 * Binds eight display views of the promo-code dialog, plus two click sources that both call
 * clickBt with the clicked View. tv_text_use_promo is both a dialog field and a click source.
 * bt_scan_other is click-only and is referenced only here. The constructor binds everything in one
 * pass. unbind nulls the eight fields, detaches both listeners and rejects a second call.
 */
package com.dalrivel.master_element5.ui.dialog.promocode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DialogShowDataPromoCode_ViewBinding implements Unbinder {
  private DialogShowDataPromoCode target;

  /**
   * Held separately so unbind can detach listeners after the dialog's fields are nulled. The
   * scan-other button has no dialog field.
   */
  private View textUsePromoView;

  private View scanOtherView;

  public DialogShowDataPromoCode_ViewBinding(DialogShowDataPromoCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogShowDataPromoCode_ViewBinding(final DialogShowDataPromoCode target, View source) {
    this.target = target;

    View view;
    target.tv_title_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_title_sale_promo, "field 'tv_title_sale_promo'", TextView.class);
    target.tv_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_sale_promo, "field 'tv_sale_promo'", TextView.class);
    target.tv_total_cost_witch_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_total_cost_witch_sale_promo, "field 'tv_total_cost_witch_sale_promo'", TextView.class);
    target.tv_cost_witch_sale_promo = Utils.findRequiredViewAsType(source, R.id.tv_cost_witch_sale_promo, "field 'tv_cost_witch_sale_promo'", TextView.class);
    // A single lookup serves both the field and the listener. The description names both, so a
    // missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_text_use_promo, "field 'tv_text_use_promo' and method 'clickBt'");
    target.tv_text_use_promo = Utils.castView(view, R.id.tv_text_use_promo, "field 'tv_text_use_promo'", TextView.class);
    textUsePromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    // These lookups run after the first listener is set. Any missing id still throws from the
    // constructor, so no binding is returned.
    target.tv_full_text_text_use_promo = Utils.findRequiredViewAsType(source, R.id.tv_full_text_text_use_promo, "field 'tv_full_text_text_use_promo'", TextView.class);
    target.tv_period_promo = Utils.findRequiredViewAsType(source, R.id.tv_period_promo, "field 'tv_period_promo'", TextView.class);
    target.iv_promo_qr = Utils.findRequiredViewAsType(source, R.id.iv_promo_qr, "field 'iv_promo_qr'", ImageView.class);
    // The same bt_scan_other id and clickBt handler are also bound in the preview dialog's
    // binding.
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
    DialogShowDataPromoCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_sale_promo = null;
    target.tv_sale_promo = null;
    target.tv_total_cost_witch_sale_promo = null;
    target.tv_cost_witch_sale_promo = null;
    target.tv_text_use_promo = null;
    target.tv_full_text_text_use_promo = null;
    target.tv_period_promo = null;
    target.iv_promo_qr = null;

    // Both listeners capture target, so they are removed to stop the views keeping the dialog
    // reachable.
    textUsePromoView.setOnClickListener(null);
    textUsePromoView = null;
    scanOtherView.setOnClickListener(null);
    scanOtherView = null;
  }
}
