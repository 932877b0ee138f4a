/*
 * Binds a Notification into a row, reports taps on the parent layout with mPosition, and shows the
 * publish date through formatDate, a static helper other code can call with its own pattern.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Row of the notifications list: title, description, date and the read / not read mark.
 */
public class NotificationView extends BaseItemView<Notification> {

    RelativeLayout view_notification_parent_layout;
    TextView mTitleTextView;
    TextView mDescriptionTextView;
    TextView mDateTextView;
    View ll_read_notification;
    View ll_not_read_notification;
    ImageView view_not_read_gift_red;
    ImageView view_not_read_gift;

    public NotificationView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_notification, this));
        view_notification_parent_layout.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickListener(v, mPosition);
            }
        });
    }

    @Override
    public void setData(Notification notification) {
        mTitleTextView.setText(notification.title);
        mDescriptionTextView.setText(notification.description);
        // The server date is reprinted as day, month, year, hours and minutes, so the seconds are
        // dropped.
        mDateTextView.setText(formatDate(notification.publish_date, "dd.MM.yyyy HH:mm"));
        // The read and not-read markers are set as a pair, so one of them always shows.
        ll_read_notification.setVisibility(notification.is_read ? View.VISIBLE : View.GONE);
        ll_not_read_notification.setVisibility(notification.is_read ? View.GONE : View.VISIBLE);
    }

    /**
     * The server's publish date ("yyyy-MM-dd HH:mm:ss") in the given pattern; a date in another
     * form is returned as it is.
     */
    public static String formatDate(String publishDate, String pattern) {
        // Null gives an empty string rather than null.
        if (publishDate == null) {
            return "";
        }
        try {
            // parse reads from the start and ignores trailing characters, so text after the
            // seconds still parses; a value that does not begin in this form throws
            // ParseException.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(publishDate);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return publishDate;
        }
    }
}
