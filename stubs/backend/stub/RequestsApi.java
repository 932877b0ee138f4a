package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stub.ShopServer.*;

/**
 * Repair and setup requests (add_prs, add_install, add_master_install; counted by requests/info,
 * listed by requests/get), repair acts (technic_status/add takes an act number of data.json's
 * acts and lists it as a request), repair statuses by phone / PRS code / act number and by id,
 * the master's route to a request (the master moves one step of data.json's route per call),
 * call-back requests, reviews and the request feedback.
 */
final class RequestsApi {

    private static final String[][] REPAIR = {{"contact_fio", "Укажите имя"}, {"contact_phone", "Укажите телефон"},
            {"technic_category", "Выберите тип техники"}};
    private static final String[][] INSTALL = {{"contact_fio", "Укажите имя"}, {"contact_phone", "Укажите телефон"},
            {"technic_category", "Выберите тип техники"}, {"address", "Укажите адрес"}, {"install_date", "Укажите дату установки"}};
    private static final String[][] MASTER = {{"request_number", "Укажите номер услуги"}, {"technic_category", "Выберите тип техники"},
            {"contact_fio", "Укажите имя"}, {"contact_phone", "Укажите телефон"}};

    private RequestsApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.getCoded("api/five_element/requests/info", r -> info(st, r.user));
        s.get("api/five_element/requests/get", r -> obj("data", Store.toArray(r.user.list("requests"))));
        s.postCoded("api/five_element/requests/add_prs", r -> add(st, r, "repair", "Заявка на ремонт", REPAIR));
        s.post("api/five_element/requests/add_install", r -> add(st, r, "install", "Заявка на установку", INSTALL));
        s.postCoded("api/five_element/requests/add_master_install", r -> add(st, r, "master_install", "Установка мастером", MASTER));
        s.postCoded("api/technic_status/add", r -> addAct(st, r.user, r.s("code")));
        s.get("api/five_element/repair_statuses_mobile/get_by_params", r -> byParams(st, r));
        s.get("api/five_element/repair_statuses_mobile/find", r -> history(act(st, r.l("id"))));
        s.get("api/five_element/repair_statuses_mobile/find/{id}/", r -> statusAsNotification(act(st, r.id())));
        s.get("api/five_element/requests/get_request_coordinates/{id}", r -> coordinates(st, r.user, r.id()));
        s.post("api/get_callback", r -> keep(st, r, "callbacks", new String[][]{{"username", "Укажите имя"}, {"phone", "Укажите телефон"}}));
        s.post("api/five_element/add_review", r -> keep(st, r, "reviews", new String[][]{{"type", "Выберите тип отзыва"}, {"description", "Напишите отзыв"}}));
        s.post("api/client/create_request_feedback", r -> {
            if (r.s("rms_request_id").isEmpty()) return refuse(E_INVALID, "Не указана заявка");
            if (Store.find(r.user.list("feedbacks"), "rms_request_id", r.s("rms_request_id")) != null) {
                return refuse(E_EXISTS, "Отзыв по этой заявке уже оставлен");
            }
            JsonObject fb = keep(st, r, "feedbacks", new String[0][]).getAsJsonObject("data");
            fb.addProperty("version", 1);
            return ok(obj("data", fb));
        });
        s.post("api/client/update_request_feedback", r -> {
            JsonObject fb = Store.find(r.user.list("feedbacks"), "rms_request_id", r.s("rms_request_id"));
            if (fb == null) throw fail(404, "Отзыв по этой заявке не найден");
            fb.addProperty("comment", r.s("comment"));
            fb.addProperty("version", r.l("version") > 0 ? r.l("version") : fb.get("version").getAsLong() + 1);
            fb.addProperty("updated_at", Store.now());
            return ok(obj("data", fb));
        });
    }

    private static JsonObject info(Store st, Store.User u) {
        JsonArray services = new JsonArray();
        for (JsonObject sv : u.list("services")) {
            if (!Store.str(sv, "type").equals("prs")) continue;
            services.add(obj("id", sv.get("id"), "code", Store.str(sv, "code"), "name", Store.str(sv, "name"),
                    "product_model", Store.str(sv, "product_model"), "product_name", Store.str(sv, "product_name")));
        }
        JsonArray categories = new JsonArray();
        for (JsonElement p : st.array("technic_categories")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) categories.add(c.getAsJsonObject().get("name"));
        }
        return ok(obj("data", obj("requests_count", u.list("requests").size(), "services", services,
                "request_reason", st.array("request_reasons"), "technic_categories", categories,
                "technic_install_categories", st.array("install_categories"))));
    }

    /** Keeps a request with all its fields plus id, number ("code"), title, status, dates. */
    private static JsonObject add(Store st, Req r, String type, String title, String[][] required) {
        for (String[] f : required) if (r.s(f[0]).isEmpty()) return refuse(E_INVALID, f[1]);
        Store.User u = r.user;
        JsonObject sv = null;
        if (!r.s("service_id").isEmpty() && r.l("service_id") > 0) {
            sv = Store.byId(u.list("services"), r.l("service_id"));
            if (sv == null) return refuse(E_NOT_FOUND, "Услуга не найдена");
        } else if (!r.s("request_number").isEmpty()) {
            sv = Store.find(u.list("services"), "code", r.s("request_number"));
        }
        long id = st.nextId();
        JsonObject q = params(r);
        q.addProperty("id", id);
        q.addProperty("type", type);
        q.addProperty("code", "З-" + id);
        q.addProperty("title", title);
        q.addProperty("status", "Принята");
        q.addProperty("status_color", "yellow");
        q.addProperty("created_at", Store.now());
        q.addProperty("name", r.s("contact_fio"));
        q.addProperty("phone", Store.digits(r.s("contact_phone")));
        q.addProperty("product_name", r.s("technic_category"));
        q.addProperty("description", r.s(r.has("request_comment") ? "request_comment" : "description"));
        if (sv != null) {
            q.addProperty("license", Store.str(sv, "code"));
            q.addProperty("product_model", Store.str(sv, "product_model"));
            q.addProperty("expired_at", sv.get("expiredTime").getAsLong());
            q.addProperty("shopping_time", Store.str(sv, "created_at"));
        }
        u.list("requests").add(0, q);
        NotificationsApi.add(st, u, "request", "Заявка " + q.get("code").getAsString() + " принята",
                title + ": " + r.s("technic_category") + ". Мы свяжемся с вами.", null);
        return ok(obj("data", q));
    }

    private static JsonObject addAct(Store st, Store.User u, String number) {
        JsonObject act = Store.find(st.array("acts"), "act_number", number);
        if (act == null) return refuse(E_CODE, "Акт с номером " + number + " не найден");
        long by = st.claimedBy(Store.str(act, "act_number"));
        if (by == u.id) return refuse(E_EXISTS, "Этот акт уже добавлен");
        if (by != 0) return refuse(E_CODE, "Акт привязан к другому пользователю");
        st.claim(Store.str(act, "act_number"), u);
        long id = st.nextId();
        JsonObject q = obj("id", id, "type", "act", "act_id", act.get("id"), "code", Store.str(act, "act_number"),
                "title", "Ремонт по акту " + Store.str(act, "act_number"), "status", Store.str(act, "status"),
                "status_color", Store.str(act, "finished").isEmpty() ? "yellow" : "green", "created_at", Store.str(act, "registered"),
                "product_name", Store.str(act, "category"), "product_model", Store.str(act, "product"),
                "description", Store.str(act, "description"), "license", Store.str(act, "prs_code"),
                "name", (u.firstname + " " + u.surname).trim(), "phone", u.phone);
        u.list("requests").add(0, q);
        JsonObject n = NotificationsApi.add(st, u, "repair_status_updated", "Статус ремонта: " + Store.str(act, "category"),
                Store.str(act, "status"), null);
        n.add("repair_id", act.get("id"));
        return ok(obj("data", q));
    }

    /** SelectTypeRepairResponse (a thin model today): {"data": [StatusRepair], "message"}. */
    private static JsonObject byParams(Store st, Req r) {
        String phone = Store.digits(r.s("phone")), prs = r.s("prs_code"), number = r.s("act_number");
        if (phone.isEmpty() && prs.isEmpty() && number.isEmpty()) throw fail(422, "Укажите телефон, код услуги или номер акта");
        JsonArray found = new JsonArray();
        for (JsonElement e : st.array("acts")) {
            JsonObject a = e.getAsJsonObject();
            if ((!phone.isEmpty() && phone.equals(Store.str(a, "phone"))) || (!prs.isEmpty() && prs.equalsIgnoreCase(Store.str(a, "prs_code")))
                    || (!number.isEmpty() && number.equalsIgnoreCase(Store.str(a, "act_number")))) {
                found.add(obj("id", a.get("id"), "act_number", a.get("act_number"), "prs_code", a.get("prs_code"),
                        "category", a.get("category"), "product", a.get("product"), "description", a.get("description"),
                        "status", a.get("status")));
            }
        }
        return obj("data", found, "message", found.size() == 0 ? "Ремонты не найдены" : "");
    }

    private static JsonObject act(Store st, long id) {
        JsonObject a = Store.byId(st.array("acts"), id);
        if (a == null) throw fail(404, "Ремонт не найден");
        return a;
    }

    /** TypeRepairResponse (a thin model today): {"data": the repair with its "history" timeline}. */
    private static JsonObject history(JsonObject a) {
        return obj("data", obj("id", a.get("id"), "title_service", Store.str(a, "category") + " " + Store.str(a, "product"),
                "number_license", a.get("act_number"), "descriptions_license", a.get("description"),
                "registered", a.get("registered"), "service", a.get("service"), "finished", a.get("finished"),
                "plan_date_finish_work", a.get("plan_finish"), "status", a.get("status"), "contact", a.get("contact"),
                "prs_code", a.get("prs_code"), "history", a.get("history")));
    }

    /** NotificationsDataResponseData (a thin model today): {"data": the repair's state as a notification}. */
    private static JsonObject statusAsNotification(JsonObject a) {
        JsonArray h = a.getAsJsonArray("history");
        JsonObject last = h.get(h.size() - 1).getAsJsonObject();
        return obj("data", obj("id", a.get("id"), "title", "Статус ремонта: " + Store.str(a, "category"),
                "description", Store.str(a, "status") + ". " + Store.str(last, "description"), "publish_date", last.get("time"),
                "type", "repair_status_updated", "is_new", false, "is_read", true, "is_deleted", false));
    }

    /** MapAnswerResponse: the master at the current step of data.json's route, the rest as the route. */
    private static JsonObject coordinates(Store st, Store.User u, long id) {
        JsonObject q = Store.byId(u.list("requests"), id);
        if (q == null) q = Store.find(u.list("requests"), "act_id", String.valueOf(id));
        if (q == null) throw fail(404, "Заявка не найдена");
        JsonObject route = st.object("route");
        JsonArray steps = route.getAsJsonArray("steps");
        String key = "route_step_" + q.get("id").getAsLong();
        int at = u.extra.has(key) ? u.extra.get(key).getAsInt() : 0;
        u.extra.addProperty(key, Math.min(at + 1, steps.size() - 1));
        JsonArray legSteps = new JsonArray();
        double distance = 0, duration = 0;
        for (int i = at; i < steps.size() - 1; i++) {
            JsonObject step = steps.get(i).getAsJsonObject();
            distance += step.get("distance").getAsDouble();
            duration += step.get("duration").getAsDouble();
            JsonArray intersections = new JsonArray();
            intersections.add(obj("location", step.get("location")));
            intersections.add(obj("location", steps.get(i + 1).getAsJsonObject().get("location")));
            legSteps.add(obj("distance", step.get("distance"), "duration", step.get("duration"), "driving_side", "right",
                    "intersections", intersections));
        }
        JsonArray routes = new JsonArray();
        if (legSteps.size() > 0) {
            JsonArray legs = new JsonArray();
            legs.add(obj("steps", legSteps));
            routes.add(obj("distance", distance, "duration", duration, "legs", legs));
        }
        JsonArray master = steps.get(at).getAsJsonObject().getAsJsonArray("location");
        return obj("data", obj("master_coordinates", obj("lat", master.get(1), "lon", master.get(0)),
                "client_coordinates", route.get("client_coordinates"), "routes", routes));
    }

    /** Keeps the request's fields (with id and time) in a per-user list; refuses a missing field. */
    private static JsonObject keep(Store st, Req r, String list, String[][] required) {
        for (String[] f : required) if (r.s(f[0]).isEmpty()) return refuse(E_INVALID, f[1]);
        JsonObject o = params(r);
        o.addProperty("id", st.nextId());
        o.addProperty("created_at", Store.now());
        r.user.list(list).add(0, o);
        return ok(obj("data", o));
    }

    /** All query, form and JSON parameters of the request as one object. */
    private static JsonObject params(Req r) {
        JsonObject o = new JsonObject();
        for (Map<String, String> m : java.util.Arrays.asList(r.query, r.form)) m.forEach(o::addProperty);
        if (r.json != null) r.json.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }
}
