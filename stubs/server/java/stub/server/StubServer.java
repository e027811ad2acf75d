// A stand-in for the app's servers (config, member, app-catalogue and survey services), for tests
// and the start command. It listens on a free loopback port, loads its catalogue and surveys from
// stubs/server/data and keeps members, verification codes, joined apps and answers in memory.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** The Message a wrong verification code gets; VerifyCodeActivity shows it as it is. */
    public static final String WRONG_CODE_MESSAGE = "کد تایید اشتباه است";

    // error codes the app knows (help/ZalnoriaErrorHandler, help/ServerErrorHandler)
    private static final String MEMBER_NOT_EXISTS = "member_not_exists";
    private static final String MEMBER_JOINED = "member_joined";
    private static final String APPLICATION_NOT_FOUND = "ap1";
    private static final String ROUTE_NOT_FOUND = "6";
    private static final String PERSON_NOT_FOUND = "p1";
    private static final String SURVEY_NOT_FOUND = "su1";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final String base;
    private final byte[] secret = newSecret();

    private final JsonObject config;
    private final List<JsonObject> apps = new ArrayList<>();
    private final Map<String, String> appos = new HashMap<>();        // versionId -> appo XML
    private final List<JsonObject> surveys = new ArrayList<>();

    private final Map<String, JsonObject> members = new LinkedHashMap<>(); // memberId -> MemberInfo
    final Map<String, String> memberByMobile = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();        // mobile -> verification code
    private final List<JsonObject> requestLogs = new ArrayList<>();    // applog/create: RequestSaver's reports
    final Map<String, Set<String>> joined = new HashMap<>();  // memberId -> appIds
    private final Map<String, Set<String>> tests = new HashMap<>();   // memberId -> test versionIds
    private final Map<String, JsonArray> answers = new HashMap<>();   // memberId + " " + surveyId -> answers
    private final Map<String, List<Integer>> searches = new HashMap<>(); // query -> pageIndex of each search
    /** upload/mobileSurvey and PostLocation, with the files and points they keep. */
    public final SurveyRoutes surveyRoutes = new SurveyRoutes(this);
    private final MessageRoutes messages;
    private final AppoRoutes appoRoutes;                                // the appos' own URLs and /fake
    private final ProcessRoutes process;                               // the process service (process.json)

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();

        config = JsonParser.parseString(read("android.json")).getAsJsonObject();
        for (JsonElement e : JsonParser.parseString(read("apps.json")).getAsJsonArray()) {
            JsonObject app = e.getAsJsonObject();
            apps.add(app);
            appos.put(app.get("versionId").getAsString(), read(app.get("appo").getAsString()));
            if (app.has("test")) {
                JsonObject test = app.getAsJsonObject("test");
                appos.put(test.get("versionId").getAsString(), read(test.get("appo").getAsString()));
            }
        }
        for (JsonElement e : JsonParser.parseString(read("surveys.json")).getAsJsonArray()) {
            surveys.add(e.getAsJsonObject());
        }
        for (JsonElement e : JsonParser.parseString(read("members.json")).getAsJsonArray()) {
            JsonObject member = e.getAsJsonObject();
            String memberId = member.get("memberId").getAsString();
            members.put(memberId, member);
            memberByMobile.put(member.get("phoneNumber").getAsString(), memberId);
            joined.put(memberId, new LinkedHashSet<>());
            tests.put(memberId, new LinkedHashSet<>());
        }
        Set<String> addresses = new LinkedHashSet<>();
        for (JsonObject app : apps) {
            // only appos with data of their own: the survey service's paths start with "survey"
            String address = app.get("address").getAsString();
            if (Files.isDirectory(dataDir.resolve("appo").resolve(address))) addresses.add(address);
        }
        appoRoutes = new AppoRoutes(dataDir.resolve("appo"), base, addresses);
        process = new ProcessRoutes(this, read("process.json"));

        messages = new MessageRoutes(this, apps);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on a free loopback port with the data in stubs/server/data (or -Dstub.server.data). */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get(System.getProperty("stub.server.data", "stubs/server/data")));
    }

    /** The start command: {@code StubServer [port]}; runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server listening at " + server.baseUrl());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:PORT/ (with the trailing slash Retrofit wants). */
    public String baseUrl() {
        return base + "/";
    }

    /** The appos' own URLs (data in stubs/server/data/appo) and what was posted to them. */
    public AppoRoutes appoRoutes() {
        return appoRoutes;
    }

    /** The code last sent to this mobile number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The appIds the member with this mobile number has joined (deployed versions). */
    public synchronized List<String> joinedApps(String mobile) {
        String memberId = memberByMobile.get(mobile);
        return memberId == null ? new ArrayList<>() : new ArrayList<>(joined.get(memberId));
    }

    /** The pageIndex of each search for this query, in the order they came. */
    public synchronized List<Integer> searchedPages(String query) {
        return new ArrayList<>(searches.getOrDefault(query, new ArrayList<>()));
    }

    /** The message routes: add a message for a member's app; the deliveries, seens and webhook posts. */
    public MessageRoutes messages() {
        return messages;
    }

    /** Sets the version android.json announces ("number", which the app compares, and versionName). */
    public synchronized void setConfigVersion(String number, int versionCode) {
        config.addProperty("number", number);
        config.addProperty("versionName", number);
        config.addProperty("versionCode", versionCode);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8).replace("${BASE}", base);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
                return;
            }
            if (surveyRoutes.handle(ex, path, method)) return;
            if (messages.handle(ex, path, method)) return;
            if (appoRoutes.handle(ex, path, method)) return;
            if (process.handle(ex, path, method)) return;
            JsonObject body = method.equals("POST") ? body(ex) : null;
            JsonObject answer;
            synchronized (this) {
                if (method.equals("GET") && path.equals("/android.json")) {
                    answer = config.deepCopy();
                } else if (body == null) {
                    answer = null;
                } else {
                    switch (path) {
                        case "/member/register": answer = register(body); break;
                        case "/member/verifyMember": answer = verify(body); break;
                        case "/member/getApps": answer = getApps(ex, body); break;
                        case "/apps/search": answer = search(body); break;
                        case "/member/join": answer = join(ex, body); break;
                        case "/member/addToTest": answer = addToTest(ex, body); break;
                        case "/member/leave": answer = leave(ex, body); break;
                        case "/member/removeFromTest": answer = removeFromTest(ex, body); break;
                        case "/survey/person/get/survey": answer = getSurveys(ex); break;
                        case "/survey/survey/get/answer/android": answer = getSurveyInfo(ex, body); break;
                        case "/survey/survey/answer": answer = answerSurvey(ex, body); break;
                        case "/applog/create": requestLogs.add(body); answer = ok(); break;
                        default: answer = null;
                    }
                }
            }
            if (answer == null) {
                send(ex, 404, notFound());
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail(e.toString()));
        } finally {
            ex.close();
        }
    }

    // member/register: body RegisterInfo -> MemberResult (no token yet); a repeat makes a new code
    private JsonObject register(JsonObject info) {
        String mobile = str(info, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            JsonObject answer = refuse("4");
            answer.addProperty("Message", "شماره موبایل وارد نشده است");
            return answer;
        }
        String memberId = memberByMobile.get(mobile);
        JsonObject member = memberId == null ? new JsonObject() : members.get(memberId);
        if (memberId == null) {
            memberId = hex(12);
            member.addProperty("memberId", memberId);
            member.addProperty("phoneNumber", mobile);
            member.addProperty("Karmand", false);
            members.put(memberId, member);
            memberByMobile.put(mobile, memberId);
            joined.put(memberId, new LinkedHashSet<>());
            tests.put(memberId, new LinkedHashSet<>());
        }
        String[][] fields = {{"fullname", "fullName"}, {"nationalcode", "nationalCode"}, {"email", "email"},
                {"uniqueId", "uniqueId"}, {"deviceInfo", "deviceInfo"}};
        for (String[] field : fields) {
            if (info.has(field[0]) && !info.get(field[0]).isJsonNull()) member.add(field[1], info.get(field[0]));
        }

        String code;
        do {
            // a resent code always differs from the one before
            code = String.format("%04d", RANDOM.nextInt(10000));
        } while (code.equals(codes.get(mobile)));
        codes.put(mobile, code);
        System.out.println("[stub-server] verification code for " + mobile + ": " + code);

        JsonObject answer = ok();
        answer.addProperty("Result", true);
        answer.addProperty("Message", "کد تایید ارسال شد");
        JsonObject res = member.deepCopy();
        res.remove("token");
        answer.add("res", res);
        return answer;
    }

    // member/verifyMember: body {otp, mobile, uniqueId} -> MemberResult with the member and a JWT
    private JsonObject verify(JsonObject body) {
        String mobile = str(body, "mobile");
        String memberId = mobile == null ? null : memberByMobile.get(mobile);
        String code = mobile == null ? null : codes.get(mobile);
        if (memberId == null || code == null || !code.equals(str(body, "otp"))) {
            JsonObject answer = refuse(memberId == null ? MEMBER_NOT_EXISTS : "otp");
            answer.addProperty("Message", WRONG_CODE_MESSAGE);
            return answer;
        }
        codes.remove(mobile);
        JsonObject member = members.get(memberId);
        member.addProperty("token", token(member));
        JsonObject answer = ok();
        answer.addProperty("Result", true);
        answer.add("res", member.deepCopy());
        return answer;
    }

    // member/getApps: body {"apps": "[{appId,versionId},...]"} (the app's deployed appos) ->
    // RetrivedAppObject with every joined app in its current version, every joined test version,
    // and an empty appo for each listed app no longer joined (JoinedAppos deletes those).
    private JsonObject getApps(HttpExchange ex, JsonObject body) {
        String memberId = memberOf(ex);
        if (memberId == null) return fail(MEMBER_NOT_EXISTS);
        Map<String, String> local = new HashMap<>();
        if (str(body, "apps") != null) {
            for (JsonElement e : JsonParser.parseString(str(body, "apps")).getAsJsonArray()) {
                local.put(str(e.getAsJsonObject(), "appId"), str(e.getAsJsonObject(), "versionId"));
            }
        }
        JsonArray res = new JsonArray();
        for (String appId : joined.get(memberId)) {
            res.add(appo(app(appId), false));
        }
        for (String versionId : tests.get(memberId)) {
            res.add(appo(testApp(versionId), true));
        }
        for (Map.Entry<String, String> e : local.entrySet()) {
            if (!joined.get(memberId).contains(e.getKey())) {
                JsonObject gone = new JsonObject();
                gone.addProperty("appId", e.getKey());
                gone.addProperty("versionId", e.getValue());
                gone.addProperty("appo", "");
                gone.addProperty("outputType", "d");
                gone.addProperty("tmode", 0);
                res.add(gone);
            }
        }
        JsonObject answer = ok();
        answer.add("res", res);
        return answer;
    }

    // apps/search/: body {pageIndex (from 1), pageSize, query, access} -> RetrivedSearchObject with
    // the page of apps whose name contains query (ignoring case); an empty query gives the
    // catalogue's default apps, the ones every member gets (PublicDefaultApps joins them)
    private JsonObject search(JsonObject body) {
        String query = str(body, "query") == null ? "" : str(body, "query").toLowerCase();
        int pageIndex = Integer.parseInt(str(body, "pageIndex"));
        int pageSize = Integer.parseInt(str(body, "pageSize"));
        searches.computeIfAbsent(str(body, "query") == null ? "" : str(body, "query"), k -> new ArrayList<>())
                .add(pageIndex);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject app : apps) {
            boolean match = query.isEmpty() ? app.has("default") && app.get("default").getAsBoolean()
                    : app.get("name").getAsString().toLowerCase().contains(query);
            if (match) found.add(app);
        }
        JsonArray res = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < found.size() && i < pageIndex * pageSize; i++) {
            JsonObject app = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("_id", app.get("id").getAsString());
            item.addProperty("name", app.get("name").getAsString());
            item.addProperty("description", app.get("description").getAsString());
            item.addProperty("imageUrl", app.get("imageUrl").getAsString());
            item.addProperty("address", app.get("address").getAsString());
            item.addProperty("isDisabled", false);
            item.addProperty("distance", "");
            res.add(item);
        }
        JsonObject answer = ok();
        answer.add("res", res);
        return answer;
    }

    // member/join: header memberId, body {appAddress} -> RetrivedAppObject with the joined app
    private JsonObject join(HttpExchange ex, JsonObject body) {
        String memberId = memberOf(ex);
        if (memberId == null) return fail(MEMBER_NOT_EXISTS);
        // a bare address as the catalogue holds it, or a link whose first path segment is one
        String address = str(body, "appAddress");
        if (address != null && address.contains("://")) {
            String[] segments = URI.create(address).getPath().split("/");
            address = segments.length > 1 ? segments[1] : "";
        }
        JsonObject app = null;
        for (JsonObject a : apps) {
            if (a.get("address").getAsString().equals(address)) app = a;
        }
        if (app == null) return fail(APPLICATION_NOT_FOUND);
        if (!joined.get(memberId).add(app.get("id").getAsString())) return fail(MEMBER_JOINED);
        return okWith(appo(app, false));
    }

    // member/addToTest: header memberId, body {versionHash} -> RetrivedAppObject with the test version
    private JsonObject addToTest(HttpExchange ex, JsonObject body) {
        String memberId = memberOf(ex);
        if (memberId == null) return fail(MEMBER_NOT_EXISTS);
        for (JsonObject app : apps) {
            if (app.has("test") && str(app.getAsJsonObject("test"), "hash").equals(str(body, "versionHash"))) {
                String versionId = str(app.getAsJsonObject("test"), "versionId");
                if (!tests.get(memberId).add(versionId)) return fail(MEMBER_JOINED);
                return okWith(appo(testApp(versionId), true));
            }
        }
        return fail(APPLICATION_NOT_FOUND);
    }

    // member/leave: header memberId, body {appId} -> RetrivedAppObject with an empty res
    private JsonObject leave(HttpExchange ex, JsonObject body) {
        String memberId = memberOf(ex);
        if (memberId == null) return fail(MEMBER_NOT_EXISTS);
        if (!joined.get(memberId).remove(str(body, "appId"))) return fail(APPLICATION_NOT_FOUND);
        return okWith(null);
    }

    // member/removeFromTest: header memberId, body {versionId} -> RetrivedAppObject with an empty res
    private JsonObject removeFromTest(HttpExchange ex, JsonObject body) {
        String memberId = memberOf(ex);
        if (memberId == null) return fail(MEMBER_NOT_EXISTS);
        if (!tests.get(memberId).remove(str(body, "versionId"))) return fail(APPLICATION_NOT_FOUND);
        return okWith(null);
    }

    // survey/person/get/survey: headers memberId, mobileNumber -> Surveys {result: {surveys}}, every
    // survey of surveys.json with the member's answers counted in
    private JsonObject getSurveys(HttpExchange ex) {
        String memberId = surveyMember(ex);
        if (memberId == null) return refuseTax(PERSON_NOT_FOUND);
        JsonArray list = new JsonArray();
        for (JsonObject survey : surveys) {
            list.add(survey(survey, answersOf(memberId, str(survey, "_id"))));
        }
        JsonObject result = new JsonObject();
        result.add("surveys", list);
        return okTax(result);
    }

    // survey/survey/get/answer/android: headers memberId, mobileNumber, body {surveyId} ->
    // SurveyInfo {result: {survey, answers}}
    private JsonObject getSurveyInfo(HttpExchange ex, JsonObject body) {
        String memberId = surveyMember(ex);
        if (memberId == null) return refuseTax(PERSON_NOT_FOUND);
        JsonObject survey = surveyById(str(body, "surveyId"));
        if (survey == null) return refuseTax(SURVEY_NOT_FOUND);
        JsonArray given = answersOf(memberId, str(survey, "_id"));
        JsonObject result = new JsonObject();
        result.add("answers", given.deepCopy());
        result.add("survey", survey(survey, given));
        return okTax(result);
    }

    // survey/survey/answer: headers memberId, mobileNumber, body SurveyAnswerRequest ->
    // SurveyAnswerResult; the answers replace the member's earlier answers to the same questions
    private JsonObject answerSurvey(HttpExchange ex, JsonObject body) {
        String memberId = surveyMember(ex);
        if (memberId == null) return refuseTax(PERSON_NOT_FOUND);
        JsonObject survey = surveyById(str(body, "surveyId"));
        if (survey == null) return refuseTax(SURVEY_NOT_FOUND);
        String mobileNumber = ex.getRequestHeaders().getFirst("mobileNumber");
        keepAnswers(memberId, str(survey, "_id"), body, (saved, sent) -> {
            saved.addProperty("personId", memberId);
            if (sent.has("location")) saved.add("location", sent.get("location"));
            JsonObject mobile = new JsonObject();
            mobile.addProperty("memberId", memberId);
            mobile.addProperty("mobileNumber", mobileNumber);
            saved.add("mobile", mobile);
        });
        JsonObject answer = okTax(new JsonObject());
        answer.addProperty("message", "پاسخ شما ثبت شد");
        return answer;
    }

    private void image(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("images").resolve(name).normalize();
        if (!file.startsWith(dataDir.resolve("images")) || !Files.isRegularFile(file)) {
            send(ex, 404, notFound());
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    /** The member named by the memberId header, or by a token (ours) in Authorization or token. */
    String memberOf(HttpExchange ex) {
        String memberId = ex.getRequestHeaders().getFirst("memberId");
        if (memberId != null && members.containsKey(memberId)) return memberId;
        for (String header : new String[]{"Authorization", "token"}) {
            String token = ex.getRequestHeaders().getFirst(header);
            if (token == null) continue;
            JsonObject claims = claims(secret, token);
            if (claims != null && members.containsKey(str(claims, "memberId"))) return str(claims, "memberId");
        }
        return null;
    }

    /** For SurveyRoutes: the member the request names (as for the survey calls), or null. */
    synchronized String member(HttpExchange ex) {
        return surveyMember(ex);
    }

    /** For SurveyRoutes: the member's phoneNumber, or null for an unknown member. */
    synchronized String phoneNumber(String memberId) {
        return memberId == null || !members.containsKey(memberId) ? null : str(members.get(memberId), "phoneNumber");
    }

    /** The member named by the memberId header, or by the mobileNumber header (local form, 09...). */
    private String surveyMember(HttpExchange ex) {
        String memberId = memberOf(ex);
        if (memberId != null) return memberId;
        String mobile = ex.getRequestHeaders().getFirst("mobileNumber");
        for (JsonObject member : members.values()) {
            if (str(member, "phoneNumber").replaceFirst("^98", "0").equals(mobile)) return str(member, "memberId");
        }
        return null;
    }

    JsonObject surveyById(String surveyId) {
        for (JsonObject survey : surveys) {
            if (str(survey, "_id").equals(surveyId)) return survey;
        }
        return null;
    }

    JsonArray answersOf(String memberId, String surveyId) {
        return answers.computeIfAbsent(memberId + " " + surveyId, k -> new JsonArray());
    }

    /**
     * Keeps the answers a SurveyAnswerRequest sends in place of the person's earlier answers to the
     * same questions; each saved answer gets the fields the app reads back, and then its own.
     */
    void keepAnswers(String personId, String surveyId, JsonObject request, BiConsumer<JsonObject, JsonObject> own) {
        JsonArray sent = request.has("answers") ? request.getAsJsonArray("answers") : new JsonArray();
        Set<String> questions = new HashSet<>();
        for (JsonElement e : sent) questions.add(str(e.getAsJsonObject(), "questionId"));
        JsonArray given = answersOf(personId, surveyId);
        for (int i = given.size() - 1; i >= 0; i--) {
            if (questions.contains(str(given.get(i).getAsJsonObject(), "questionId"))) given.remove(i);
        }
        for (JsonElement e : sent) {
            JsonObject a = e.getAsJsonObject();
            JsonObject saved = new JsonObject();
            saved.addProperty("_id", hex(12));
            saved.addProperty("surveyId", surveyId);
            saved.addProperty("questionId", str(a, "questionId"));
            saved.addProperty("choiceId", str(a, "choiceId"));
            saved.addProperty("choiceExplain", str(a, "explain"));
            saved.addProperty("explain", str(a, "description"));
            saved.addProperty("text", str(a, "text"));
            saved.add("images", a.has("images") ? a.get("images") : new JsonArray());
            saved.addProperty("creationDate", Instant.now().toString());
            own.accept(saved, a);
            given.add(saved);
        }
    }

    // one Survey as the app reads it: the counts, each question's groupId, and the member's answers
    // as selected choices with their explanations, a question's text answer, explanation (of an
    // explainable question), photos and location (answered questions become read-only)
    static JsonObject survey(JsonObject data, JsonArray given) {
        JsonObject survey = data.deepCopy();
        int total = 0;
        int required = 0;
        int answered = 0;
        for (JsonElement g : survey.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray questions = group.getAsJsonArray("questions");
            int answeredInGroup = 0;
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject();
                question.addProperty("groupId", str(group, "id"));
                boolean done = false;
                for (JsonElement a : given) {
                    JsonObject answer = a.getAsJsonObject();
                    if (!str(question, "id").equals(str(answer, "questionId"))) continue;
                    for (JsonElement c : question.getAsJsonArray("choices")) {
                        JsonObject choice = c.getAsJsonObject();
                        if (str(choice, "id").equals(str(answer, "choiceId"))) {
                            choice.addProperty("selected", true);
                            choice.addProperty("explain", str(answer, "choiceExplain"));
                            done = true;
                        }
                    }
                    if (str(answer, "text") != null && !str(answer, "text").isEmpty()) {
                        question.addProperty("answer", str(answer, "text"));
                        done = true;
                    }
                    if (question.get("explainable").getAsBoolean() && str(answer, "explain") != null) {
                        question.addProperty("explain", str(answer, "explain"));
                    }
                    if (answer.get("images").isJsonArray() && answer.getAsJsonArray("images").size() > 0) {
                        question.add("images", answer.get("images").deepCopy());
                    }
                    if (answer.has("location") && answer.get("location").isJsonObject()) {
                        JsonArray point = answer.getAsJsonObject("location").getAsJsonArray("coordinates");
                        question.addProperty("latitude", point.get(0).getAsString());
                        question.addProperty("longitude", point.get(1).getAsString());
                    }
                }
                question.addProperty("answered", done);
                question.addProperty("readOnly", done);
                if (done) answeredInGroup++;
                if (question.has("requireQuestion") && question.get("requireQuestion").getAsBoolean()) required++;
            }
            group.addProperty("count", questions.size());
            group.addProperty("answeredQuestions", answeredInGroup);
            total += questions.size();
            answered += answeredInGroup;
        }
        survey.addProperty("totalQuestions", total);
        survey.addProperty("totalRequireQuestions", required);
        survey.addProperty("totalAnswers", answered);
        return survey;
    }

    JsonObject app(String appId) {
        for (JsonObject app : apps) {
            if (app.get("id").getAsString().equals(appId)) return app;
        }
        return null;
    }

    private JsonObject testApp(String versionId) {
        for (JsonObject app : apps) {
            if (app.has("test") && str(app.getAsJsonObject("test"), "versionId").equals(versionId)) return app;
        }
        return null;
    }

    // one RetrivedAppObject.AppoObject; the appo XML goes XML-escaped (JoinedAppos unescapes it)
    private JsonObject appo(JsonObject app, boolean test) {
        String versionId = test ? str(app.getAsJsonObject("test"), "versionId") : str(app, "versionId");
        JsonObject o = new JsonObject();
        o.addProperty("appId", str(app, "id"));
        o.addProperty("versionId", versionId);
        o.addProperty("appo", appos.get(versionId).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;"));
        o.addProperty("outputType", test ? "t" : "d");
        o.addProperty("tmode", test ? 1 : 0);
        return o;
    }

    // an HS256 JWT; the app reads the memberId claim (help/JWTSettings)
    private String token(JsonObject member) {
        JsonObject claims = new JsonObject();
        claims.addProperty("memberId", str(member, "memberId"));
        claims.addProperty("phoneNumber", str(member, "phoneNumber"));
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        return jwt(secret, claims);
    }

    // the helpers the routes share (ProcessRoutes, MessageRoutes, SurveyRoutes, AppoRoutes)

    /** A new random key for {@link #jwt} and {@link #claims}. */
    static byte[] newSecret() {
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        return secret;
    }

    /** An HS256 JWT of these claims, signed with this secret. */
    static String jwt(byte[] secret, JsonObject claims) {
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + sign(secret, unsigned);
    }

    /** The claims of a JWT ("Bearer " in front or not) signed with this secret; null for none or a forged one. */
    static JsonObject claims(byte[] secret, String token) {
        if (token == null) return null;
        String[] parts = token.replaceFirst("^Bearer ", "").split("\\.");
        if (parts.length != 3 || !parts[2].equals(sign(secret, parts[0] + "." + parts[1]))) return null;
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The HMAC-SHA256 of the text with this secret, base64url without padding. */
    static String sign(byte[] secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return b64(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** So many random bytes in hex (an id). */
    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The string at key, or null where o or the value is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The request body as UTF-8 text. */
    static String text(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request body as a JSON object; an empty one for a blank body. */
    static JsonObject body(HttpExchange ex) throws IOException {
        String text = text(ex);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** {ok: "1"} */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", "1");
        return o;
    }

    private static JsonObject okWith(JsonObject appo) {
        JsonObject o = ok();
        JsonArray res = new JsonArray();
        if (appo != null) res.add(appo);
        o.add("res", res);
        return o;
    }

    /** {ok: "0", err, res: []} */
    static JsonObject fail(String err) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", "0");
        o.addProperty("err", err);
        o.add("res", new JsonArray());
        return o;
    }

    // an unknown path: the ok/err pair and the success/errorCode pair of TaxResult answers
    private static JsonObject notFound() {
        JsonObject o = fail(ROUTE_NOT_FOUND);
        o.addProperty("success", false);
        o.addProperty("errorCode", ROUTE_NOT_FOUND);
        return o;
    }

    // a TaxResult answer (Surveys, SurveyInfo, SurveyAnswerResult, ImageUploadResult)
    static JsonObject okTax(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("time", Instant.now().toString());
        o.addProperty("success", true);
        o.add("result", result);
        return o;
    }

    static JsonObject refuseTax(String errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("time", Instant.now().toString());
        o.addProperty("success", false);
        o.addProperty("errorCode", errorCode);
        return o;
    }

    // a MemberResult error: res there is one MemberInfo, so it is left out
    private static JsonObject refuse(String err) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", false);
        o.addProperty("ok", "0");
        o.addProperty("err", err);
        return o;
    }

    static void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json", GSON.toJson(answer));
    }

    /** Answers with the text as this type (e.g. "text/html"), in UTF-8. */
    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with these bytes as this content type. */
    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
