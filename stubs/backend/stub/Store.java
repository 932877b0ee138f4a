package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's state: users by phone (password, profile, per-user collections), tokens,
 * SMS codes sent, one-time codes claimed, and the fixed catalogue read from stub/data.json.
 * The server calls handlers while holding this object's lock.
 */
public final class Store {

    public static final class User {
        public final long id;
        public String phone, password = "", firstname = "", surname = "", photo = "", gender = "",
                birthday = "", cardBonus = "";
        public JsonObject city;
        /** The loyalty programme's terms accepted (bpm_mpl). */
        public boolean bpmMpl;
        /** Flags and settings of the areas, by name. */
        public final JsonObject extra = new JsonObject();
        private final Map<String, List<JsonObject>> lists = new HashMap<>();

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        /** A per-user collection by name ("devices", "requests", ...), created empty. */
        public List<JsonObject> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<String[]> sms = new ArrayList<>();
    private final Map<String, Long> claimed = new HashMap<>();
    private long lastId = 1000;
    boolean verbose;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("stub/data.json is not on the class path");
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- catalogue (data.json)

    public JsonArray array(String section) {
        return data.getAsJsonArray(section);
    }

    public JsonObject object(String section) {
        return data.getAsJsonObject(section);
    }

    /** A text of a section, e.g. text("auth", "sms_code"). */
    public String text(String section, String key) {
        return data.getAsJsonObject(section).get(key).getAsString();
    }

    // ---- users and sessions

    public synchronized long nextId() {
        return ++lastId;
    }

    public User user(String phone) {
        return users.get(digits(phone));
    }

    public User user(long id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    public User createUser(String phone) {
        User u = new User(nextId(), digits(phone));
        users.put(u.phone, u);
        return u;
    }

    /** Moves the user to another phone number. */
    public void changePhone(User u, String phone) {
        users.remove(u.phone);
        u.phone = digits(phone);
        users.put(u.phone, u);
    }

    public void deleteUser(User u) {
        users.remove(u.phone);
        tokens.values().removeIf(x -> x == u);
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void endToken(String token) {
        tokens.remove(token);
    }

    // ---- SMS: codes are data.json's auth.sms_code; every SMS is kept (and printed when run alone)

    public void sms(String phone, String text) {
        sms.add(new String[]{digits(phone), text});
        if (verbose) System.out.println("SMS to " + digits(phone) + ": " + text);
    }

    /** The last SMS sent to the phone, or null. */
    public String lastSms(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) if (sms.get(i)[0].equals(digits(phone))) return sms.get(i)[1];
        return null;
    }

    public void sendOtp(String phone) {
        String code = text("auth", "sms_code");
        otps.put(digits(phone), code);
        sms(phone, "Код подтверждения: " + code);
    }

    /** True when the code is the one last sent to the phone. */
    public boolean checkOtp(String phone, String code) {
        String sent = otps.get(digits(phone));
        return sent != null && sent.equals(code == null ? "" : code.trim());
    }

    public void dropOtp(String phone) {
        otps.remove(digits(phone));
    }

    // ---- one-time codes (activation codes, acts, cards): claimed by one user

    /** The id of the user who claimed the code, or 0. */
    public long claimedBy(String code) {
        Long id = claimed.get(code.toUpperCase());
        return id == null || user(id) == null ? 0 : id;
    }

    public void claim(String code, User u) {
        claimed.put(code.toUpperCase(), u.id);
    }

    public void release(String code) {
        claimed.remove(code.toUpperCase());
    }

    // ---- helpers

    public static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The element whose "id" is id, or null. */
    public static JsonObject byId(Iterable<? extends JsonElement> list, long id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) return o;
        }
        return null;
    }

    /** The element whose string field key equals value (ignoring case), or null. */
    public static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    /** Removes the element whose "id" is id; false when there is none. */
    public static boolean removeById(List<JsonObject> list, long id) {
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsLong() == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
