/*
 * Binds Compliment models to ComplimentView rows, creating a fresh view for each new holder and
 * passing the row index and one shared click listener whenever a row is bound.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.Compliment;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.ComplimentView;

public class ComplimentAdapter extends BaseAdapter<Compliment, ComplimentView, BaseViewHolder<ComplimentView>> {
    private OnClickViewListener mClickListener;
    public void setClickListener(OnClickViewListener onClickViewListener){
        this.mClickListener = onClickViewListener;
    }
    /**
     * Setting position and listener first means both are already on the view when the superclass
     * calls setData.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<ComplimentView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<ComplimentView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ComplimentView>(new ComplimentView(parent.getContext()));
    }
}
