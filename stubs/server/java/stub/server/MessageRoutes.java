// The stand-in's message routes (part of StubServer): notifications/get, sendDeliveries and
// sendSeens of the member server, and the appos' webhooks (hooks/<address>). The messages of an
// app come from its data file (apps.json "messages") and from what a test adds for one member;
// deliveries, seens and the webhooks' posts are kept in memory.
package stub.server;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageRoutes {

    private static final Pattern WEBHOOK = Pattern.compile("webHookUrl=\"([^\"]*)\"");

    private final StubServer server;
    private final List<JsonObject> messages = new ArrayList<>();            // {_id, appId, versionId, msg, createdAt[, memberId]}
    private final Map<String, List<String>> delivered = new HashMap<>();   // memberId -> notiIds
    private final Map<String, List<String>> seen = new HashMap<>();        // memberId -> notiIds
    private final Map<String, List<String>> hooked = new HashMap<>();      // address -> posted messages
    private final Set<String> hooks = new HashSet<>();                     // the addresses webHookUrls name

    MessageRoutes(StubServer server, List<JsonObject> apps) throws IOException {
        this.server = server;
        for (JsonObject app : apps) {
            Matcher url = WEBHOOK.matcher(server.read(app.get("appo").getAsString()));
            if (url.find() && url.group(1).startsWith(server.baseUrl() + "hooks/")) {
                hooks.add(url.group(1).substring((server.baseUrl() + "hooks/").length()));
            }
            if (!app.has("messages")) continue;
            for (JsonElement e : JsonParser.parseString(server.read(app.get("messages").getAsString())).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                messages.add(message(app, m.get("msg").getAsString(), m.get("createdAt").getAsString(), null));
            }
        }
    }

    /** Answers the request when it is one of these routes; false leaves it to StubServer. */
    boolean handle(HttpExchange ex, String path, String method) throws IOException {
        if (!method.equals("POST")) return false;
        JsonObject answer;
        synchronized (server) {
            if (path.startsWith("/hooks/")) {
                answer = hook(ex, path.substring("/hooks/".length()));
            } else if (path.startsWith("/notifications/")) {
                String memberId = server.memberOf(ex);
                JsonObject body = JsonParser.parseString(text(ex)).getAsJsonObject();
                switch (path) {
                    case "/notifications/get": answer = get(memberId); break;
                    case "/notifications/sendDeliveries": answer = record(memberId, body, delivered); break;
                    case "/notifications/sendSeens": answer = record(memberId, body, seen); break;
                    default: return false;
                }
            } else {
                return false;
            }
        }
        if (answer == null) return false;
        StubServer.send(ex, 200, answer);
        return true;
    }

    /** Adds a message from the app to the member with this mobile number; returns its id. */
    public String addMessage(String mobile, String appId, String msg) {
        synchronized (server) {
            JsonObject message = message(server.app(appId), msg, Instant.now().toString(), server.memberByMobile.get(mobile));
            messages.add(message);
            return message.get("_id").getAsString();
        }
    }

    /** The ids the member with this mobile number reported delivered, in the order they came. */
    public List<String> delivered(String mobile) {
        synchronized (server) {
            return new ArrayList<>(delivered.getOrDefault(server.memberByMobile.get(mobile), new ArrayList<>()));
        }
    }

    /** The ids the member with this mobile number reported seen, in the order they came. */
    public List<String> seen(String mobile) {
        synchronized (server) {
            return new ArrayList<>(seen.getOrDefault(server.memberByMobile.get(mobile), new ArrayList<>()));
        }
    }

    /** The messages posted to the webhook of the app with this address. */
    public List<String> hooked(String address) {
        synchronized (server) {
            return new ArrayList<>(hooked.getOrDefault(address, new ArrayList<>()));
        }
    }

    // notifications/get: body {time}, member from the token -> RetrivedMsgObject with the messages
    // of the member's joined apps not yet delivered to the member
    private JsonObject get(String memberId) {
        if (memberId == null) return fail("member_not_exists");
        JsonArray res = new JsonArray();
        List<String> done = delivered.getOrDefault(memberId, new ArrayList<>());
        for (JsonObject m : messages) {
            boolean to = m.has("memberId") ? m.get("memberId").getAsString().equals(memberId)
                    : server.joined.get(memberId).contains(m.get("appId").getAsString());
            if (to && !done.contains(m.get("_id").getAsString())) {
                JsonObject item = m.deepCopy();
                item.remove("memberId");
                res.add(item);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("time", Instant.now().toString());
        answer.add("res", res);
        return answer;
    }

    // sendDeliveries, sendSeens: body {"notifications": "[{notiId,appId},...]"} -> {ok, res: []};
    // only ids of messages sent to the member are recorded
    private JsonObject record(String memberId, JsonObject body, Map<String, List<String>> into) {
        if (memberId == null) return fail("member_not_exists");
        List<String> ids = into.computeIfAbsent(memberId, k -> new ArrayList<>());
        for (JsonElement e : JsonParser.parseString(body.get("notifications").getAsString()).getAsJsonArray()) {
            String notiId = e.getAsJsonObject().get("notiId").getAsString();
            String appId = e.getAsJsonObject().get("appId").getAsString();
            for (JsonObject m : messages) {
                if (m.get("_id").getAsString().equals(notiId) && m.get("appId").getAsString().equals(appId)
                        && !ids.contains(notiId)) ids.add(notiId);
            }
        }
        JsonObject answer = ok();
        answer.add("res", new JsonArray());
        return answer;
    }

    // hooks/<address>: the webhook of the catalogue app whose webHookUrl names it; body {message}
    private JsonObject hook(HttpExchange ex, String address) throws IOException {
        if (!hooks.contains(address)) return null;
        JsonObject body = JsonParser.parseString(text(ex)).getAsJsonObject();
        hooked.computeIfAbsent(address, k -> new ArrayList<>()).add(body.get("message").getAsString());
        return ok();
    }

    private static JsonObject message(JsonObject app, String msg, String createdAt, String memberId) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        m.addProperty("appId", app.get("id").getAsString());
        m.addProperty("versionId", app.get("versionId").getAsString());
        m.addProperty("msg", msg);
        m.addProperty("createdAt", createdAt);
        if (memberId != null) m.addProperty("memberId", memberId);
        return m;
    }
}
