/*
 * Builds one CategoryDeviceView per holder in code and, on each bind, gives it its row position
 * and the shared click listener before BaseAdapter's own binding runs.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.view.ViewGroup;

import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.ui.viewholder.BaseViewHolder;
import com.dalrivel.master_element5.ui.views.CategoryDeviceView;

/**
 * Shows the top categories of the device park; the click listener reaches the child rows of each.
 */
public class CategoryDeviceAdapter extends BaseAdapter<RequestCategoriesList.Category, CategoryDeviceView,
        BaseViewHolder<CategoryDeviceView>> {

    /**
     * Rows bound before setClickListener is called keep a null listener until they are bound
     * again.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener onClickViewListener) {
        this.mClickListener = onClickViewListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<CategoryDeviceView> holder, int position) {
        // Set on every bind, since a recycled view comes back for a different row.
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<CategoryDeviceView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CategoryDeviceView>(new CategoryDeviceView(parent.getContext()));
    }
}
