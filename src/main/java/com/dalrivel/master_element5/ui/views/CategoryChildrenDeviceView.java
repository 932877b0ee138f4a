/*
 * One child category row: shows the name and reports taps on its body to the listener, together
 * with the row position.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.ChildrenCategory;

import butterknife.ButterKnife;

/**
 * Row of a child category (the kind of device). The clicked view carries its ChildrenCategory as
 * tag, so the listener knows which kind was chosen.
 */
public class CategoryChildrenDeviceView extends BaseItemView<ChildrenCategory> {

    TextView iv_name_category_children;
    View ll_children_main;

    public CategoryChildrenDeviceView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.row_category_children_device, this);
        // bind(this) works on this view, which already holds the inflated layout.
        ButterKnife.bind(this);
        // The listener is read at click time, so one set after initView still takes effect.
        ll_children_main.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickListener(v, mPosition);
            }
        });
    }

    @Override
    public void setData(ChildrenCategory childrenCategory) {
        iv_name_category_children.setText(childrenCategory.name);
        // Each setData replaces the tag, so a recycled row always carries its current category.
        ll_children_main.setTag(childrenCategory);
    }
}
