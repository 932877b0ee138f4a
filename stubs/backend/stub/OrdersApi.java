package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/** The user's shop orders: data.json's orders placed from the user's phone number. */
final class OrdersApi {

    private OrdersApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.post("api/orders", r -> orders(st, r.user, r.l("order_id")));
        s.get("api/order/{id}", r -> order(st, r.user, r.id()));
    }

    /** OrdersResponse (a thin model today): {"data": [order], "order_id": the one asked for}. */
    static JsonObject orders(Store st, Store.User u, long orderId) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : st.array("orders")) {
            if (Store.str(e.getAsJsonObject(), "phone").equals(u.phone)) mine.add(copy(e.getAsJsonObject()));
        }
        return obj("data", mine, "order_id", orderId);
    }

    /** OrderResponse (a thin model today): {"data": order with its products}. */
    static JsonObject order(Store st, Store.User u, long id) {
        JsonObject o = Store.byId(st.array("orders"), id);
        if (o == null || !Store.str(o, "phone").equals(u.phone)) throw fail(404, "Заказ не найден");
        return obj("data", copy(o));
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("phone");
        return c;
    }
}
