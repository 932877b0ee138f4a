/*
 * Shows gift codes in an AlertDialog, in one of two layouts chosen by the mode. SHOW_GIFT_LIST
 * shows a list of codes; any other mode shows one code with buttons to copy the code or pin, open
 * a link and close. The constructor stores the mode and texts, inflates the matching layout and
 * binds it in initViews, which also schedules a dialogCreated callback 100 ms later. In list mode
 * setList feeds the adapter, and a tapped row reports its code's id. User actions go to a
 * GiftCodeListListener that may be null.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnClickViewListener;
import com.dalrivel.master_element5.model.api.GiftCode;
import com.dalrivel.master_element5.model.api.GiftCodesListResponse;
import com.dalrivel.master_element5.ui.adapter.GiftsAdapter;
import com.dalrivel.master_element5.utils.SettingsApp;

import java.util.List;

public class GiftCodesListDialog extends AlertDialog implements View.OnClickListener, OnClickViewListener {

    private final String EVENT_ANSWER = "Подарочный код";
    private final String USER_ANSWER = "Пользователь " + SettingsApp.getInstance().getUserId() + "_" + SettingsApp.getInstance().getNameUser();
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private GiftsAdapter mAdapter;
    private GiftCodeListListener listener;
    private GiftCodesListResponse giftCodesListResponse;
    Button bt_remember_me_later;
    Button bt_remember_me_later_cancel;
    TextView tv_title;
    RecyclerView rv_list_gift;
    TextView tv_code_gift_data;
    TextView iv_link_to_google_play;
    View ll_pin_line;
    ImageView iv_copy;
    TextView tv_code_pin_data;
    TextView tv_description_service;
    ImageView bt_close_gift;
    /**
     * Decides the layout and which views initViews binds; the other mode's view fields stay null.
     */
    public Constants.DialogEnum dialogEnum;
    public String title;
    public String pin;
    public String description;
    public String imageLink;

    public GiftCodesListDialog(Context context, Constants.DialogEnum dialogEnum, GiftCodeListListener actionListener) {
        // Empty detail texts and link keep the pin line from being shown and make the link button
        // do nothing.
        this(context, dialogEnum, "", "", "", "", actionListener);
    }

    public GiftCodesListDialog(Context context, Constants.DialogEnum dialogEnum, String title, String pin, String description, String link, GiftCodeListListener actionListener) {
        super(context);
        this.context = context;
        this.dialogEnum = dialogEnum;
        this.title = title;
        this.pin = pin;
        // Description and link are turned from null into empty strings, while title and pin are
        // kept as given.
        this.description = description == null ? "" : description;
        this.imageLink = link == null ? "" : link;
        this.listener = actionListener;
        // dialogEnum is assigned above, before getLayoutDialog reads it to choose the layout.
        View v = getLayoutInflater().inflate(getLayoutDialog(), null);
        initViews(v);
        setView(v);
    }

    protected int getLayoutDialog() {
        if (dialogEnum == Constants.DialogEnum.SHOW_GIFT_LIST) {
            return R.layout.dialog_gift_list;
        }
        return R.layout.dialog_gift_data;
    }

    public void initViews(View view) {
        mAdapter = new GiftsAdapter();
        // The adapter is created in both modes but only attached to a list here, so setList has a
        // visible effect only in list mode.
        if (dialogEnum == Constants.DialogEnum.SHOW_GIFT_LIST) {
            rv_list_gift = (RecyclerView) view.findViewById(R.id.rv_list_gift);
            bt_remember_me_later_cancel = (Button) view.findViewById(R.id.bt_remember_me_later_cancel);
            bt_remember_me_later = (Button) view.findViewById(R.id.bt_remember_me_later);
            bt_remember_me_later_cancel.setOnClickListener(this);
            bt_remember_me_later.setOnClickListener(this);
            linearLayoutManager = new LinearLayoutManager(Element5Application.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_list_gift.setLayoutManager(linearLayoutManager);
            rv_list_gift.setAdapter(mAdapter);
            mAdapter.setClickListener((OnClickViewListener) this);
        } else {
            tv_title = (TextView) view.findViewById(R.id.tv_title_gift);
            tv_code_gift_data = (TextView) view.findViewById(R.id.tv_code_gift_data);
            tv_description_service = (TextView) view.findViewById(R.id.tv_description_service);
            bt_close_gift = (ImageView) view.findViewById(R.id.bt_close_gift);
            iv_link_to_google_play = (TextView) view.findViewById(R.id.iv_link_to_google_play);
            iv_copy = (ImageView) view.findViewById(R.id.iv_copy);
            tv_code_pin_data = (TextView) view.findViewById(R.id.tv_code_pin_data);
            ll_pin_line = view.findViewById(R.id.ll_pin_line);
            iv_copy.setOnClickListener(this);
            iv_link_to_google_play.setOnClickListener(this);
            bt_close_gift.setOnClickListener(this);
            view.findViewById(R.id.iv_copy_pin).setOnClickListener(this);
            tv_title.setText(title);
            tv_code_gift_data.setText(description);
            tv_description_service.setText(R.string.text_description_gor_gift);
            // The pin row is made visible only for a non-empty pin; otherwise it keeps the state
            // set in the layout.
            if (pin != null && !pin.isEmpty()) {
                ll_pin_line.setVisibility(View.VISIBLE);
                tv_code_pin_data.setText(pin);
            }
        }
        // The no-argument Handler posts to the looper of the constructing thread. listener is read
        // when the task runs, so a listener set with setListener within the 100 ms still receives
        // dialogCreated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.dialogCreated();
                }
            }
        }, 100);
    }

    /**
     * giftCodesListResponse must not be null; when its types list is null the dialog dismisses
     * itself instead of showing an empty list.
     */
    public void setList(GiftCodesListResponse giftCodesListResponse) {
        this.giftCodesListResponse = giftCodesListResponse;
        List<GiftCode> list = giftCodesListResponse.types;
        if (list == null || list.size() < 0) {
            Log.d("TAG_GIFT", "Types = " + null);
            this.dismiss();
            return;
        }
        Log.d("TAG_GIFT", "Types = " + list.size());
        mAdapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_remember_me_later_cancel:
                // Only reports clearData; the dialog stays open unless the listener closes it.
                if (listener != null) {
                    listener.clearData();
                }
                break;
            case R.id.bt_remember_me_later:
                // Reports showListServices and then closes with dismiss, which, unlike cancel,
                // sends no dismissDialog.
                showListServices();
                dismiss();
                break;
            case R.id.bt_close_gift:
                showListServices();
                dismiss();
                break;
            case R.id.iv_link_to_google_play:
                // Opens the link with ACTION_VIEW only when one was given; an empty link makes the
                // button do nothing.
                if (imageLink != null && !imageLink.isEmpty()) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageLink)));
                    break;
                }
                break;
            case R.id.iv_copy:
                copyText(false);
                break;
            case R.id.iv_copy_pin:
                copyText(true);
                break;
        }
    }

    private void showListServices() {
        if (listener != null) {
            listener.showListServices();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The argument is ignored: each call makes the dialog non-cancelable.
        super.setCancelable(false);
    }

    @Override
    public void dismiss() {
        Log.d("TAG_GIFT", "dismiss ___ dismiss___ dismiss");
        super.dismiss();
    }

    @Override
    public void cancel() {
        Log.d("TAG_GIFT", "dismiss ___ onCancel onCancel");
        // Reports dismissDialog before closing; dismiss alone does not, so the listener hears only
        // about closes that go through cancel.
        if (listener != null) {
            listener.dismissDialog();
        }
        super.cancel();
    }

    public void setListener(GiftCodeListListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * Callbacks for user actions; activateCode gets the id of the tapped gift code.
     */
    public interface GiftCodeListListener {
        void clearData();

        void showListServices();

        void startChat();

        void dismissDialog();

        void activateCode(long id);

        void dialogCreated();
    }

    private void copyText(boolean isPin) {
        // The description is the default; a pin copy uses the pin only when it is non-empty, so
        // with isPin true and an empty pin the description is copied.
        String text = description;
        if (isPin) {
            if (pin != null && !pin.isEmpty()) {
                text = pin;
            }
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("message", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.text_copy_to_buffer), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClickListener(View v, int position) {
        switch (v.getId()) {
            // Only taps on a row body are handled; position indexes the adapter data from setList,
            // and that code's id goes to activateCode.
            case R.id.ll_body:
                if (listener != null) {
                    listener.activateCode(((GiftCode) mAdapter.getData().get(position)).id);
                }
                break;
        }
    }
}
