/*
 * A RecyclerView holder that keeps its item view with its concrete type T, so an adapter gets it
 * back without a cast.
 */
package com.dalrivel.master_element5.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row view of type T.
 */
public class BaseViewHolder<T extends View> extends RecyclerView.ViewHolder {

    private final T mView;

    public BaseViewHolder(T view) {
        super(view);
        mView = view;
    }

    public T getView() {
        return mView;
    }
}
