/*
 * Binds the toolbar, its title and a PDF viewer from the given root view into the fragment's
 * fields, and unbind nulls them so the fragment stops pointing at those views. Each lookup is
 * required and typed, so a missing id or a wrong view class fails in the constructor.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalrivel.master_element5.R;

public class ContractZashitaFragment_ViewBinding implements Unbinder {
    private ContractZashitaFragment target;

    public ContractZashitaFragment_ViewBinding(ContractZashitaFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
        // The view under pdfView must be a PDFView from the pdfviewer library, or the typed lookup
        // fails.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        ContractZashitaFragment target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleToolbar = null;
        target.pdfView = null;
    }
}
