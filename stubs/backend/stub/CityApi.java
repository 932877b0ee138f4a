package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static stub.ShopServer.*;

/** The city search: data.json's cities whose name contains the "string" query (any case). */
final class CityApi {

    private CityApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.postOpen("api/five_element/auth/get_cities_like_string", r -> cities(st, r.s("string")));
    }

    /** CityResponse (a thin model today): {"data": [City]}. */
    static JsonObject cities(Store st, String like) {
        JsonArray found = new JsonArray();
        String q = like.toLowerCase(Locale.ROOT);
        for (JsonElement e : st.array("cities")) {
            if (Store.str(e.getAsJsonObject(), "city_name").toLowerCase(Locale.ROOT).contains(q)) found.add(e);
        }
        return obj("data", found);
    }

    /** The City with that external id, or null. */
    static JsonObject city(Store st, String externalId) {
        JsonObject c = Store.find(st.array("cities"), "city_external_id", externalId);
        return c == null ? null : c.deepCopy();
    }
}
