/*
 * Assigns the four views of a GiftView from its layout, each cast to its declared type, and nulls
 * them in unbind. There are no listeners, so unbind may run once and only clears fields.
 */
package com.dalrivel.master_element5.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class GiftView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private GiftView target;

  public GiftView_ViewBinding(GiftView target) {
    this(target, target);
  }

  public GiftView_ViewBinding(GiftView target, View source) {
    this.target = target;

    // Binding fails with the quoted field name if this id is missing or is not a LinearLayout.
    target.mBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mBody'", LinearLayout.class);
    target.mGiftTitle = Utils.findRequiredViewAsType(source, R.id.gift_title, "field 'mGiftTitle'", TextView.class);
    target.mGiftDescription = Utils.findRequiredViewAsType(source, R.id.gift_description, "field 'mGiftDescription'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_gift, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.mGiftTitle = null;
    target.mGiftDescription = null;
    target.mImage = null;
  }
}
