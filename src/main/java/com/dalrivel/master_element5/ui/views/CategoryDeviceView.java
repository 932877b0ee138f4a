/*
 * A device category row with an expandable list of its child categories. initView creates one
 * child adapter per row and makes both the header and the arrow toggle the child list. setData
 * refills the name, logo and children, passes the row's click listener down to the child adapter,
 * and always closes the list. Taps on child rows therefore reach the same listener the adapter set
 * on this row.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.ui.adapter.CategoryChldrenDeviceAdapter;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Row of a top category of the device park. A tap on the header opens or closes the list of its
 * children; the click listener set by the adapter goes on to the child rows.
 */
public class CategoryDeviceView extends BaseItemView<RequestCategoriesList.Category> {

    ImageView iv_logo_category;
    ImageView iv_button_up_down;
    View rl_button_up_down;
    TextView iv_name_category;
    RecyclerView rv_category_children;
    LinearLayout rl_category_;
    LinearLayout ll_expand;

    /**
     * Created in initView, which the base constructor calls; it has no field initializer, so that
     * assignment is not undone afterwards.
     */
    private CategoryChldrenDeviceAdapter mAdapter;

    public CategoryDeviceView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.view_category_device, this);
        ButterKnife.bind(this);
        mAdapter = new CategoryChldrenDeviceAdapter();
        rv_category_children.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_category_children.setAdapter(mAdapter);
        // The header and the arrow both toggle from the current visibility, so repeated taps
        // alternate between open and closed.
        rl_category_.setOnClickListener(v -> setExpanded(ll_expand.getVisibility() != View.VISIBLE));
        rl_button_up_down.setOnClickListener(v -> setExpanded(ll_expand.getVisibility() != View.VISIBLE));
    }

    @Override
    public void setData(RequestCategoriesList.Category category) {
        iv_name_category.setText(category.name);
        if (!TextUtils.isEmpty(category.image)) {
            Glide.with(getContext()).load(category.image).into(iv_logo_category);
        } else {
            // Clearing the image keeps a recycled row from showing the previous category's logo.
            iv_logo_category.setImageDrawable(null);
        }
        // The listener must be set before setData, because it is copied into the child adapter
        // only here.
        mAdapter.setClickListener(mClickListener);
        // Null children become an empty list, so the child adapter never receives null.
        mAdapter.setData(category.children != null ? category.children : new ArrayList<>());
        // Every bind starts closed, so a recycled row does not keep another category's open state.
        setExpanded(false);
    }

    /**
     * The arrow image follows the state: it points up while open and down while closed.
     */
    private void setExpanded(boolean expanded) {
        ll_expand.setVisibility(expanded ? View.VISIBLE : View.GONE);
        iv_button_up_down.setImageResource(expanded ? R.drawable.ic_baseline_keyboard_arrow_up
                : R.drawable.ic_baseline_keyboard_arrow_down);
    }
}
