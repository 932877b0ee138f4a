/*
 * Binds a HomeFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id, stores typed references in the fragment's fields, attaches debounced click
 * listeners to ten views and loads three drawables from the layout's context. Every one of those
 * ten listeners forwards to the fragment's expertDialog and passes it the clicked view. This
 * binding keeps its own reference to each clickable view, so unbind, which may run only once, can
 * detach the listeners and then null the fragment's view fields.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null here means unbind has already run,
   * which makes a second call throw.
   */
  private HomeFragment target;

  /**
   * Views that carry listeners, kept so unbind can remove the listeners. The last six of them are
   * never assigned to fragment fields, so only this binding holds them.
   */
  private View rlNotificationToolBarView;

  private View rlGiftsToolBarView;

  private View rlBonusToolBarView;

  private View icPromoCodeToolBarView;

  private View homeContainerServiceView;

  private View ivPresRightSwipeView;

  private View ivPresLeftSwipeView;

  private View homeContainerParkDeviceView;

  private View homeContainerRepairView;

  private View homeContainerRateView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class. The quoted string only names the field in that error
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_count_gifts_home_fragment = Utils.findRequiredViewAsType(source, R.id.tv_count_gifts_home_fragment, "field 'tv_count_gifts_home_fragment'", TextView.class);
    target.tv_count_notification_home_fragment = Utils.findRequiredViewAsType(source, R.id.tv_count_notification_home_fragment, "field 'tv_count_notification_home_fragment'", TextView.class);
    target.mBlackCover = Utils.findRequiredViewAsType(source, R.id.black_cover, "field 'mBlackCover'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_view_ad_link, "field 'mViewPager'", ViewPager.class);
    // findRequiredView returns an untyped View. The same object is stored on the fragment and in
    // this binding, so later listener removal reaches the exact view that got the listener.
    view = Utils.findRequiredView(source, R.id.rl_notification_tool_bar, "field 'rl_notification_tool_bar' and method 'expertDialog'");
    target.rl_notification_tool_bar = view;
    rlNotificationToolBarView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by a post to the main thread. Taps that arrive before that post runs are dropped, so a rapid
    // double tap calls expertDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and it is the only argument expertDialog gets. That is how one
        // handler can tell the ten sources apart.
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gifts_tool_bar, "field 'rl_gifts_tool_bar' and method 'expertDialog'");
    target.rl_gifts_tool_bar = view;
    rlGiftsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bonus_tool_bar, "field 'rl_bonus_tool_bar' and method 'expertDialog'");
    target.rl_bonus_tool_bar = view;
    rlBonusToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_promo_code_tool_bar, "field 'ic_promo_code_tool_bar' and method 'expertDialog'");
    target.ic_promo_code_tool_bar = view;
    icPromoCodeToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    // From here on, the views get only a listener and no fragment field, so the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.home_container_service_home, "method 'expertDialog'");
    homeContainerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pres_right_swipe, "method 'expertDialog'");
    ivPresRightSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pres_left_swipe, "method 'expertDialog'");
    ivPresLeftSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_container_park_device, "method 'expertDialog'");
    homeContainerParkDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_container_repair, "method 'expertDialog'");
    homeContainerRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_container_rate, "method 'expertDialog'");
    homeContainerRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    // These resources need only the layout's context, not view ids. unbind leaves these three
    // drawable fields set on the fragment.
    Context context = source.getContext();
    target.mStartPrsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_prs_start);
    target.mWorkingPrsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_prs_working);
    target.mDonePrsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_prs_done);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the clears below still reach the
    // fragment, while any later call sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tv_count_gifts_home_fragment = null;
    target.tv_count_notification_home_fragment = null;
    target.mBlackCover = null;
    target.mViewPager = null;
    target.rl_notification_tool_bar = null;
    target.rl_gifts_tool_bar = null;
    target.rl_bonus_tool_bar = null;
    target.ic_promo_code_tool_bar = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners means
    // the views no longer reference the fragment through them.
    rlNotificationToolBarView.setOnClickListener(null);
    rlNotificationToolBarView = null;
    rlGiftsToolBarView.setOnClickListener(null);
    rlGiftsToolBarView = null;
    rlBonusToolBarView.setOnClickListener(null);
    rlBonusToolBarView = null;
    icPromoCodeToolBarView.setOnClickListener(null);
    icPromoCodeToolBarView = null;
    homeContainerServiceView.setOnClickListener(null);
    homeContainerServiceView = null;
    ivPresRightSwipeView.setOnClickListener(null);
    ivPresRightSwipeView = null;
    ivPresLeftSwipeView.setOnClickListener(null);
    ivPresLeftSwipeView = null;
    homeContainerParkDeviceView.setOnClickListener(null);
    homeContainerParkDeviceView = null;
    homeContainerRepairView.setOnClickListener(null);
    homeContainerRepairView = null;
    homeContainerRateView.setOnClickListener(null);
    homeContainerRateView = null;
  }
}
