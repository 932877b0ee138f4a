package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** One request to the stub server: path variables, query, form or JSON body, the session's user. */
public final class Req {

    public final String method, path, token;
    public final Map<String, String> vars, query, form;
    /** The JSON body, or null. */
    public final JsonObject json;
    /** The user of a valid token, else null. */
    public Store.User user;

    Req(String method, String path, Map<String, String> vars, Map<String, String> query,
        Map<String, String> form, JsonObject json, String token) {
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.query = query;
        this.form = form;
        this.json = json;
        this.token = token;
    }

    /** A parameter from the form, else the JSON body, else the query; null when absent. */
    public String p(String name) {
        if (form.containsKey(name)) return form.get(name);
        if (json != null && json.has(name)) {
            JsonElement e = json.get(name);
            return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(name);
    }

    /** The parameter trimmed, "" when absent. */
    public String s(String name) {
        String v = p(name);
        return v == null ? "" : v.trim();
    }

    public boolean has(String name) {
        return p(name) != null;
    }

    public long l(String name) {
        try {
            return Long.parseLong(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean b(String name) {
        String v = s(name);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    /** The {id} path segment as a number; a non-number answers 404. */
    public long id() {
        try {
            return Long.parseLong(vars.get("id"));
        } catch (NumberFormatException e) {
            throw ShopServer.fail(404, "Не найдено: " + vars.get("id"));
        }
    }
}
