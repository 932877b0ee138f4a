/*
 * Inflates the gift row, binds its views and forwards taps on mBody to mClickListener with
 * mPosition; setData fills the text and the image for each gift.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.GiftCode;

import butterknife.ButterKnife;

/**
 * Row of the gift list: the gift's picture, title and description; a tap on the row reports
 * ll_body and the row's position.
 */
public class GiftView extends BaseItemView<GiftCode> {

    LinearLayout mBody;
    TextView mGiftTitle;
    TextView mGiftDescription;
    ImageView mImage;

    public GiftView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.view_gift, this);
        ButterKnife.bind(this);
        // Checked at tap time, so with no listener the tap is dropped.
        mBody.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickListener(v, mPosition);
            }
        });
    }

    @Override
    public void setData(GiftCode gift) {
        mGiftTitle.setText(gift.title);
        mGiftDescription.setText(gift.description);
        // Glide loads a non-empty link into mImage; an empty or null link clears the picture, so a
        // view bound again does not keep the previous gift's image.
        if (!TextUtils.isEmpty(gift.image_link)) {
            Glide.with(getContext()).load(gift.image_link).into(mImage);
        } else {
            mImage.setImageDrawable(null);
        }
    }
}
