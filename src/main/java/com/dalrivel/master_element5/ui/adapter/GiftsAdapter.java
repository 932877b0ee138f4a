/*
 * Lists GiftCode models as GiftView rows, relying on BaseAdapter for data storage and updates and
 * adding only a click listener and the row index per bind.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.GiftCode;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.GiftView;

public class GiftsAdapter extends BaseAdapter<GiftCode, GiftView, BaseViewHolder<GiftView>> {
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener onClickViewListener) {
        this.mClickListener = onClickViewListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<GiftView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    /**
     * Each holder wraps a new GiftView built from the parent's context; viewType is ignored, so
     * all rows share one view type.
     */
    @Override
    public BaseViewHolder<GiftView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<GiftView>(new GiftView(parent.getContext()));
    }
}
