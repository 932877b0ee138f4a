/*
 * Binds the toolbar, its title and three text views into the fragment and wires click handlers:
 * the three text views all route to clickCall with the tapped view, and a fourth view routes to
 * onClickDev. Because one handler serves three views, clickCall has to tell them apart from the
 * View argument it receives. Each clicked view is also held in a field here so unbind can remove
 * its listener; unbind throws if run twice.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.master_element5.R;

public class DevelopersFragment_ViewBinding implements Unbinder {
    private DevelopersFragment target;

    private View view7f0a049b;

    private View view7f0a049a;

    private View view7f0a0499;

    private View view7f0a0155;

    public DevelopersFragment_ViewBinding(final DevelopersFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
        // For views that are both a field and a click source, the view is found once untyped, then
        // castView checks that it is a TextView before it is assigned.
        view = Utils.findRequiredView(source, R.id.tv_u_375_33_670_45_52, "field 'tv_u_375_33_670_45_52' and method 'clickCall'");
        target.tv_u_375_33_670_45_52 = Utils.castView(view, R.id.tv_u_375_33_670_45_52, "field 'tv_u_375_33_670_45_52'", TextView.class);
        view7f0a049b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, unlike the other handlers in these bindings,
                // which take no argument.
                target.clickCall(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_u_375_29_670_45_52, "field 'tv_u_375_29_670_45_52' and method 'clickCall'");
        target.tv_u_375_29_670_45_52 = Utils.castView(view, R.id.tv_u_375_29_670_45_52, "field 'tv_u_375_29_670_45_52'", TextView.class);
        view7f0a049a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCall(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_u_375_25_670_45_52, "field 'tv_u_375_25_670_45_52' and method 'clickCall'");
        target.tv_u_375_25_670_45_52 = Utils.castView(view, R.id.tv_u_375_25_670_45_52, "field 'tv_u_375_25_670_45_52'", TextView.class);
        view7f0a0499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCall(v);
            }
        });
        // This view gets only a click handler; the fragment keeps no field for it, so view7f0a0155
        // is its only reference.
        view = Utils.findRequiredView(source, R.id.fragment_developers_dev_by_text, "method 'onClickDev'");
        view7f0a0155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDev();
            }
        });
    }

    @Override
    public void unbind() {
        DevelopersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before listeners are removed; both steps are needed, as the stored
        // views still carry listeners that reference the fragment.
        target.mToolbar = null;
        target.mTitleToolbar = null;
        target.tv_u_375_33_670_45_52 = null;
        target.tv_u_375_29_670_45_52 = null;
        target.tv_u_375_25_670_45_52 = null;

        // Each stored view is non-null here because the constructor's required lookups either
        // succeeded or threw.
        view7f0a049b.setOnClickListener(null);
        view7f0a049b = null;
        view7f0a049a.setOnClickListener(null);
        view7f0a049a = null;
        view7f0a0499.setOnClickListener(null);
        view7f0a0499 = null;
        view7f0a0155.setOnClickListener(null);
        view7f0a0155 = null;
    }
}
