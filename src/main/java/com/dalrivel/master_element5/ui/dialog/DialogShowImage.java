/*
 * Loads one image, given as a link or a data URI, into a zoomable view with Glide. The base
 * constructor stores the address through initArgs before initViews starts the load, and a tap on
 * the image closes the dialog.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Shows the image of a chat message (a link or a data: URI) in a zoomable view.
 */
public class DialogShowImage extends BaseAlertDialog {

    /**
     * Not looked up in initBindView, so it is filled by the ButterKnife binding in the base
     * constructor before initViews runs.
     */
    ZoomageView iv_icon_show;

    private String mImageUrl;

    public DialogShowImage(Activity context, String imageUrl) {
        super(context, imageUrl);
    }

    @Override
    protected void initArgs(Object[] args) {
        mImageUrl = (String) args[0];
    }

    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_show_image;
    }

    @Override
    protected void initViews(View view) {
        Glide.with(getContext()).load(mImageUrl).into(iv_icon_show);
        iv_icon_show.setOnClickListener(v -> dismiss());
    }
}
