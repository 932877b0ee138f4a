// Small stand-in for the unserved library com.github.florent37.singledateandtimepicker: the bounds a display listener sets.
package com.github.florent37.singledateandtimepicker;

import java.util.Date;

/** Not a view here: holds the earliest and latest moment the dialog lets the user pick. */
public class SingleDateAndTimePicker {

    private Date mMinDate;
    private Date mMaxDate;

    public void setMinDate(Date minDate) {
        mMinDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        mMaxDate = maxDate;
    }

    public Date getMinDate() {
        return mMinDate;
    }

    public Date getMaxDate() {
        return mMaxDate;
    }
}
