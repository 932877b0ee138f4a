/*
 * Looks up the fragment's toolbar, text, image and layout views inside the given root view, stores
 * them in the fragment's fields, and hooks four clickable views to the fragment's handlers; unbind
 * later reverses both steps. The constructor must run after the layout is inflated, because every
 * lookup is required and fails if the id is missing or the view has another type. The four
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * listeners even where the fragment holds no field for them.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class ComplimentDataFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is how a second unbind call is detected.
     */
    private ComplimentDataFragment target;

    private View view7f0a035b;

    private View view7f0a01e6;

    private View view7f0a020b;

    private View view7f0a01e7;

    public ComplimentDataFragment_ViewBinding(final ComplimentDataFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The description string only feeds the error message if the view is missing; this one
        // view becomes both a fragment field and a click source.
        view = Utils.findRequiredView(source, R.id.rl_ic_trash_bin_tool_bar, "field 'rl_ic_trash_bin_tool_bar' and method 'clickRemove'");
        target.rl_ic_trash_bin_tool_bar = view;
        view7f0a035b = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // finished, so a quick double tap calls clickRemove only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRemove();
            }
        });
        target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
        target.tv_description_compliment = Utils.findRequiredViewAsType(source, R.id.tv_description_compliment, "field 'tv_description_compliment'", TextView.class);
        // The field tv_title_compliment is filled from the view with id tv_title_code, not from a
        // same-named id.
        target.tv_title_compliment = Utils.findRequiredViewAsType(source, R.id.tv_title_code, "field 'tv_title_compliment'", TextView.class);
        target.iv_logo_compliment = Utils.findRequiredViewAsType(source, R.id.iv_logo_compliment, "field 'iv_logo_compliment'", ImageView.class);
        target.tv_code_compliment_data = Utils.findRequiredViewAsType(source, R.id.tv_code_compliment_data, "field 'tv_code_compliment_data'", TextView.class);
        target.tv_code_pin_data = Utils.findRequiredViewAsType(source, R.id.tv_code_pin_data, "field 'tv_code_pin_data'", TextView.class);
        target.ll_pin_line = Utils.findRequiredView(source, R.id.ll_pin_line, "field 'll_pin_line'");
        // The copy, copy-PIN and store-link views have no fragment field, so only the local fields
        // here keep a reference to them.
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'clickCopy'");
        view7f0a01e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCopy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_pin, "method 'onClickCopyPin'");
        view7f0a01e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopyPin();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_link_to_google_play, "method 'clickGooglePlay'");
        view7f0a020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGooglePlay();
            }
        });
    }

    @Override
    public void unbind() {
        ComplimentDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeat call throws instead of nulling
        // everything twice.
        this.target = null;

        target.mToolbar = null;
        target.rl_ic_trash_bin_tool_bar = null;
        target.mTitleToolbar = null;
        target.tv_description_compliment = null;
        target.tv_title_compliment = null;
        target.iv_logo_compliment = null;
        target.tv_code_compliment_data = null;
        target.tv_code_pin_data = null;
        target.ll_pin_line = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, so views that
        // outlive it cannot call back into it.
        view7f0a035b.setOnClickListener(null);
        view7f0a035b = null;
        view7f0a01e6.setOnClickListener(null);
        view7f0a01e6 = null;
        view7f0a01e7.setOnClickListener(null);
        view7f0a01e7 = null;
        view7f0a020b.setOnClickListener(null);
        view7f0a020b = null;
    }
}
