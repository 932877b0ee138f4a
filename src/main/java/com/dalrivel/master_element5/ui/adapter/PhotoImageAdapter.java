/*
 * Shows PhotoFile models as PhotoView rows, passing each bound row its index and an OnClickPhoto
 * listener through setClickMessage before BaseAdapter sets the model.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickPhoto;
import com.dalrivel.master_element5.model.PhotoFile;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.PhotoView;

public class PhotoImageAdapter extends BaseAdapter<PhotoFile, PhotoView, BaseViewHolder<PhotoView>> {
    private OnClickPhoto mClickListener;
    /**
     * The listener may be set or swapped at any time; it reaches a row only when that row is next
     * bound, and null is stored unchanged.
     */
    public void setClickListener(OnClickPhoto onClickPhoto){
        this.mClickListener = onClickPhoto;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder<PhotoView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickMessage(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<PhotoView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PhotoView>(new PhotoView(parent.getContext()));
    }
}
