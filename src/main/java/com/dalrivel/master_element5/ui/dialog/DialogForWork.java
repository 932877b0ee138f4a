/*
 * Shows one configurable alert dialog and reports the user's choice through an OnDialogResult
 * callback. A Constants.DialogEnum mode decides the texts, which buttons are visible and how each
 * button is handled. onCreateDialog reads the mode and the views bound in initBindView, so
 * initArgs and initBindView must already have run inside the base constructor. onCreateDialog
 * either adjusts the bound layout or inflates a replacement layout. clickButtons then acts on both
 * buttons by mode, using dismiss for the SMS and phone modes because cancel is overridden to do
 * nothing for them. showErrorSmsCode and inputText write into the code field of the current
 * content.
 */
package com.dalrivel.master_element5.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.base.BaseAlertDialog;

public class DialogForWork extends BaseAlertDialog {

    TextView tv_title_work_dialog;
    TextView tv_messages_work_dialog;
    TextView bt_cancel_work_dialog;
    TextView bt_ok_work_dialog;
    View view_dialog_active_card;
    /**
     * Code or phone input field, bound from the dialog layout and bound again from any layout
     * onCreateDialog inflates, where it can be null.
     */
    EditText mActivateDialogCodEditText;
    private EditText mInputDialogEditText;
    private TextView mInputDialogInfoText;
    private EditText mCommentText;

    /**
     * Stays null until setOnDialogResult is called; every callback site checks for null, so a
     * dialog without a listener still closes.
     */
    private OnDialogResult onDialogResult = null;

    private String informationMessage;
    private String dialogTitle;
    private String inputText;

    private Activity context;
    private Constants.DialogEnum dialogEnum;


    public DialogForWork(Activity context, Constants.DialogEnum dialogEnum, String dialogTitle, String informationMessage, String inputText) {
        super(context, dialogEnum, dialogTitle, informationMessage, inputText);
        this.context = context;
        // The view onCreateDialog returns, original or newly inflated, becomes the dialog content.
        setView(onCreateDialog(view));

    }
    @Override
    protected void initViews(View view) { }

    @Override
    protected void initBindView(View view) {
        tv_title_work_dialog = (TextView) view.findViewById(R.id.tv_title_work_dialog);
        tv_messages_work_dialog = (TextView) view.findViewById(R.id.tv_messages_work_dialog);
        bt_cancel_work_dialog = (TextView) view.findViewById(R.id.bt_cancel_work_dialog);
        bt_ok_work_dialog = (TextView) view.findViewById(R.id.bt_ok_work_dialog);
        view_dialog_active_card = (View) view.findViewById(R.id.view_dialog_active_card);
        mActivateDialogCodEditText = (EditText) view.findViewById(R.id.dialog_active_card_cod_edit_text);
        // Both buttons go to clickButtons, which tells them apart by view id.
        view.findViewById(R.id.bt_ok_work_dialog).setOnClickListener(view1 -> clickButtons(view1));
        view.findViewById(R.id.bt_cancel_work_dialog).setOnClickListener(view1 -> clickButtons(view1));
    }

    @Override
    protected void initArgs(Object[] args) {
        // Expects the order mode, title, message, input text; another order fails here with a
        // ClassCastException on the enum cast, and fewer than four elements throw
        // ArrayIndexOutOfBoundsException.
        dialogEnum = (Constants.DialogEnum) args[0];
        dialogTitle = (String) args[1];
        informationMessage = (String) args[2];
        inputText = (String) args[3];
    }


    @Override
    protected int getLayoutDialog() {
        return R.layout.dialog_for_work;
    }

    public View onCreateDialog(View view) {
        // Zero keeps the passed-in view; any mode that sets a layout id has its whole content
        // replaced with that layout below.
        int layoutId = 0;
        switch (dialogEnum) {
            case ARE_YOU_SURE:
                bt_cancel_work_dialog.setVisibility(View.VISIBLE);
                tv_title_work_dialog.setVisibility(View.GONE);
                tv_messages_work_dialog.setVisibility(View.VISIBLE);
                tv_messages_work_dialog.setText(informationMessage);
                break;
            case TWO_BUTTON_MODE_REMOVE_GIFT:
            // Both modes show the message as the title, with the cancel button visible.
            case TWO_BUTTON_MODE_CARD_DEACTIVATION:
                tv_title_work_dialog.setText(informationMessage);
                tv_title_work_dialog.setVisibility(View.VISIBLE);
                bt_cancel_work_dialog.setVisibility(View.VISIBLE);
                ForegroundColorSpan foregroundColorSpanThree = new ForegroundColorSpan(getResources().getColor(R.color.new_color_black_gray_bg)); // указанный цвет текста
                SpannableStringBuilder ssb = new SpannableStringBuilder(informationMessage);
                ssb.setSpan(foregroundColorSpanThree, 0, informationMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case TWO_BUTTON_MODE:
                tv_title_work_dialog.setText(informationMessage);
                bt_cancel_work_dialog.setVisibility(View.VISIBLE);
                break;
            case ONE_BUTTON_REQUEST:
            case ONE_BUTTON_MODE:
                tv_title_work_dialog.setText(informationMessage);
                break;
            case ONE_BUTTON_MODE_ERROR:
                // Error mode keeps only the OK button, tinted with the primary color.
                bt_cancel_work_dialog.setVisibility(View.GONE);
                tv_title_work_dialog.setText(informationMessage);
                bt_ok_work_dialog.setTextColor(getResources().getColor(R.color.color_primary));
                break;
            // These four modes set no texts; they only choose a replacement layout.
            case ACTIVATE_CARD_MODE:
                layoutId = R.layout.dialog_active_card;
                break;
            case TWO_BUTTON_CODE_STATUS_RAPAIR:
                layoutId = R.layout.dialog_active_act;
                break;
            case PROGRESS_MODE:
                layoutId = R.layout.dialog_loading;
                break;
            case INPUT_MODE:
                layoutId = R.layout.dialog_input;
                break;
            // No break here: the phone mode sets its phone hint and falls through to the shared
            // SMS setup, and the check at the end gives the SMS hint only to the two SMS modes, so
            // the phone hint stays.
            case ONE_BUTTON_MODE_PHONE_SOCIAL:
                mActivateDialogCodEditText.setHint(getString(R.string.phone));
            case ONE_BUTTON_MODE_SMS:
            case ONE_BUTTON_MODE_SMS_SOCIAL:
                tv_title_work_dialog.setText(informationMessage);
                tv_title_work_dialog.setVisibility(View.VISIBLE);
                bt_cancel_work_dialog.setVisibility(View.VISIBLE);
                view_dialog_active_card.setVisibility(View.VISIBLE);
                if(dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL)
                    mActivateDialogCodEditText.setHint(getString(R.string.code_sms));
                break;
        }

        // findViewById returns null for ids the replacement layout lacks, so afterwards any of the
        // four input fields can be null; the code field bound in initBindView is replaced here.
        if (layoutId != 0) {
            view = context.getLayoutInflater().inflate(layoutId, null);
            mInputDialogInfoText = (TextView) view.findViewById(R.id.dialog_input_info_text);
            mInputDialogEditText = (EditText) view.findViewById(R.id.dialog_input_edit_text);
            mActivateDialogCodEditText = (EditText) view.findViewById(R.id.dialog_active_card_cod_edit_text);
            mCommentText = (EditText) view.findViewById(R.id.dialog_close_chat_comment_text);
        }

        return view;
    }

    /**
     * Does nothing when the current content has no code field.
     */
    public void inputText(String input) {
        if (mActivateDialogCodEditText != null)
            mActivateDialogCodEditText.setText(input);
    }

    /**
     * Only the two SMS modes react: the rejected code is put back, an error is shown on the field
     * and the cursor goes after its last character; code must not be null because its length is
     * read.
     */
    public void showErrorSmsCode(String code) {
        if(dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL) {
            mActivateDialogCodEditText.setText(code);
            mActivateDialogCodEditText.setError(getString(R.string.eror_code_sms));
            mActivateDialogCodEditText.setSelection(code.length());
        }
    }

    // SMS and phone dialogs cannot be cancelled, only dismissed
    @Override
    public void cancel() {
        // In the three SMS and phone modes super.cancel is never reached, so every cancel() call,
        // including those in clickButtons, leaves these dialogs open.
        if (dialogEnum != Constants.DialogEnum.ONE_BUTTON_MODE_SMS
                && dialogEnum != Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL
                && dialogEnum != Constants.DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL) {
            if (dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_ERROR) {
                informationMessage.contains("HTTP-401");
            }
            super.cancel();
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnDialogResult(OnDialogResult onDialogResult) {
        this.onDialogResult = onDialogResult;
    }

    /**
     * Strings and resources come from the Activity passed to the constructor.
     */
    private String getString(int resourceId) {
        return context.getString(resourceId);
    }

    private Resources getResources() {
        return context.getResources();
    }
    public void clickButtons(View view) {
        // Any mode not matched below does nothing when OK is pressed.
        switch (view.getId()) {
            case R.id.bt_ok_work_dialog:
                // This HTTP-401 check comes before the plain error branch further down, so an
                // error whose message contains that text logs out instead of only closing; context
                // must be a HomeActivity here or the cast fails.
                if (dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_ERROR && informationMessage.contains("HTTP-401")) {
                    ((HomeActivity)(context)).logout();
                    this.cancel();
                } else  if (dialogEnum == Constants.DialogEnum.TWO_BUTTON_MODE) {
                    if (onDialogResult != null) {
                        onDialogResult.onDialogResult(Constants.DialogResult.OK, "");
                    }
                    cancel();
                } else if (dialogEnum == Constants.DialogEnum.ARE_YOU_SURE){
                    if (onDialogResult != null) {
                        onDialogResult.onDialogResult(Constants.DialogResult.OK,"");
                    }
                    cancel();
                } else if (dialogEnum == Constants.DialogEnum.TWO_BUTTON_MODE_CARD_DEACTIVATION || dialogEnum == Constants.DialogEnum.TWO_BUTTON_MODE_REMOVE_GIFT) {
                    if (onDialogResult != null) {
                        onDialogResult.onDialogResult(Constants.DialogResult.OK);
                    }
                    cancel();
                } else if (dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL) {
                    // The empty check uses the trimmed text, so input of only spaces is refused too.
                    if (mActivateDialogCodEditText.getText().toString().trim().equals("")) {
                        mActivateDialogCodEditText.setError(getString(R.string.activation_error));
                    } else {
                        if (onDialogResult != null) {
                            // Sends the trimmed text, so an input of " 1234 " arrives as "1234";
                            // dismiss is needed because cancel does nothing in these modes.
                            onDialogResult.onDialogResult(Constants.DialogResult.OK, mActivateDialogCodEditText.getText().toString().trim());
                        }
                        dismiss();
                    }
                } else if (dialogEnum == Constants.DialogEnum.ONE_BUTTON_REQUEST) {
                    if (onDialogResult != null) {
                        onDialogResult.onDialogResult(Constants.DialogResult.OK);
                    }
                    cancel();
                } else if (dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_ERROR) {
                    cancel();
                }
                break;
            case R.id.bt_cancel_work_dialog:
                // For the SMS and phone modes, dismiss closes the dialog and the cancel() call
                // below has no effect; for every other mode, that cancel() closes it.
                if (dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL || dialogEnum == Constants.DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL) {
                    dismiss();
                }
                // Only TWO_BUTTON_MODE reports the cancel press, as CANCEL_NEXT; other modes close
                // without a callback.
                if (dialogEnum == Constants.DialogEnum.TWO_BUTTON_MODE) {
                    if (onDialogResult != null) {
                        onDialogResult.onDialogResult(Constants.DialogResult.CANCEL_NEXT,"");
                    }
                }
                cancel();
                break;
        }
    }
}
