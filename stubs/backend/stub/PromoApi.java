package stub;

import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/**
 * Promo codes (data.json's promo_codes): looked up by a product's EAN (a preview, not kept),
 * taken by id (promotions/read adds it to the user's codes), and the user's codes.
 */
final class PromoApi {

    private PromoApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.get("api/five_element/promotions/get_promocodes_by_client", r -> obj("data", Store.toArray(r.user.list("promos"))));
        s.get("api/five_element/promotions/read", r -> read(st, r.user, r.l("id")));
        s.post("api/five_element/promotions/get_by_ean", r -> byEan(st, r.user, r.s("barcode")));
    }

    /** PromoCodeByIdResponse: {"data": PromoCodeModel, "message"}. */
    static JsonObject read(Store st, Store.User u, long id) {
        JsonObject mine = Store.byId(u.list("promos"), id);
        if (mine != null) {
            mine.addProperty("is_read", true);
            return obj("data", mine);
        }
        JsonObject p = Store.byId(st.array("promo_codes"), id);
        if (p == null) throw fail(404, "Промокод не найден");
        mine = withQr(p.deepCopy());
        mine.addProperty("received_at", Store.now());
        mine.addProperty("is_read", true);
        u.list("promos").add(0, mine);
        return obj("data", mine, "message", "Промокод добавлен в ваш список");
    }

    static JsonObject byEan(Store st, Store.User u, String barcode) {
        JsonObject p = Store.find(st.array("promo_codes"), "ean", barcode.trim());
        if (p == null) throw fail(404, "Для этого товара нет промокода");
        JsonObject c = withQr(p.deepCopy());
        c.addProperty("received", Store.byId(u.list("promos"), c.get("id").getAsLong()) != null);
        return obj("data", c);
    }

    /** PromoCodeModel.qr: the link of the code's QR image. */
    private static JsonObject withQr(JsonObject p) {
        p.addProperty("qr", "https://shop.example/qr/" + Store.str(p, "code") + ".png");
        return p;
    }
}
