package stub;

import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/**
 * The user's notifications, newest first. Other areas add them (welcome, request accepted, repair
 * status, insurance offer); the app lists, reads and removes them.
 */
final class NotificationsApi {

    private NotificationsApi() {
    }

    static void routes(ShopServer s) {
        s.get("api/notifications/get", r -> list(r.user));
        // read/{id}/ serves both readNotification (Response) and getNotification (NotificationsDataResponseData)
        s.get("api/notifications/read/{id}/", r -> {
            JsonObject n = need(r.user, r.id());
            n.addProperty("is_read", true);
            n.addProperty("is_new", false);
            return ok(obj("data", withContact(s.store(), n)));
        });
        s.get("api/notifications/remove/{id}/", r -> {
            need(r.user, r.id());
            Store.removeById(r.user.list("notifications"), r.id());
            return ok();
        });
    }

    /** NotificationsResponseData (a thin model today): {"data": [Notification], "count_new": n}. */
    static JsonObject list(Store.User u) {
        return obj("data", Store.toArray(u.list("notifications")), "count_new", unread(u));
    }

    /** Adds a notification; extra (or null) goes under "extra_data" with its "idNotification". */
    static JsonObject add(Store st, Store.User u, String type, String title, String description, JsonObject extra) {
        long id = st.nextId();
        JsonObject n = obj("id", id, "title", title, "description", description, "publish_date", Store.now(),
                "type", type, "is_new", true, "is_read", false, "is_deleted", false);
        if (extra != null) {
            extra.addProperty("idNotification", id);
            n.add("extra_data", extra);
        }
        u.list("notifications").add(0, n);
        return n;
    }

    /** A repair status notification carries the service's contact (extra_data.contact) from its act. */
    private static JsonObject withContact(Store st, JsonObject n) {
        if (!n.has("repair_id") || n.has("extra_data")) return n;
        JsonObject act = Store.byId(st.array("acts"), n.get("repair_id").getAsLong());
        if (act == null || Store.str(act, "contact").isEmpty()) return n;
        JsonObject c = n.deepCopy();
        c.add("extra_data", obj("contact", Store.str(act, "contact"), "idNotification", n.get("id")));
        return c;
    }

    static int unread(Store.User u) {
        int n = 0;
        for (JsonObject o : u.list("notifications")) if (!o.get("is_read").getAsBoolean()) n++;
        return n;
    }

    private static JsonObject need(Store.User u, long id) {
        JsonObject n = Store.byId(u.list("notifications"), id);
        if (n == null) throw fail(404, "Уведомление не найдено");
        return n;
    }
}
