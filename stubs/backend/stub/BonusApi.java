package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/**
 * Bonus cards (data.json's bonus section). The answer (BonusResponse) follows the user's state:
 * no card -> a note and the buttons to attach one (by number, by phone with an input view, a new
 * virtual card, cancel); a card whose programme terms are not accepted -> the card, the terms and
 * "Согласен" (sign_mpl_term) / not_my_card; a card with accepted terms -> the card and
 * wrong_card_number (detach). make_button_action(type, card_number) changes that state and puts
 * its outcome in data.message (empty when a card was attached).
 */
final class BonusApi {

    private BonusApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.get("api/five_element/bonus/v3/get_bonus_cards", r -> answer(st, r.user, ""));
        s.post("api/five_element/bonus/v3/make_button_action", r -> answer(st, r.user, action(st, r.user, r.s("type"), r.s("card_number"))));
    }

    /** The loyalty card held for that phone, or null. */
    static JsonObject cardByPhone(Store st, String phone) {
        String digits = Store.digits(phone);
        return digits.isEmpty() ? null : Store.find(st.object("bonus").getAsJsonArray("cards"), "phone", digits);
    }

    private static JsonObject card(Store st, Store.User u) {
        if (u.cardBonus.isEmpty()) return null;
        JsonObject virtual = u.extra.getAsJsonObject("virtual_card");
        if (virtual != null && Store.str(virtual, "card_number").equals(u.cardBonus)) return virtual;
        return Store.find(st.object("bonus").getAsJsonArray("cards"), "card_number", u.cardBonus);
    }

    private static JsonObject answer(Store st, Store.User u, String message) {
        JsonObject bonus = st.object("bonus");
        JsonObject texts = bonus.getAsJsonObject("texts");
        JsonObject card = card(st, u);
        JsonArray tops = new JsonArray(), cards = new JsonArray(), buttons = new JsonArray();
        if (card == null) {
            tops.add(obj("text", texts.get("no_card")));
            for (String t : new String[]{"activate_vygodnaya_card", "attach_by_phone", "virtual_card", "cancel"}) buttons.add(button(bonus, t, ""));
        } else {
            JsonObject c = card.deepCopy();
            for (String key : new String[]{"phone", "firstname", "surname", "gender", "status"}) c.remove(key);
            c.add("card_status", bonus.getAsJsonObject("statuses").get(Store.str(card, "status")));
            cards.add(c);
            String number = Store.str(card, "card_number");
            if (!u.bpmMpl) {
                tops.add(obj("text", texts.get("sign_terms")));
                buttons.add(button(bonus, "sign_mpl_term", number));
                buttons.add(button(bonus, "not_my_card", number));
            } else {
                tops.add(obj("text", texts.get("card_info")));
                buttons.add(button(bonus, "wrong_card_number", number));
            }
        }
        return obj("data", obj("buttons_top_texts", tops, "cards", cards, "buttons", buttons, "message", message));
    }

    private static JsonObject button(JsonObject bonus, String type, String cardNumber) {
        JsonObject b = bonus.getAsJsonObject("buttons").getAsJsonObject(type).deepCopy();
        b.addProperty("type", type);
        b.addProperty("card_number", cardNumber);
        b.addProperty("person_card_number", cardNumber);
        return b;
    }

    /** Does the button's action; returns the message to show. */
    private static String action(Store st, Store.User u, String type, String value) {
        JsonObject bonus = st.object("bonus");
        JsonObject texts = bonus.getAsJsonObject("texts");
        JsonArray cards = bonus.getAsJsonArray("cards");
        switch (type) {
            case "activate_vygodnaya_card": {
                JsonObject c = Store.find(cards, "card_number", Store.digits(value));
                return c == null ? Store.str(texts, "card_not_found") : attach(st, u, c, texts);
            }
            case "attach_by_phone": {
                JsonObject c = cardByPhone(st, value);
                return c == null ? Store.str(texts, "card_by_phone_not_found") : attach(st, u, c, texts);
            }
            case "virtual_card": {
                JsonObject c = bonus.getAsJsonObject("virtual_card").deepCopy();
                c.addProperty("card_number", Store.str(bonus, "virtual_prefix") + String.format("%09d", u.id));
                u.extra.add("virtual_card", c);
                detach(st, u);
                u.cardBonus = Store.str(c, "card_number");
                return Store.str(texts, "virtual_issued");
            }
            case "sign_mpl_term":
                if (card(st, u) == null) return Store.str(texts, "no_card_to_act");
                u.bpmMpl = true;
                return Store.str(texts, "terms_signed");
            case "not_my_card":
            case "wrong_card_number":
                if (card(st, u) == null) return Store.str(texts, "no_card_to_act");
                detach(st, u);
                return Store.str(texts, "card_detached");
            default:
                return Store.str(texts, "unknown_action");
        }
    }

    /** An attached card answers with no message: the app shows its own "card added" dialog. */
    private static String attach(Store st, Store.User u, JsonObject card, JsonObject texts) {
        String number = Store.str(card, "card_number");
        long by = st.claimedBy(number);
        if (by != 0 && by != u.id) return Store.str(texts, "card_taken");
        if (number.equals(u.cardBonus)) return "";
        detach(st, u);
        st.claim(number, u);
        u.cardBonus = number;
        return "";
    }

    private static void detach(Store st, Store.User u) {
        if (!u.cardBonus.isEmpty()) st.release(u.cardBonus);
        u.cardBonus = "";
        u.bpmMpl = false;
    }
}
