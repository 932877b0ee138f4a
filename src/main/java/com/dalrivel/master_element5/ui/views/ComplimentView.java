/*
 * Binds a Compliment into a list row and reports taps on the row's parent layout with mPosition;
 * initView wires the listener once, and setData may run again for each compliment shown.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.Compliment;

import butterknife.ButterKnife;

/**
 * Row of the compliment list: the gift's title and description, with the unread marker while the
 * compliment is not viewed.
 */
public class ComplimentView extends BaseItemView<Compliment> {

    View view_notification_parent_layout;
    TextView view_gift_title_text;
    TextView view_gift_description_text;
    View ll_not_read_gift_white;
    View ll_not_read_gift;

    public ComplimentView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.view_compliment, this);
        ButterKnife.bind(this);
        // The listener is read at tap time, so one set after initView still gets the click; with
        // none set the tap does nothing.
        view_notification_parent_layout.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickListener(v, mPosition);
            }
        });
    }

    @Override
    public void setData(Compliment compliment) {
        Compliment.TypeCompliment type = compliment.getType();
        // Without a type, the compliment code stands in for the title and the description is left
        // empty.
        view_gift_title_text.setText(type != null ? type.getTitle() : compliment.getCode());
        view_gift_description_text.setText(type != null ? type.getDescription() : "");
        // The two markers are set as a pair, so exactly one of them shows.
        ll_not_read_gift.setVisibility(compliment.isRead() ? View.GONE : View.VISIBLE);
        ll_not_read_gift_white.setVisibility(compliment.isRead() ? View.VISIBLE : View.GONE);
    }
}
