/*
 * Finds the toolbar, title, list, two empty-state texts and a circular progress indicator in the
 * given root view and assigns them to the fragment; unbind clears those fields again. Binding
 * happens once, in the constructor, and each lookup is required, so a layout lacking any of these
 * ids or holding a different view type fails at construction.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dalrivel.master_element5.R;

public class ComplimentListFragment_ViewBinding implements Unbinder {
    private ComplimentListFragment target;

    public ComplimentListFragment_ViewBinding(ComplimentListFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
        // The list field is filled from the view whose id is contentView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoMessagesText1 = Utils.findRequiredViewAsType(source, R.id.fragment_compliment_text1, "field 'mNoMessagesText1'", TextView.class);
        target.mNoMessagesText = Utils.findRequiredViewAsType(source, R.id.fragment_compliment_text, "field 'mNoMessagesText'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mLoadingView'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        ComplimentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so a second unbind throws IllegalStateException rather than
        // running again.
        this.target = null;

        // No listeners were attached here, so unbinding only needs to drop the fragment's view
        // references.
        target.mToolbar = null;
        target.mTitleToolbar = null;
        target.mRecyclerView = null;
        target.mNoMessagesText1 = null;
        target.mNoMessagesText = null;
        target.mLoadingView = null;
    }
}
