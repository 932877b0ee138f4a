/*
 * Asks a yes/no question through the two-button DialogForWork and relabels its buttons as no and
 * yes. The dialog result is then passed to a listener: OK calls granted, CANCEL_NEXT calls
 * showMessageBuy with a prepared message, and any other result or a null listener does nothing.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;

public class HaveNumberServiceDialog extends DialogForWork {

    public HaveNumberServiceDialog(Activity context, HavNumberServiceListener listener) {
        super(context, Constants.DialogEnum.TWO_BUTTON_MODE, "",
                context.getString(R.string.have_got_number_service), "");
        // Runs after super, whose constructor must already have bound both button fields.
        bt_cancel_work_dialog.setText(context.getString(R.string.no));
        bt_ok_work_dialog.setText(context.getString(R.string.yes));
        setOnDialogResult((result, args) -> {
            if (listener != null) {
                if (result == Constants.DialogResult.CANCEL_NEXT) {
                    listener.showMessageBuy(context.getString(R.string.need_buy_setup_service));
                } else if (result == Constants.DialogResult.OK) {
                    listener.granted();
                }
            }
        });

    }

    public interface HavNumberServiceListener {

        void granted();

        void showMessageBuy(String e);
    }

}
