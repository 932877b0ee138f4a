package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

import static stub.ShopServer.*;

/**
 * Register, log in, forgotten password, SMS code check, log out. Answers are PersonResponseBody:
 * {"data": person, "action": [..], "message": .., "errors": [..]}. The "action" values:
 * need_otp (an SMS code was sent: send the same request again with "otp"), go_to_login (the
 * phone is registered), need_bpm_info (the loyalty programme knows this phone: data.name and
 * data.surname are its names, send them back), need_bpm_mpl_accept (data.bpm_terms: send again
 * with bpm_mpl=true), go_join_account (ClientApi, a new phone of a loyalty member). An empty list
 * means done. The SMS code is data.json's auth.sms_code.
 */
final class AuthApi {

    private AuthApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.postOpen("api/auth/register", r -> register(st, r));
        s.postOpen("api/auth/login_password", r -> login(st, r));
        s.postOpen("api/auth/forgot_password", r -> forgot(st, r));
        s.postOpen("api/checkcode", r -> st.checkOtp(r.s("phone"), r.s("code")) ? ok() : refuse(E_OTP, "Неверный код из SMS"));
        s.get("api/auth/logout", r -> {
            st.endToken(r.token);
            return body(new JsonObject(), null, "Вы вышли из аккаунта");
        });
    }

    /** A PersonResponseBody with one action (or none). */
    static JsonObject body(JsonObject data, String action, String message) {
        JsonArray actions = new JsonArray();
        if (action != null) actions.add(action);
        JsonObject o = ok(obj("data", data, "message", message));
        o.add("action", actions);
        return o;
    }

    private static JsonObject echo(Req r, String phone) {
        return obj("name", r.s("firstname"), "surname", r.s("surname"), "telephone", phone);
    }

    private static JsonObject register(Store st, Req r) {
        String phone = Store.digits(r.s("phone"));
        JsonObject echo = echo(r, phone);
        if (phone.isEmpty()) return refuse(body(echo, null, null), E_INVALID, "Укажите номер телефона");
        if (st.user(phone) != null) return body(echo, "go_to_login", "Этот номер уже зарегистрирован. Войдите с паролем");
        String otp = r.s("otp");
        if (otp.isEmpty()) {
            st.sendOtp(phone);
            return body(echo, "need_otp", "Код подтверждения отправлен по SMS");
        }
        if (!st.checkOtp(phone, otp)) return refuse(body(echo, "need_otp", null), E_OTP, "Неверный код из SMS");
        JsonObject card = BonusApi.cardByPhone(st, phone);
        if (card != null && st.claimedBy(Store.str(card, "card_number")) == 0) {
            if (!Store.str(card, "firstname").equalsIgnoreCase(r.s("firstname"))
                    || !Store.str(card, "surname").equalsIgnoreCase(r.s("surname"))) {
                return body(obj("name", Store.str(card, "firstname"), "surname", Store.str(card, "surname"), "telephone", phone),
                        "need_bpm_info", "Номер участвует в программе лояльности: имя и фамилия взяты из неё");
            }
            if (!r.b("bpm_mpl")) {
                echo.addProperty("bpm_terms", st.text("auth", "bpm_terms"));
                return body(echo, "need_bpm_mpl_accept", null);
            }
        } else {
            card = null;
        }
        Store.User u = st.createUser(phone);
        u.password = r.s("password").isEmpty() ? otp : r.s("password");
        u.firstname = r.s("firstname");
        u.surname = r.s("surname");
        u.photo = ClientApi.photo(r.s("user_photo"));
        u.gender = r.s("gender");
        u.birthday = r.s("birthday");
        u.city = CityApi.city(st, r.s("city_external_id"));
        if (card != null) {
            u.cardBonus = Store.str(card, "card_number");
            u.bpmMpl = true;
            st.claim(u.cardBonus, u);
        }
        st.dropOtp(phone);
        NotificationsApi.add(st, u, "info", st.text("auth", "welcome_title"), st.text("auth", "welcome_text"), null);
        return body(ClientApi.person(st, u, st.newToken(u)), null, "Регистрация завершена");
    }

    private static JsonObject login(Store st, Req r) {
        String phone = Store.digits(r.s("phone"));
        JsonObject echo = echo(r, phone);
        Store.User u = st.user(phone);
        if (u == null) return refuse(body(echo, null, null), E_NOT_FOUND, "Пользователь с таким номером не зарегистрирован");
        String otp = r.s("otp");
        if (!otp.isEmpty()) {
            if (!st.checkOtp(phone, otp)) return refuse(body(echo, "need_otp", null), E_OTP, "Неверный код из SMS");
            st.dropOtp(phone);
        } else if (r.s("password").isEmpty()) {
            st.sendOtp(phone);
            return body(echo, "need_otp", "Код для входа отправлен по SMS");
        } else if (!r.s("password").equals(u.password)) {
            return refuse(body(echo, null, null), E_PASSWORD, "Неверный номер телефона или пароль");
        }
        return body(ClientApi.person(st, u, st.newToken(u)), null, null);
    }

    private static JsonObject forgot(Store st, Req r) {
        String phone = Store.digits(r.s("phone"));
        JsonObject echo = echo(r, phone);
        Store.User u = st.user(phone);
        if (u == null) return refuse(body(echo, null, null), E_NOT_FOUND, "Пользователь с таким номером не зарегистрирован");
        String otp = r.s("otp");
        if (otp.isEmpty()) {
            st.sendOtp(phone);
            return body(echo, "need_otp", "Код подтверждения отправлен по SMS");
        }
        if (!st.checkOtp(phone, otp)) return refuse(body(echo, "need_otp", null), E_OTP, "Неверный код из SMS");
        st.dropOtp(phone);
        u.password = String.format("%06d", new Random().nextInt(1000000));
        st.sms(phone, "Ваш новый пароль: " + u.password);
        return body(echo, "go_to_login", "Новый пароль отправлен по SMS");
    }
}
