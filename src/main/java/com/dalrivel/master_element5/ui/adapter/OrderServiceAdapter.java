/*
 * Binds RequestOrdersModel items to OrderServiceView rows, adding a shared click listener and a
 * per-row index to the list handling BaseAdapter provides.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.RequestOrdersModel;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.OrderServiceView;

public class OrderServiceAdapter extends BaseAdapter<RequestOrdersModel, OrderServiceView, BaseViewHolder<OrderServiceView>> {
    private OnClickViewListener mClickListener;
    public void setClickListener(OnClickViewListener onClickViewListener){
        this.mClickListener = onClickViewListener;
    }
    /**
     * The index given to the view is the bind-time position; after addData inserts at an earlier
     * position, rows below keep their old indices until they are bound again.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<OrderServiceView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<OrderServiceView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<OrderServiceView>(new OrderServiceView(parent.getContext()));
    }
}
