/*
 * Shows one MediaStore image as a center-cropped thumbnail and, through selectPhoto, reports this
 * view with mPosition to the OnClickPhoto set by setClickMessage.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.interfaces.OnClickPhoto;
import com.dalrivel.master_element5.model.PhotoFile;

import butterknife.ButterKnife;

/**
 * A gallery thumbnail of the photo picker; a tap reports the row to the OnClickPhoto listener.
 */
public class PhotoView extends BaseItemView<PhotoFile> {

    ImageView iv_photo;

    private OnClickPhoto mClickPhoto;

    public PhotoView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_photo, this));
    }

    public void setClickMessage(OnClickPhoto clickPhoto) {
        mClickPhoto = clickPhoto;
    }

    void selectPhoto() {
        // setClickMessage must have run before the first tap reaches here.
        mClickPhoto.onClickListener(this, mPosition);
    }

    @Override
    public void setData(PhotoFile photoFile) {
        // The content uri is the external images table plus photoFile.id, so the photo is read
        // through MediaStore rather than by file path; the placeholder shows until Glide has
        // loaded it.
        Glide.with(getContext())
                .load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoFile.id))
                .placeholder(R.drawable.ic_action_add_photo)
                .centerCrop()
                .into(iv_photo);
    }
}
