package stub;

import com.google.gson.JsonObject;

import java.util.Calendar;

import static stub.ShopServer.*;

/**
 * The user's services: PRS services activated by a code of data.json's prs_codes (prs/activate
 * and activatecard), software ("martlet") services by a code of martlet_codes (martlet/store),
 * their list and removal, and the insurance ("guard") of a PRS service whose code offers one
 * (activating such a PRS adds an "insurance" notification; insurances/activate, accept, hide).
 * Each code is taken once; an unknown or taken code is refused with HTTP 422 and a message.
 */
final class ServicesApi {

    private ServicesApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.get("api/five_element/services/get", r -> obj("data", Store.toArray(r.user.list("services"))));
        s.post("api/five_element/services/prs/activate", r -> activated(activatePrs(st, r.user, r.s("activation_code"), r.s("shop_code"))));
        s.get("api/activatecard", r -> activated(activatePrs(st, r.user, r.s("activation_code"), r.s("shop_code"))));
        s.post("api/martlet/store", r -> activated(storeMartlet(st, r.user, r.s("code"))));
        s.get("api/five_element/services/prs/remove/{id}", r -> remove(r.user, "prs", r.id()));
        s.get("api/five_element/services/martlet/remove/{id}", r -> remove(r.user, "martlet", r.id()));
        s.post("api/five_element/services/insurances/activate", r -> insure(st, r, false));
        s.post("api/five_element/services/insurances/accept", r -> insure(st, r, true));
        s.get("api/five_element/services/insurances/hide/{id}", r -> {
            for (JsonObject sv : r.user.list("services")) {
                JsonObject ins = sv.getAsJsonObject("insurance");
                if (ins != null && (sv.get("id").getAsLong() == r.id() || ins.get("id").getAsLong() == r.id())) {
                    sv.remove("insurance");
                    return ok();
                }
            }
            throw fail(404, "Страховка не найдена");
        });
    }

    /** ActivePRSServices / ActivatedCodeResponse (thin models today): {"data": service, "message"}. */
    static JsonObject activated(JsonObject service) {
        return ok(obj("data", service, "message", "Услуга «" + Store.str(service, "name") + "» активирована"));
    }

    /** The user's first PRS service for a product category name, or null. */
    static JsonObject prsFor(Store.User u, String productName) {
        for (JsonObject sv : u.list("services")) {
            if (Store.str(sv, "type").equals("prs") && Store.str(sv, "product_name").equalsIgnoreCase(productName)) return sv;
        }
        return null;
    }

    static JsonObject activatePrs(Store st, Store.User u, String code, String shopCode) {
        JsonObject prs = take(st, u, "prs_codes", code, "Код активации не найден");
        JsonObject sv = service(st, "prs", prs);
        sv.addProperty("shop_code", shopCode);
        u.list("services").add(0, sv);
        if (prs.has("insurance")) {
            JsonObject offer = prs.getAsJsonObject("insurance").deepCopy();
            offer.addProperty("prs_id", sv.get("id").getAsLong());
            NotificationsApi.add(st, u, "insurance", "Страхование устройства",
                    "Для услуги «" + Store.str(sv, "name") + "» доступно страхование устройства", obj("insurance", offer));
        }
        return sv;
    }

    private static JsonObject storeMartlet(Store st, Store.User u, String code) {
        JsonObject sv = service(st, "martlet", take(st, u, "martlet_codes", code, "Код не найден"));
        u.list("services").add(0, sv);
        return sv;
    }

    /** The catalogue entry of an unused code, claimed for the user; else HTTP 422. */
    private static JsonObject take(Store st, Store.User u, String section, String code, String unknown) {
        JsonObject entry = Store.find(st.array(section), "code", code);
        if (entry == null) throw fail(422, unknown);
        long by = st.claimedBy(code);
        if (by != 0) throw fail(422, by == u.id ? "Этот код уже активирован" : "Код уже использован");
        st.claim(code, u);
        return entry;
    }

    private static JsonObject service(Store st, String type, JsonObject src) {
        JsonObject sv = src.deepCopy();
        sv.remove("insurance");
        sv.remove("valid_months");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, src.has("valid_months") ? src.get("valid_months").getAsInt() : 12);
        sv.addProperty("id", st.nextId());
        sv.addProperty("type", type);
        sv.addProperty("created_at", Store.now());
        sv.addProperty("expiredTime", end.getTimeInMillis());
        if (sv.has("program")) sv.add("programService", sv.remove("program"));
        return sv;
    }

    private static JsonObject remove(Store.User u, String type, long id) {
        JsonObject sv = Store.byId(u.list("services"), id);
        if (sv == null || !Store.str(sv, "type").equals(type)) throw fail(404, "Услуга не найдена");
        u.list("services").remove(sv);
        return ok();
    }

    /** ServiceModelData (a thin model today): {"data": insurance, "message"}. */
    private static JsonObject insure(Store st, Req r, boolean accept) {
        JsonObject sv = Store.byId(r.user.list("services"), r.l("prs_id"));
        if (sv == null) throw fail(404, "Услуга не найдена");
        JsonObject prs = Store.find(st.array("prs_codes"), "code", Store.str(sv, "code"));
        if (prs == null || !prs.has("insurance")) throw fail(422, "Для этой услуги страхование недоступно");
        JsonObject ins = sv.getAsJsonObject("insurance");
        if (!accept && r.s("imei").isEmpty()) throw fail(422, "Укажите IMEI устройства");
        if (ins == null || !accept) {
            ins = prs.getAsJsonObject("insurance").deepCopy();
            ins.addProperty("id", st.nextId());
            ins.addProperty("prs_id", sv.get("id").getAsLong());
            ins.addProperty("created_at", Store.now());
            for (String key : new String[]{"imei", "name", "last_name", "surname", "phone"}) ins.addProperty(key, r.s(key));
            sv.add("insurance", ins);
        }
        ins.addProperty("status", "active");
        ins.addProperty("status_title", "Действует");
        ins.addProperty("color", "2E7D32");
        ins.addProperty("accepted", accept || (ins.has("accepted") && ins.get("accepted").getAsBoolean()));
        JsonObject n = Store.byId(r.user.list("notifications"), r.l("notification_id"));
        if (n != null) n.addProperty("is_read", true);
        return obj("data", ins, "message", "Страховка оформлена");
    }
}
