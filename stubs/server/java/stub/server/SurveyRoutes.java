// Part of the stand-in for the app's servers (StubServer): the upload server's
// upload/mobileSurvey, which takes a survey photo as the multipart part "file" from a member and
// keeps it, and its file/<name>, which gives it back to that member; and the member server's
// PostLocation, which keeps the points the location tracker posts. Both keep what they get in memory.
package stub.server;

import static stub.server.StubServer.body;
import static stub.server.StubServer.okTax;
import static stub.server.StubServer.refuseTax;
import static stub.server.StubServer.send;
import static stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SurveyRoutes {

    // error codes the app knows (help/ServerErrorHandler, help/ZalnoriaErrorHandler)
    private static final String INVALID_TOKEN = "2";
    private static final String MEMBER_NOT_EXISTS = "member_not_exists";

    private final StubServer server;
    private final Map<String, byte[]> files = new LinkedHashMap<>();   // upload id -> the file's bytes
    private final Map<String, String> owners = new LinkedHashMap<>();  // upload id -> memberId
    private final List<JsonObject> points = new ArrayList<>();         // PostLocation bodies, as posted

    SurveyRoutes(StubServer server) {
        this.server = server;
    }

    /** The bytes of the file uploaded under this id, or null. */
    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    /** The ids of the files this member uploaded, in the order they came. */
    public synchronized List<String> uploads(String memberId) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : owners.entrySet()) {
            if (e.getValue().equals(memberId)) ids.add(e.getKey());
        }
        return ids;
    }

    /** The points posted for this member (Lat, Long, Mobile, UserId), in the order they came. */
    public synchronized List<JsonObject> points(String memberId) {
        List<JsonObject> posted = new ArrayList<>();
        for (JsonObject p : points) {
            if (memberId.equals(str(p, "UserId"))) posted.add(p.deepCopy());
        }
        return posted;
    }

    /** Answers the request and returns true when its path is one of these routes. */
    boolean handle(HttpExchange ex, String path, String method) throws IOException {
        if (method.equals("GET") && path.startsWith("/file/")) {
            file(ex, path.substring("/file/".length()));
            return true;
        }
        if (!method.equals("POST")) return false;
        JsonObject answer;
        if (path.equals("/upload/mobileSurvey")) {
            answer = upload(ex);
        } else if (path.equals("/PostLocation")) {
            answer = postLocation(ex);
        } else {
            return false;
        }
        send(ex, 200, answer);
        return true;
    }

    // upload/mobileSurvey: header Authorization (the member's token), multipart part "file" ->
    // ImageUploadResult {result: [{_id, filename, originalfilename, fileSizeKB, serviceName}]}
    private JsonObject upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String memberId = server.member(ex);
        if (memberId == null) return refuseTax(INVALID_TOKEN);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) return refuseTax("file");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        // one char per byte, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String headers = part.substring(0, head);
            int name = headers.indexOf("filename=\"");
            String original = name < 0 ? "file" : headers.substring(name + 10, headers.indexOf('"', name + 10));
            // the part's data ends with the CRLF before the next boundary
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            synchronized (this) {
                files.put(id, data);
                owners.put(id, memberId);
            }
            JsonObject file = new JsonObject();
            file.addProperty("_id", id);
            file.addProperty("filename", id + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ""));
            file.addProperty("originalfilename", original);
            file.addProperty("fileSizeKB", data.length / 1024.0);
            file.addProperty("serviceName", "mobileSurvey");
            JsonArray result = new JsonArray();
            result.add(file);
            return okTax(result);
        }
        return refuseTax("file");
    }

    // file/<filename>: header Authorization (the member's token) -> the bytes upload/mobileSurvey
    // kept under the name's id, for the member who sent them
    private void file(HttpExchange ex, String name) throws IOException {
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        String memberId = server.member(ex);
        byte[] data;
        synchronized (this) {
            data = memberId != null && memberId.equals(owners.get(id)) ? files.get(id) : null;
        }
        if (data == null) {
            send(ex, memberId == null ? 401 : 404, memberId == null ? refuseTax(INVALID_TOKEN) : refuseTax("file"));
        } else {
            send(ex, 200, "image/jpeg", data);
        }
    }

    // PostLocation: body IntervalRequestTracker {Lat, Long, Mobile, UserId} -> {ok}; the point is
    // kept when UserId and Mobile name one member
    private JsonObject postLocation(HttpExchange ex) throws IOException {
        JsonObject point = body(ex);
        String phone = server.phoneNumber(str(point, "UserId"));
        JsonObject answer = new JsonObject();
        if (phone == null || !phone.equals(str(point, "Mobile")) || str(point, "Lat") == null || str(point, "Long") == null) {
            answer.addProperty("ok", "0");
            answer.addProperty("err", MEMBER_NOT_EXISTS);
            return answer;
        }
        point.addProperty("time", Instant.now().toString());
        synchronized (this) {
            points.add(point);
        }
        answer.addProperty("ok", "1");
        return answer;
    }
}
