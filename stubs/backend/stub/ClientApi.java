package stub;

import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/**
 * The profile (client/info, client/edit with the SMS step for a new phone and the join prompt,
 * the push settings). A new phone of an unclaimed loyalty card: go_join_account (the app asks
 * "is this you" and sends the answer as do_join_account), then need_bpm_info (the app sends the
 * same answer again as do_gluing_bpm: "true" joins the card), then the change is saved. And
 * deleting the user: get_clear_client_info_terms, then clear_client_data with
 * client_accept=false (the confirmation text) and =true (deletes the user and its tokens).
 */
final class ClientApi {

    private ClientApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.get("api/client/info", r -> {
            if (!r.s("uid").isEmpty() && !r.s("uid").equals(String.valueOf(r.user.id))) throw fail(403, "Нет доступа к профилю");
            return AuthApi.body(person(st, r.user, r.token), null, null);
        });
        s.post("api/client/edit", r -> edit(st, r));
        s.get("api/client/get_clear_client_info_terms", r -> {
            r.user.extra.addProperty("terms_seen", true);
            return obj("data", obj("clear_client_info_terms", st.text("auth", "clear_client_info_terms")));
        });
        s.post("api/client/clear_client_data", r -> {
            if (!r.user.extra.has("terms_seen")) throw fail(409, "Сначала ознакомьтесь с условиями удаления данных");
            if (!r.b("client_accept")) return obj("data", obj("client_accept_message", st.text("auth", "client_accept_message")));
            st.deleteUser(r.user);
            return obj("data", obj("client_accept_message", st.text("auth", "client_removed_message")));
        });
    }

    /** The PersonResponse of the user. */
    static JsonObject person(Store st, Store.User u, String token) {
        int gifts = GiftsApi.unread(u);
        return obj("uid", String.valueOf(u.id), "access_token", token, "name", u.firstname, "surname", u.surname,
                "telephone", u.phone, "user_photo", u.photo, "gender", u.gender, "birthday", u.birthday,
                "currentCity", u.city, "cardBonus", u.cardBonus, "bpm_mpl", u.bpmMpl ? "true" : "",
                "count_notifications", NotificationsApi.unread(u), "count_gifts", gifts, "codes_not_viewed", gifts > 0,
                "gift", GiftsApi.types(st, u).size() > 0, "ads", st.array("ads"),
                "enable_push_my_orders", setting(u, "enable_push_my_orders"),
                "enable_push_repair_status", setting(u, "enable_push_repair_status"));
    }

    /** A photo as the app sends it (base64) turned into a URL Glide loads; "" stays "". */
    static String photo(String base64) {
        if (base64.isEmpty() || base64.startsWith("data:") || base64.startsWith("http")) return base64;
        String data = base64.replaceAll("\\s", "");
        return (data.startsWith("/9j/") ? "data:image/jpeg;base64," : "data:image/png;base64,") + data;
    }

    private static boolean setting(Store.User u, String key) {
        return !u.extra.has(key) || u.extra.get(key).getAsBoolean();
    }

    private static JsonObject edit(Store st, Req r) {
        Store.User u = r.user;
        if (r.has("enable_push_my_orders") || r.has("enable_push_repair_status")) {
            for (String key : new String[]{"enable_push_my_orders", "enable_push_repair_status"}) {
                if (r.has(key)) u.extra.addProperty(key, r.b(key));
            }
            return AuthApi.body(person(st, u, r.token), null, "Настройки сохранены");
        }
        String phone = Store.digits(r.s("phone"));
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            JsonObject current = person(st, u, r.token);
            if (st.user(phone) != null) {
                return refuse(AuthApi.body(current, null, null), E_EXISTS, "Этот номер уже используется другим аккаунтом");
            }
            if (r.s("otp").isEmpty()) {
                st.sendOtp(phone);
                return AuthApi.body(current, "need_otp", "Код подтверждения отправлен на новый номер");
            }
            if (!st.checkOtp(phone, r.s("otp"))) return refuse(AuthApi.body(current, "need_otp", null), E_OTP, "Неверный код из SMS");
            JsonObject card = BonusApi.cardByPhone(st, phone);
            String join = r.s("do_gluing_bpm");
            if (card != null && st.claimedBy(Store.str(card, "card_number")) == 0 && u.cardBonus.isEmpty()) {
                if (join.isEmpty()) {
                    JsonObject member = obj("name", Store.str(card, "firstname"), "surname", Store.str(card, "surname"), "telephone", phone);
                    if (r.s("do_join_account").isEmpty()) {
                        return AuthApi.body(member, "go_join_account", "Этот номер принадлежит участнику программы лояльности. Это вы?");
                    }
                    return AuthApi.body(member, "need_bpm_info", "Ответ передаётся в программу лояльности");
                }
                if (join.equalsIgnoreCase("true")) {
                    u.cardBonus = Store.str(card, "card_number");
                    st.claim(u.cardBonus, u);
                }
            }
            st.dropOtp(phone);
            st.changePhone(u, phone);
        }
        if (r.has("firstname")) u.firstname = r.s("firstname");
        if (r.has("surname")) u.surname = r.s("surname");
        if (!r.s("password").isEmpty()) u.password = r.s("password");
        if (!r.s("photo").isEmpty()) u.photo = photo(r.s("photo"));
        if (!r.s("city_external_id").isEmpty()) u.city = CityApi.city(st, r.s("city_external_id"));
        if (r.has("gender")) u.gender = r.s("gender");
        if (r.has("birthday")) u.birthday = r.s("birthday");
        return AuthApi.body(person(st, u, r.token), null, "Данные сохранены");
    }
}
