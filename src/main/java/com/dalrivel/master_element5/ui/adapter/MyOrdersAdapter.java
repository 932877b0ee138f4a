/*
 * One MyOrderView per holder, made in code; every bind hands it its position and the common click
 * listener ahead of BaseAdapter's own binding.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.my_orders.OrderModel;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.MyOrderView;

/**
 * Shows the shop orders as MyOrderView rows.
 */
public class MyOrdersAdapter extends BaseAdapter<OrderModel, MyOrderView, BaseViewHolder<MyOrderView>> {
    /**
     * Read at bind time, so a listener set later reaches only rows bound after that.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener onClickViewListener) {
        this.mClickListener = onClickViewListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MyOrderView> holder, int position) {
        // Needed on every bind because a recycled view may show another row.
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<MyOrderView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyOrderView>(new MyOrderView(parent.getContext()));
    }
}
