/*
 * Exercises the bonus card screen, whose content is built as child views of several containers:
 * top texts, top buttons, buttons and cards. openBonus signs in a user with a preset card number,
 * opens the screen from the toolbar icon and waits through loaded until the top texts exist. The
 * user record is kept in a field so the tests can follow how its card number changes. One test
 * covers the screen with no card: length checks for phone and card input, attaching a card, and
 * the link in the terms text. The other walks the three "not my card" ways.
 */
package com.dalrivel.master_element5.ui.fragment.bonus;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.fragment.ContractZashitaFragment;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class BonusTest extends AppTestCase {

    /**
     * Shared between openBonus, notMyCard and the tests, so the assertions read the card number
     * the store holds after each step.
     */
    private Store.User user;

    private BonusFragment openBonus(String card) {
        user = signedIn("375291112233");
        user.cardBonus = card;
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.rl_bonus_tool_bar).performClick();
        return loaded(waitForScreen(BonusFragment.class));
    }

    private static BonusFragment loaded(BonusFragment bonus) {
        // Advances the main looper clock by half a second first, so work posted with a delay has
        // run before the wait for top texts begins.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("bonus", () -> bonus.ll_buttons_top_texts.getChildCount() > 0);
        return bonus;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String latestDialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_work_dialog);
        // Returns an empty string when the latest dialog has no such title view. This lets
        // notMyCard's wait treat any other dialog as no answer yet.
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void cardsButtonsInputCheckAndContractLink() {
        BonusFragment bonus = openBonus("");
        assertTrue(text(bonus.ll_buttons_top_texts.getChildAt(0), R.id.tv_top_text).startsWith("Бонусная карта не привязана."));
        assertEquals(2, bonus.ll_top_buttons.getChildCount());
        assertEquals(2, bonus.ll_buttons.getChildCount());
        View byPhone = bonus.ll_top_buttons.getChildAt(1);
        assertEquals("Найти карту по телефону", text(byPhone, R.id.bt_button_card));
        // The two top buttons must use different background drawables; they are compared by
        // constant state rather than by Drawable object identity.
        assertNotSame(bonus.ll_top_buttons.getChildAt(0).findViewById(R.id.rl_bg_body_bonus_bt).getBackground().getConstantState(),
                byPhone.findViewById(R.id.rl_bg_body_bonus_bt).getBackground().getConstantState());

        EditText input = byPhone.findViewById(R.id.et_input_type_bonus_bt);
        // The spaced, partial phone number must be refused with the full-number message. The same
        // message comes for the 11-digit card number, and only the 13-digit number is accepted and
        // bound to the user.
        input.setText("29 111 223");
        byPhone.findViewById(R.id.bt_button_card).performClick();
        assertEquals("Введите полный номер карты", latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        bonus.ll_top_buttons.getChildAt(0).findViewById(R.id.bt_button_card).performClick();
        assertEquals(View.VISIBLE, bonus.ll_input_code_card.getVisibility());
        bonus.fragment_bonus_number_card_edit_text.setText("27700000000");
        bonus.ll_input_code_card.findViewById(R.id.bt_button_card).performClick();
        assertEquals("Введите полный номер карты", latestDialogText());
        // The error dialog was not dismissed after this second refusal, unlike after the first
        // one, so it must still be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        bonus.fragment_bonus_number_card_edit_text.setText("2770000000011");
        bonus.ll_input_code_card.findViewById(R.id.bt_button_card).performClick();
        waitFor("card", () -> bonus.ll_cards.getChildCount() == 1);
        assertEquals("2770000000011", user.cardBonus);
        View card = bonus.ll_cards.getChildAt(0);
        assertEquals("2770000000011 Активна 125.40", text(card, R.id.tv_number_card) + " " + text(card, R.id.tv_status_card)
                + " " + text(card, R.id.fragment_bonus_value_active_bonus));

        Spanned terms = (Spanned) ((TextView) bonus.ll_buttons_top_texts.getChildAt(0).findViewById(R.id.tv_top_text)).getText();
        // Fires the first clickable span in the terms text directly, passing the container as the
        // clicked view; this must open the contract screen.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(bonus.ll_buttons_top_texts);
        waitForScreen(ContractZashitaFragment.class);
    }

    /** "Not my card" on the bonus screen, a way chosen there, its answer closed: back on the bonus screen. */
    private BonusFragment notMyCard(BonusFragment bonus, int way, String number) {
        bonus.ll_buttons.getChildAt(0).findViewById(R.id.bt_button_card).performClick();
        NoMyBonusCardFragment noCard = waitForScreen(NoMyBonusCardFragment.class);
        noCard.getView().findViewById(way).performClick();
        settle();
        noCard.et__enter_number.setText(number);
        noCard.getView().findViewById(R.id.tv_send_select_method).performClick();
        // Waits for a showing dialog whose title text is non-empty, so a dialog without that title
        // view does not count as the answer.
        waitFor("answer", () -> ShadowDialog.getLatestDialog().isShowing() && !latestDialogText().isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        return loaded(waitForScreen(BonusFragment.class));
    }

    @Test
    public void noMyCardAttachesByNumberVirtualOrNone() {
        BonusFragment bonus = openBonus("2770000000011");
        assertEquals("Это не моя карта", text(bonus.ll_buttons.getChildAt(0), R.id.bt_button_card));
        bonus = notMyCard(bonus, R.id.ll_phone_number, "2770000000035");
        assertEquals("2770000000035", user.cardBonus);
        bonus = notMyCard(bonus, R.id.ll_virtual_card, "");
        // The virtual card must be 2779 followed by the user id zero-padded to nine digits. For
        // example, id 42 gives 2779000000042.
        assertEquals("2779" + String.format("%09d", user.id), user.cardBonus);
        notMyCard(bonus, R.id.ll_no_card, "");
        assertEquals("", user.cardBonus);
    }
}
