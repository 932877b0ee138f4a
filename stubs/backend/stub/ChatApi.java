package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stub.ShopServer.*;

/**
 * One conversation per user (data.json's chat section). It starts with the bot's greeting and
 * its option buttons; a bot answer (bot_answer_id / bot_answer_text) gets the bot's next message
 * or, without one, opens a dialog with the expert, as does the first plain message (conv_id > 0,
 * the expert greets). close_chat_with_rating closes the open dialog (conv_id back to 0).
 * get_messages pages newest first: page 1 is the latest page_size messages, in time order.
 * expertSays lets a test (or a start script) play the expert, e.g. send streamLink(room) to
 * invite the user to the video stream.
 */
public final class ChatApi {

    private ChatApi() {
    }

    static void routes(ShopServer s) {
        Store st = s.store();
        s.post("api/chat/get_messages", r -> page(st, r.user, r.has("page") ? Math.max(1, r.l("page")) : 1));
        s.post("api/chat/get_options", r -> {
            JsonObject options = st.object("chat").getAsJsonObject("options");
            if (!options.has(r.s("select_params"))) throw fail(404, "Нет вариантов для «" + r.s("select_params") + "»");
            return obj("data", options.get(r.s("select_params")));
        });
        s.post("api/chat/create_message", r -> create(st, r));
        s.post("api/chat/create_message_with_attachment", r -> {
            String file = r.s("file");
            if (file.isEmpty()) return refuse(E_INVALID, "Файл не передан");
            boolean opening = conv(r.user) == 0;
            if (opening) r.user.extra.addProperty("conv_id", st.nextId());
            JsonObject m = user(st, r.user, "");
            m.addProperty("type", "image");
            m.addProperty("attached_file", file.startsWith("data:") || file.startsWith("http") ? file : "data:image/jpeg;base64," + file);
            if (opening) expertGreets(st, r.user);
            return ok(obj("conv_id", conv(r.user), "data", m));
        });
        s.get("api/chat/close_chat_with_rating", r -> {
            long conv = conv(r.user);
            if (conv == 0 || r.l("dialog_id") != conv) return refuse(E_NOT_FOUND, "Диалог уже закрыт");
            r.user.list("chat_ratings").add(obj("dialog_id", conv, "grade", r.s("grade"), "opinion", r.s("opinion"), "time", Store.now()));
            add(st, r.user, "system_end", st.object("chat").get("closed_text").getAsString());
            r.user.extra.addProperty("conv_id", 0);
            return ok();
        });
    }

    /** MessageResponse: one page of the conversation. */
    private static JsonObject page(Store st, Store.User u, long page) {
        List<JsonObject> all = messages(st, u);
        int size = st.object("chat").get("page_size").getAsInt();
        int total = all.size();
        long last = Math.max(1, (total + size - 1) / size);
        int to = (int) Math.max(0, total - (page - 1) * size);
        int from = (int) Math.max(0, total - page * size);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(all.get(i));
        return ok(obj("display", size, "total", total, "current_page", page, "last_page", last, "data", data,
                "conv_id", conv(u), "action", ""));
    }

    private static JsonObject create(Store st, Req r) {
        Store.User u = r.user;
        String text = r.s("message"), botText = r.s("bot_answer_text");
        if (r.has("bot_answer_id") || !botText.isEmpty()) {
            user(st, u, text.isEmpty() ? botText : text);
            JsonObject answer = st.object("chat").getAsJsonObject("bot_answers").getAsJsonObject(botText);
            if (answer != null) {
                bot(st, u, answer);
            } else if (conv(u) == 0) {
                u.extra.addProperty("conv_id", st.nextId());
                expertGreets(st, u);
            }
            return ok(obj("conv_id", conv(u)));
        }
        if (text.isEmpty()) return refuse(E_INVALID, "Пустое сообщение");
        boolean opening = conv(u) == 0;
        if (opening) u.extra.addProperty("conv_id", st.nextId());
        JsonObject m = user(st, u, text);
        if (opening) expertGreets(st, u);
        return ok(obj("conv_id", conv(u), "data", m));
    }

    private static long conv(Store.User u) {
        return u.extra.has("conv_id") ? u.extra.get("conv_id").getAsLong() : 0;
    }

    private static List<JsonObject> messages(Store st, Store.User u) {
        List<JsonObject> list = u.list("messages");
        if (!u.extra.has("chat_started")) {
            u.extra.addProperty("chat_started", true);
            bot(st, u, st.object("chat").getAsJsonObject("greeting"));
        }
        return list;
    }

    private static JsonObject add(Store st, Store.User u, String cls, String text) {
        messages(st, u);
        JsonObject m = obj("id", st.nextId(), "message", text, "class", cls, "type", "text", "convid", conv(u),
                "time", System.currentTimeMillis() / 1000, "is_read", 1, "is_uread", 0, "plevel", 0);
        u.list("messages").add(m);
        return m;
    }

    private static JsonObject user(Store st, Store.User u, String text) {
        JsonObject m = add(st, u, "user", text);
        m.addProperty("name", (u.firstname + " " + u.surname).trim());
        m.addProperty("user", u.phone);
        return m;
    }

    private static void bot(Store st, Store.User u, JsonObject script) {
        JsonObject m = obj("id", st.nextId(), "message", script.get("message").getAsString(), "class", "bot", "type", "text",
                "convid", conv(u), "time", System.currentTimeMillis() / 1000, "is_read", 1, "is_uread", 0, "plevel", 0,
                "expert_name", st.object("chat").get("bot_name"), "bot_answer_options", script.get("options"),
                "disable_input", false);
        u.list("messages").add(m);
    }

    /** An expert message in the user's open dialog (opened first when there is none). */
    public static JsonObject expertSays(Store st, Store.User u, String text) {
        if (conv(u) == 0) {
            u.extra.addProperty("conv_id", st.nextId());
            expertGreets(st, u);
        }
        JsonObject m = add(st, u, "expert", text);
        for (java.util.Map.Entry<String, JsonElement> e : st.object("chat").getAsJsonObject("expert").entrySet()) m.add(e.getKey(), e.getValue());
        return m;
    }

    /** The expert's invitation to the video stream of a room, as the app reads it (href and data-room-id). */
    public static String streamLink(String roomId) {
        return "<a href=\"https://webrtc.chat-service.example:3000/?room=" + roomId + "\" data-room-id=\"" + roomId
                + "\">Видеосвязь с экспертом</a>";
    }

    private static void expertGreets(Store st, Store.User u) {
        JsonObject chat = st.object("chat");
        add(st, u, "system", chat.get("opened_text").getAsString());
        JsonObject m = add(st, u, "expert", chat.get("expert_greeting").getAsString());
        for (java.util.Map.Entry<String, JsonElement> e : chat.getAsJsonObject("expert").entrySet()) m.add(e.getKey(), e.getValue());
    }
}
