/*
 * Lets the user pick one of three ways to replace the bonus card and sends the choice as a single
 * bonus button action. Taps arrive through expertDialog, which toggles the number panel and
 * records the choice through selectMethod. mMethod is the only state the send step reads.
 * sendSelectedMethod checks the choice and the typed number. sendAction then shows a progress
 * dialog, calls the API and shows the answer in a one-button dialog whose closing returns to the
 * previous screen. setCurrentCard should run before the no-card choice is sent, or an empty card
 * is sent.
 */
package com.dalrivel.master_element5.ui.fragment.bonus;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.bonus.BonusResponse;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import javax.inject.Inject;

import rx.Subscription;

/**
 * "Not my card": the user attaches another card by its number or by the phone it is issued to,
 * takes a virtual card, or keeps no card (the current one is detached). Each choice is a bonus
 * button action; its answer is shown, then the bonus screen comes back with the new state.
 */
public class NoMyBonusCardFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    /**
     * Method codes kept in mMethod. METHOD_NONE means nothing is chosen, and sending then only
     * asks the user to pick a method.
     */
    private static final int METHOD_NONE = 0;
    private static final int METHOD_NUMBER = 1;
    private static final int METHOD_VIRTUAL = 2;
    private static final int METHOD_NO_CARD = 3;
    /**
     * Card numbers have 13 digits; a shorter value is taken for a phone number.
     */
    private static final int CARD_NUMBER_LENGTH = 13;

    @Inject
    ApiManager mApiManager;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    ImageView iv_ic_up_down_phone_number;
    ImageView iv__enter_number_clear;
    EditText et__enter_number;
    CardView cv_new_number;
    CardView ll_virtual_card;
    CardView ll_no_card;
    View rl_enter_number;
    Drawable ic_baseline_keyboard_arrow_down;
    Drawable ic_baseline_keyboard_arrow_up;
    Drawable ic_remove_all;

    /**
     * Never null, because setCurrentCard maps null to an empty string. That empty string is what
     * the no-card action sends when no card was given.
     */
    private String mCurrentCard = "";
    private int mMethod = METHOD_NONE;
    private DialogForWork dialogForWork;
    private Subscription mSubscription;

    public void setCurrentCard(String currentCard) {
        mCurrentCard = currentCard == null ? "" : currentCard;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_no_my_bonus_card;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The panel starts closed with a down arrow and nothing chosen, so the first tap on the
        // phone row opens it.
        iv__enter_number_clear.setImageDrawable(ic_remove_all);
        rl_enter_number.setVisibility(View.GONE);
        iv_ic_up_down_phone_number.setImageDrawable(ic_baseline_keyboard_arrow_down);
        selectMethod(METHOD_NONE);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.bonus_no_my_card_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    public void expertDialog(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_number:
                // Opening the number panel also chooses the number method. Closing it sets
                // METHOD_NONE rather than restoring an earlier choice, so the user must pick
                // again.
                boolean show = rl_enter_number.getVisibility() != View.VISIBLE;
                rl_enter_number.setVisibility(show ? View.VISIBLE : View.GONE);
                iv_ic_up_down_phone_number.setImageDrawable(show ? ic_baseline_keyboard_arrow_up : ic_baseline_keyboard_arrow_down);
                selectMethod(show ? METHOD_NUMBER : METHOD_NONE);
                break;
            case R.id.iv__enter_number_clear:
                // Only the text is cleared; the chosen method stays as it is.
                et__enter_number.setText("");
                break;
            case R.id.ll_virtual_card:
                selectMethod(METHOD_VIRTUAL);
                break;
            case R.id.ll_no_card:
                selectMethod(METHOD_NO_CARD);
                break;
            case R.id.tv_cancel_select_method:
                getActivity().onBackPressed();
                break;
            case R.id.tv_send_select_method:
                sendSelectedMethod();
                break;
        }
    }

    private void selectMethod(int method) {
        mMethod = method;
        // Exactly one card, or none, gets the light gray background, so the card colors always
        // mirror mMethod.
        int selected = ContextCompat.getColor(getActivity(), R.color.color_gray_light);
        int normal = ContextCompat.getColor(getActivity(), R.color.color_white);
        cv_new_number.setCardBackgroundColor(method == METHOD_NUMBER ? selected : normal);
        ll_virtual_card.setCardBackgroundColor(method == METHOD_VIRTUAL ? selected : normal);
        ll_no_card.setCardBackgroundColor(method == METHOD_NO_CARD ? selected : normal);
    }

    private void sendSelectedMethod() {
        switch (mMethod) {
            case METHOD_NUMBER:
                // Everything but digits is stripped, so spaces, brackets and dashes typed into the
                // number don't count. For example, "8 912 345-67-89" gives 11 digits and passes.
                // With 10 digits the user gets a prompt and no request is made.
                String value = et__enter_number.getText().toString().replaceAll("[^0-9]", "");
                if (value.length() < 11) {
                    showDialog(getString(R.string.bonus_enter_full_number), false);
                    return;
                }
                // Values of 13 or more digits go as a card to activate, and values of 11 or 12
                // digits as a phone to attach by. For example, 13 digits choose
                // activate_vygodnaya_card and 11 digits choose attach_by_phone.
                sendAction(value.length() >= CARD_NUMBER_LENGTH ? "activate_vygodnaya_card" : "attach_by_phone", value);
                break;
            case METHOD_VIRTUAL:
                sendAction("virtual_card", "");
                break;
            case METHOD_NO_CARD:
                // The current card is sent so that it is the one detached; with none set, this is
                // an empty string.
                sendAction("not_my_card", mCurrentCard);
                break;
            default:
                showDialog(getString(R.string.bonus_select_method), false);
                break;
        }
    }

    private void sendAction(String type, String value) {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", "", "");
        dialogForWork.show();
        // The progress dialog is kept in a local so that both callbacks close this dialog even if
        // dialogForWork has since been replaced by another dialog.
        DialogForWork progress = dialogForWork;
        // Only the latest subscription is kept, and onDestroy cancels it.
        mSubscription = mApiManager.makeButtonAction(type, value).subscribe(response -> {
            progress.dismiss();
            // A successful answer always shows a dialog that goes back when it is closed.
            showDialog(getMessage(response), true);
        }, throwable -> {
            progress.dismiss();
            // The activity is checked because the answer can arrive after the fragment has left
            // it.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    private String getMessage(BonusResponse response) {
        // Falls back to the card-added text when the server sends no data or an empty message,
        // whichever action was sent.
        if (response.data != null && response.data.message != null && !response.data.message.isEmpty()) {
            return response.data.message;
        }
        return getString(R.string.card_is_added);
    }

    /**
     * With back set, closing the dialog returns to the bonus screen, which shows the new state.
     */
    private void showDialog(String message, boolean back) {
        // No dialog is built without an activity, since DialogForWork is created from it.
        if (getActivity() == null) {
            return;
        }
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", message, "");
        // Without back, the dialog only informs, as for the input prompts, so the user stays on
        // this screen to correct the choice.
        if (back) {
            dialogForWork.setOnDismissListener(dialog -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
        }
        dialogForWork.show();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending request so its callbacks don't run after the fragment is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
