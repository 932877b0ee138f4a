/*
 * Shows one serial key and its optional expiry date in a row inflated from a layout, and copies
 * the key to the clipboard when the copy control is tapped. setData keeps the key object and fills
 * both text views. The copy handler reads that kept object, so setData must have been given
 * non-null data before the copy control is tapped.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.SerialKeys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SerialKeysView extends LinearLayout {

    private SerialKeys mSerialKeys;

    @BindView(R.id.view_serial_keys_key)
    TextView mKeyTextView;
    @BindView(R.id.view_serial_keys_expire_date)
    TextView mExpireDateTextView;


    public SerialKeysView(final Context context) {
        super(context);
        // Inflating into this layout and binding the returned root fills the annotated fields
        // before setData can use them.
        ButterKnife.bind(this, inflate(context, R.layout.view_serial_keys, this));
    }


    public void setData(SerialKeys serialKeys, ImageView imageView) {
        // Null input returns early, so whatever key was shown and stored before stays as it was.
        if (serialKeys == null)
            return;
        mSerialKeys = serialKeys;
        // The month abbreviation follows the default locale because no locale is passed.
        DateFormat df = new SimpleDateFormat("dd MMM yyyy");
        mKeyTextView.setText(serialKeys.getKey());
        // A value of 0 means there is no expiry, so the line is hidden. Any other value is treated
        // as seconds and multiplied by 1000 into the milliseconds Date expects; for example,
        // 1500000000 becomes 1500000000000.
        if (serialKeys.getExpireDate() != 0L) {
            mExpireDateTextView.setText(getContext().getString(R.string.service_is_valid_until, df.format(new Date(serialKeys.getExpireDate() * 1000L))));
            mExpireDateTextView.setVisibility(VISIBLE);
        } else
            mExpireDateTextView.setVisibility(GONE);
    }

    @OnClick(R.id.view_serial_keys_copy)
    void onClickCopy() {
        //noinspection ConstantConditions
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "serial-key" is only the clip's label, and the copied text is the key itself.
        ClipData clip = ClipData.newPlainText("serial-key", mSerialKeys.getKey());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), getResources().getString(R.string.text_copy_to_buffer), Toast.LENGTH_LONG).show();
    }

}
