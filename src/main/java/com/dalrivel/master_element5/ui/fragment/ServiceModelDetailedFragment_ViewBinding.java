/*
 * Binds the service detail screen's views into a ServiceModelDetailedFragment and attaches four
 * click handlers, each calling a no-argument fragment method: download, delete, contract and copy.
 * Text and status views are looked up and cast by type. The trash, contract and copy controls and
 * the status block are stored as plain Views. Every lookup is required, so the source layout must
 * carry all listed ids. unbind nulls the fragment fields, detaches the four listeners and may run
 * only once.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circleview.CircleView;
import com.dalrivel.master_element5.R;

public class ServiceModelDetailedFragment_ViewBinding implements Unbinder {
  private ServiceModelDetailedFragment target;

  /**
   * Each of these fields holds a clickable view so that unbind can clear its listener.
   */
  private View viewLinkToGooglePlay;

  private View viewTrashBin;

  private View viewContract;

  private View viewCopy;

  public ServiceModelDetailedFragment_ViewBinding(final ServiceModelDetailedFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.tv_title_service = Utils.findRequiredViewAsType(source, R.id.tv_title_service, "field 'tv_title_service'", TextView.class);
    target.tv_code_service_data = Utils.findRequiredViewAsType(source, R.id.tv_code_service_data, "field 'tv_code_service_data'", TextView.class);
    target.tv_description_service = Utils.findRequiredViewAsType(source, R.id.tv_description_service, "field 'tv_description_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_link_to_google_play, "field 'iv_link_to_google_play' and method 'onClickDownload'");
    // The field is bound as a TextView, so the layout element with this id must be a TextView or
    // the cast throws.
    target.iv_link_to_google_play = Utils.castView(view, R.id.iv_link_to_google_play, "field 'iv_link_to_google_play'", TextView.class);
    viewLinkToGooglePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This handler takes no argument, because each control on this screen has its own method
        // rather than a shared one that must inspect the view.
        target.onClickDownload();
      }
    });
    target.tv_status_guard = Utils.findRequiredViewAsType(source, R.id.tv_status_guard, "field 'tv_status_guard'", TextView.class);
    target.iv_image_status_guard = Utils.findRequiredViewAsType(source, R.id.iv_image_status_guard, "field 'iv_image_status_guard'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.rl_ic_trash_bin_tool_bar, "field 'rl_ic_trash_bin_tool_bar' and method 'onClickDelete'");
    // The view is stored uncast as a View, so any view type under this id is accepted.
    target.rl_ic_trash_bin_tool_bar = view;
    viewTrashBin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_tool_bar, "field 'rl_contract_tool_bar' and method 'onClickContract'");
    target.rl_contract_tool_bar = view;
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'iv_copy' and method 'onClickCopy'");
    target.iv_copy = view;
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCopy();
      }
    });
    // This is a required lookup with no listener and no cast.
    target.ll_status = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status'");
  }

  @Override
  public void unbind() {
    // The local copy and early null make a second unbind throw instead of repeating the cleanup.
    ServiceModelDetailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.tv_title_service = null;
    target.tv_code_service_data = null;
    target.tv_description_service = null;
    target.iv_link_to_google_play = null;
    target.tv_status_guard = null;
    target.iv_image_status_guard = null;
    target.rl_ic_trash_bin_tool_bar = null;
    target.rl_contract_tool_bar = null;
    target.iv_copy = null;
    target.ll_status = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment after unbind.
    viewLinkToGooglePlay.setOnClickListener(null);
    viewLinkToGooglePlay = null;
    viewTrashBin.setOnClickListener(null);
    viewTrashBin = null;
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
