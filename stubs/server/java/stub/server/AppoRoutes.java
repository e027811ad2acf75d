// The appos' own URLs for the server stand-in: ${BASE}/<address>/<path> of a catalogue appo, also
// reached through /fake?url=<encoded URL>. Data is read from stubs/server/data/appo/<address>/:
//   <path>.json  a GET answer in the shape the app's model reads (${BASE} replaced); its "items"
//                array is paged by the pageindex (from 1) and pagesize query parameters, an empty
//                array past the last page. "requiredLogin": true (left out of the answer) makes it
//                answer 401 without a token from this appo's login.
//   <path>.html  a web page (the appo's bare address is index.html).
//   <path>       a file named with its type (e.g. a.pdf, a.mp4), sent as it is with that type.
//   A .json with "users" ({username: password}) is a login target: a POST of {username, password}
//   gets {"ok":"1","jwt":<HS256 JWT>}, a wrong pair a 401 {"ok":"0","err":<its "err">}.
// Any other POST with a body (a <call> target) is kept (see posted) and answered with what was
// posted plus "count", the number of posts kept at that target so far.
package stub.server;

import static stub.server.StubServer.send;
import static stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppoRoutes {

    private static final Map<String, String> FILE_TYPES = Map.of("pdf", "application/pdf", "mp4", "video/mp4");

    private final Path dataDir;                 // stubs/server/data/appo
    private final String base;
    private final Set<String> addresses;        // the catalogue's appo addresses
    private final byte[] secret = StubServer.newSecret();
    private final Map<String, List<JsonObject>> posts = new HashMap<>(); // "<address>/<path>" -> bodies

    AppoRoutes(Path dataDir, String base, Set<String> addresses) {
        this.dataDir = dataDir;
        this.base = base;
        this.addresses = addresses;
    }

    /** What was posted to the call target "<address>/<path>" (e.g. "recipes/order"), in order. */
    public synchronized List<JsonObject> posted(String target) {
        return new ArrayList<>(posts.getOrDefault(target, new ArrayList<>()));
    }

    /** Answers an appo URL or /fake and returns true; false leaves the request to StubServer. */
    boolean handle(HttpExchange ex, String path, String method) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (path.equals("/fake")) {
            int at = query == null ? -1 : query.startsWith("url=") ? 0 : query.indexOf("&url=") + 1;
            if (at < 0 || !query.startsWith("url=", at)) return false;
            // the rest of the query: an encoded URL, or a raw one whose own query follows
            URI url = URI.create(URLDecoder.decode(query.substring(at + 4), StandardCharsets.UTF_8.name()));
            path = url.getPath() == null ? "" : url.getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            query = url.getRawQuery();
        }
        String[] parts = path.split("/", 3);
        if (parts.length < 2 || !addresses.contains(parts[1])) return false;
        String address = parts[1];
        String name = parts.length > 2 && !parts[2].isEmpty() ? parts[2] : "index";
        String text = StubServer.text(ex);
        JsonObject data = json(address, name);

        if (method.equals("POST") && data != null && data.has("users")) {
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            login(ex, address, data, body);
        } else if (method.equals("POST") && !text.isBlank()) {
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            List<JsonObject> kept;
            synchronized (this) {
                kept = posts.computeIfAbsent(address + "/" + name, k -> new ArrayList<>());
                kept.add(body);
            }
            JsonObject answer = body.deepCopy();
            answer.addProperty("count", String.valueOf(kept.size()));
            send(ex, 200, answer);
        } else if (data != null && !data.has("users")) {
            if (data.has("requiredLogin") && data.remove("requiredLogin").getAsBoolean() && !signedIn(ex, address)) {
                send(ex, 401, refuse("Log in first"));
                return true;
            }
            page(data, query);
            send(ex, 200, data);
        } else if (Files.isRegularFile(file(address, name + ".html"))) {
            send(ex, 200, "text/html", read(file(address, name + ".html")));
        } else if (FILE_TYPES.containsKey(name.substring(name.lastIndexOf('.') + 1))
                && Files.isRegularFile(file(address, name))) {
            send(ex, 200, FILE_TYPES.get(name.substring(name.lastIndexOf('.') + 1)), Files.readAllBytes(file(address, name)));
        } else {
            return false;
        }
        return true;
    }

    private void login(HttpExchange ex, String address, JsonObject data, JsonObject body) throws IOException {
        JsonElement password = data.getAsJsonObject("users").get(str(body, "username"));
        if (password == null || !password.getAsString().equals(str(body, "password"))) {
            send(ex, 401, refuse(data.has("err") ? data.get("err").getAsString() : "Wrong username or password"));
            return;
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("appo", address);
        claims.addProperty("username", str(body, "username"));
        claims.addProperty("iat", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject answer = StubServer.ok();
        answer.addProperty("jwt", StubServer.jwt(secret, claims));
        send(ex, 200, answer);
    }

    // "Authorization: Bearer <jwt>" with a JWT this stand-in signed at this appo's login
    private boolean signedIn(HttpExchange ex, String address) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.startsWith("Bearer ")) return false;
        JsonObject claims = StubServer.claims(secret, token);
        return claims != null && address.equals(str(claims, "appo"));
    }

    // the page of "items" the pageindex (from 1) and pagesize query parameters ask for
    private static void page(JsonObject data, String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(kv[0], kv[1]);
        }
        if (!data.has("items") || !params.containsKey("pageindex") || !params.containsKey("pagesize")) return;
        int size = Integer.parseInt(params.get("pagesize"));
        int from = (Integer.parseInt(params.get("pageindex")) - 1) * size;
        JsonArray items = data.getAsJsonArray("items");
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) page.add(items.get(i));
        data.add("items", page);
    }

    private JsonObject json(String address, String name) throws IOException {
        Path file = file(address, name + ".json");
        return Files.isRegularFile(file) ? JsonParser.parseString(read(file)).getAsJsonObject() : null;
    }

    private Path file(String address, String name) {
        Path dir = dataDir.resolve(address).normalize();
        Path file = dir.resolve(name).normalize();
        return file.startsWith(dir) ? file : dir.resolve("-");
    }

    private String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${BASE}", base);
    }

    private static JsonObject refuse(String err) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", "0");
        o.addProperty("err", err);
        return o;
    }
}
