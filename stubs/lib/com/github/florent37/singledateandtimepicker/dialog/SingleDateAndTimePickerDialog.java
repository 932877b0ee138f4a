// Small stand-in for the unserved library com.github.florent37.singledateandtimepicker: hands on to Android's DatePickerDialog, then TimePickerDialog.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context mContext;
        private Integer mMainColor;
        private DisplayListener mDisplayListener;
        private Date mMinDateRange;
        private String mTitle;
        private Listener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder mainColor(int color) {
            mMainColor = color;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            mDisplayListener = displayListener;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            mMinDateRange = minDate;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder listener(Listener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Asks for the day, then the time (24 h); the listener gets that moment, moved into the
         * bounds set by minDateRange and the display listener (the later minimum counts).
         */
        public void display() {
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker();
            if (mDisplayListener != null) {
                mDisplayListener.onDisplayed(picker);
            }
            Date min = mMinDateRange;
            if (picker.getMinDate() != null && (min == null || picker.getMinDate().after(min))) {
                min = picker.getMinDate();
            }
            final Date minDate = min;
            final Date maxDate = picker.getMaxDate();

            final Calendar start = Calendar.getInstance();
            if (minDate != null && minDate.after(start.getTime())) {
                start.setTime(minDate);
            }
            // The library shows one bottom sheet with day and time wheels; here a platform date
            // dialog opens, and choosing a day opens a separate time dialog.
            DatePickerDialog dateDialog = new DatePickerDialog(mContext, (dateView, year, month, day) -> {
                TimePickerDialog timeDialog = new TimePickerDialog(mContext, (timeView, hour, minute) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(year, month, day, hour, minute, 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    Date date = chosen.getTime();
                    if (minDate != null && date.before(minDate)) {
                        date = minDate;
                    }
                    if (maxDate != null && date.after(maxDate)) {
                        date = maxDate;
                    }
                    if (mListener != null) {
                        mListener.onDateSelected(date);
                    }
                }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true);
                show(timeDialog);
            }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            if (minDate != null) {
                dateDialog.getDatePicker().setMinDate(minDate.getTime());
            }
            if (maxDate != null) {
                dateDialog.getDatePicker().setMaxDate(maxDate.getTime());
            }
            show(dateDialog);
        }

        private void show(AlertDialog dialog) {
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            dialog.show();
            // Only the two buttons take mainColor here, whereas the library also uses it on the
            // picker itself.
            if (mMainColor != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mMainColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mMainColor);
            }
        }
    }
}
