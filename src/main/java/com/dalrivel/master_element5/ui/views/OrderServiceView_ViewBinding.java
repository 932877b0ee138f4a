/*
 * Wires an order-service card view. Nine required child views are looked up by id and assigned to
 * the target, and two drawables are loaded from resources through the source view's context and
 * stored on the target as well. unbind nulls the nine view fields and refuses to run twice, while
 * the two drawable fields stay set on the target.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class OrderServiceView_ViewBinding implements Unbinder {
  private OrderServiceView target;

  public OrderServiceView_ViewBinding(OrderServiceView target) {
    // Searches within the target itself, so its layout must already be inflated when this
    // constructor runs.
    this(target, target);
  }

  public OrderServiceView_ViewBinding(OrderServiceView target, View source) {
    this.target = target;

    // card_view and ll_body_order_service come back as untyped View. The others are cast to
    // TextView, and binding fails if the layout holds a different class under those ids.
    target.card_view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.ll_body_order_service = Utils.findRequiredView(source, R.id.ll_body_order_service, "field 'll_body_order_service'");
    target.gift_title_order_service = Utils.findRequiredViewAsType(source, R.id.gift_title_order_service, "field 'gift_title_order_service'", TextView.class);
    target.gift_description_order_service = Utils.findRequiredViewAsType(source, R.id.gift_description_order_service, "field 'gift_description_order_service'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_id_cod_order = Utils.findRequiredViewAsType(source, R.id.tv_id_cod_order, "field 'tv_id_cod_order'", TextView.class);
    target.tv_status_order = Utils.findRequiredViewAsType(source, R.id.tv_status_order, "field 'tv_status_order'", TextView.class);
    target.tv_service_repair = Utils.findRequiredViewAsType(source, R.id.tv_service_repair, "field 'tv_service_repair'", TextView.class);
    target.tv_service_history = Utils.findRequiredViewAsType(source, R.id.tv_service_history, "field 'tv_service_history'", TextView.class);
    // The drawables are resolved against the source view's context, which supplies its theme and
    // configuration, and ContextCompat.getDrawable also works on API levels that lack
    // Context.getDrawable.
    Context context = source.getContext();
    target.status_order_green = ContextCompat.getDrawable(context, R.drawable.status_order_green);
    target.status_order_yellow = ContextCompat.getDrawable(context, R.drawable.status_order_yellow);
  }

  @Override
  public void unbind() {
    OrderServiceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a second unbind throw at the check above.
    this.target = null;

    target.card_view = null;
    target.ll_body_order_service = null;
    target.gift_title_order_service = null;
    target.gift_description_order_service = null;
    target.tv_service_time = null;
    target.tv_id_cod_order = null;
    target.tv_status_order = null;
    target.tv_service_repair = null;
    target.tv_service_history = null;
  }
}
