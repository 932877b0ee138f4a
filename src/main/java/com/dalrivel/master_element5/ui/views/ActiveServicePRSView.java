/*
 * Shows one service in a list row: its name, a product line and an icon loaded with Glide.
 * initView, which the base constructor calls, inflates the layout into this view and passes it to
 * ButterKnife. A click reports the row's position to the listener the adapter set.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.ServiceModel;

import butterknife.ButterKnife;

/**
 * One of the user's services: icon, name and the product it is for.
 */
public class ActiveServicePRSView extends BaseItemView<ServiceModel> {

    TextView mNameServiceTextView;
    TextView mProductNameTextView;
    ImageView iv_icon_service;
    CardView cv_service_body;
    View ll_body_service_item;

    public ActiveServicePRSView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_active_service_prs, this));
    }

    /**
     * Reports a click on this row together with its position, but only if a listener was set.
     */
    void showDataService(View view) {
        if (mClickListener != null) {
            mClickListener.onClickListener(view, mPosition);
        }
    }

    @Override
    public void setData(ServiceModel service) {
        mNameServiceTextView.setText(service.name);
        // A missing product name becomes empty text, and the model is appended after a space only
        // when present. Example: name null and model "X1" give " X1" with a leading space; name
        // "Drill" and model null give "Drill".
        String product = service.product_name == null ? "" : service.product_name;
        if (service.product_model != null && !service.product_model.isEmpty()) {
            product = product + " " + service.product_model;
        }
        mProductNameTextView.setText(product);
        // The settings icon is shown as a placeholder until the image arrives.
        Glide.with(getContext())
                .load(service.image)
                .placeholder(R.drawable.ic_settings)
                .into(iv_icon_service);
    }
}
