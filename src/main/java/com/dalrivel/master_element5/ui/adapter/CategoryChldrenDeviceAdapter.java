/*
 * Shows ChildrenCategory models as CategoryChildrenDeviceView rows; list storage and change
 * notices come from BaseAdapter, and this class only adds a click listener shared by every row.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.CategoryChildrenDeviceView;

public class CategoryChldrenDeviceAdapter extends BaseAdapter<ChildrenCategory, CategoryChildrenDeviceView, BaseViewHolder<CategoryChildrenDeviceView>> {
    private OnClickViewListener mClickListener;
    public void setClickListener(OnClickViewListener onClickViewListener){
        this.mClickListener = onClickViewListener;
    }
    /**
     * Each bind gives the view its current adapter position and the listener before the superclass
     * passes it the model, so rows shifted by inserts get a fresh index once rebound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<CategoryChildrenDeviceView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<CategoryChildrenDeviceView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CategoryChildrenDeviceView>(new CategoryChildrenDeviceView(parent.getContext()));
    }
}
