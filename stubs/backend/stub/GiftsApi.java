package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/**
 * Gifts: the gift types on offer (data.json's gift_types not yet taken by the user and with a
 * free code), activating one (takes the next free code and PIN and keeps it as a compliment),
 * 'later' (clear: no more offers), and the user's compliments (list, viewed, remove).
 */
final class GiftsApi {

    private GiftsApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.get("api/gifts/get", r -> obj("types", types(st, r.user)));
        s.post("api/gifts/activate", r -> activate(st, r.user, r.l("type_id")));
        s.postCoded("api/gifts/clear", r -> {
            r.user.extra.addProperty("gifts_cleared", true);
            return ok();
        });
        s.get("api/gifts/user/all", r -> compliments(r.user));
        s.post("api/gifts/view", r -> {
            JsonObject c = need(r.user, r.l("code_id"));
            c.addProperty("read", true);
            c.addProperty("updated_at", Store.now());
            return ok();
        });
        s.get("api/gifts/remove/{id}/", r -> {
            need(r.user, r.id());
            Store.removeById(r.user.list("compliments"), r.id());
            return ok();
        });
    }

    /** ComplimentsResponse: {"data": [Compliment]}. */
    static JsonObject compliments(Store.User u) {
        return obj("data", Store.toArray(u.list("compliments")));
    }

    /** The gift types the user can still take (GiftCode rows). */
    static JsonArray types(Store st, Store.User u) {
        JsonArray out = new JsonArray();
        if (u.extra.has("gifts_cleared")) return out;
        for (JsonElement e : st.array("gift_types")) {
            JsonObject t = e.getAsJsonObject();
            if (Store.byId(u.list("gifts_taken"), t.get("id").getAsLong()) == null && freeCode(st, t) != null) out.add(type(t));
        }
        return out;
    }

    static int unread(Store.User u) {
        int n = 0;
        for (JsonObject c : u.list("compliments")) if (!c.get("read").getAsBoolean()) n++;
        return n;
    }

    private static JsonObject activate(Store st, Store.User u, long typeId) {
        JsonObject t = Store.byId(st.array("gift_types"), typeId);
        if (t == null) throw fail(404, "Подарок не найден");
        if (Store.byId(u.list("gifts_taken"), typeId) != null) throw fail(409, "Этот подарок уже получен");
        JsonObject code = freeCode(st, t);
        if (code == null) throw fail(409, "Коды этого подарка закончились");
        String value = Store.str(code, "code");
        st.claim(value, u);
        u.list("gifts_taken").add(obj("id", typeId));
        String now = Store.now();
        JsonObject type = type(t);
        type.addProperty("created_at", now);
        type.addProperty("updated_at", now);
        u.list("compliments").add(0, obj("id", st.nextId(), "user_id", u.id, "code", value, "pin", Store.str(code, "pin"),
                "read", false, "created_at", now, "updated_at", now, "type", type));
        // GiftCodesListDialog shows "description" in its code field and opens "imageLink"
        return obj("title", Store.str(t, "title"), "pin", Store.str(code, "pin"), "description", value,
                "code", value, "imageLink", Store.str(t, "app_link"));
    }

    private static JsonObject freeCode(Store st, JsonObject t) {
        for (JsonElement c : t.getAsJsonArray("codes")) {
            if (st.claimedBy(Store.str(c.getAsJsonObject(), "code")) == 0) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject type(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("codes");
        return o;
    }

    private static JsonObject need(Store.User u, long id) {
        JsonObject c = Store.byId(u.list("compliments"), id);
        if (c == null) throw fail(404, "Подарок не найден");
        return c;
    }
}
