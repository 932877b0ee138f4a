package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.ShopServer.*;

/**
 * The user's device park: the categories (data.json's technic_categories with their children)
 * and exploitation times, and add / edit / remove / list of the user's devices. A device shows
 * the user's PRS service for its category as "prs_service".
 */
final class DevicesApi {

    private DevicesApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.get("api/park_technic/info", r -> obj("data", obj("categories", categories(st),
                "exploitation_time", st.array("exploitation_time"))));
        s.get("api/park_technic/get", r -> devices(r.user));
        s.post("api/park_technic/add", r -> save(st, r, null));
        s.post("api/park_technic/edit", r -> {
            JsonObject d = Store.byId(r.user.list("devices"), r.l("id"));
            if (d == null) throw fail(404, "Устройство не найдено");
            return save(st, r, d);
        });
        s.get("api/park_technic/remove/{id}", r -> {
            if (!Store.removeById(r.user.list("devices"), r.id())) throw fail(404, "Устройство не найдено");
            return ok();
        });
    }

    /**
     * RequestListMyParkDevices: {"data": [MyDevice{id, technic_category, brand, model, exploitation_time,
     * repaired, prs_service?{name}}]}.
     */
    static JsonObject devices(Store.User u) {
        JsonArray out = new JsonArray();
        for (JsonObject d : u.list("devices")) {
            JsonObject o = d.deepCopy();
            JsonObject prs = ServicesApi.prsFor(u, Store.str(d.getAsJsonObject("technic_category"), "name"));
            if (prs != null) o.add("prs_service", obj("name", prs.get("name")));
            out.add(o);
        }
        return obj("data", out);
    }

    private static JsonObject save(Store st, Req r, JsonObject d) {
        JsonObject category = category(st, r.l("technic_category_id"));
        if (category == null) return refuse(E_INVALID, "Выберите категорию техники");
        if (d == null) {
            d = obj("id", st.nextId());
            r.user.list("devices").add(d);
        }
        d.add("technic_category", category);
        d.addProperty("brand", r.s("brand"));
        d.addProperty("model", r.s("model"));
        d.addProperty("exploitation_time", r.s("exploitation_time"));
        d.addProperty("repaired", r.l("repaired"));
        return ok();
    }

    /**
     * RequestCategoriesList.Category: {id, name, image, children: [ChildrenCategory]}, each child
     * as a device's technic_category.
     */
    static JsonArray categories(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement p : st.array("technic_categories")) {
            JsonObject parent = p.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement c : parent.getAsJsonArray("children")) {
                children.add(category(st, c.getAsJsonObject().get("id").getAsLong()));
            }
            out.add(obj("id", parent.get("id"), "name", parent.get("name"), "image", parent.get("image"),
                    "children", children));
        }
        return out;
    }

    /** The child category (ChildrenCategory) with that id, with its parent's name and image; or null. */
    static JsonObject category(Store st, long id) {
        for (JsonElement p : st.array("technic_categories")) {
            JsonObject parent = p.getAsJsonObject();
            JsonObject child = Store.byId(parent.getAsJsonArray("children"), id);
            if (child != null) {
                return obj("id", id, "name", child.get("name"), "parent_name", parent.get("name"),
                        "image", parent.get("image"));
            }
        }
        return null;
    }
}
