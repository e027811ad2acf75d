// A stand-in for the app's process service (user and app login, task lists, processes,
// transitions, history and progress, task surveys, wallet customers, accounts and transactions),
// part of StubServer. Its data comes from stubs/server/data/process.json and is kept in memory,
// changing with what is posted; every api/... call needs the token user/app/login signs.
package stub.server;

import static stub.server.StubServer.body;
import static stub.server.StubServer.hex;
import static stub.server.StubServer.send;
import static stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class ProcessRoutes {

    // error codes the app knows (help/ServerErrorHandler)
    private static final String NO_TOKEN = "1";
    private static final String INVALID_TOKEN = "2";
    private static final String NO_PERMISSION = "3";
    private static final String SCHEMA_VALIDATION_ERROR = "4";
    private static final String APPLICATION_NOT_FOUND = "ap1";
    private static final String USER_NOT_FOUND = "u1";
    private static final String NOT_CORRECT_PASSWORD = "ncp";
    private static final String ORGANIZATION_NOT_FOUND = "or1";
    private static final String TASK_LIST_NOT_FOUND = "tlnf";
    private static final String IMPOSSIBLE_SUBMIT_THIS_ACTION = "ltde";
    private static final String CUSTOMER_NOT_FOUND = "c1";
    private static final String ACCOUNT_NOT_FOUND = "a1";
    private static final String SURVEY_NOT_FOUND = "su1";

    /** How long an app login's token lasts. */
    private static final Duration TOKEN_LIFE = Duration.ofDays(1);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    private final StubServer server;
    private final JsonObject data;
    private final byte[] secret = StubServer.newSecret();

    ProcessRoutes(StubServer server, String json) {
        this.server = server;
        this.data = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Answers the process service's paths; false for any other path. */
    boolean handle(HttpExchange ex, String path, String method) throws IOException {
        if (!method.equals("POST") || !(path.startsWith("/user/") || path.startsWith("/api/"))) return false;
        JsonObject body = body(ex);
        JsonObject answer;
        if (path.equals("/user/login")) {
            answer = userLogin(body);
        } else if (path.equals("/user/app/login")) {
            answer = appLogin(body);
        } else if (path.startsWith("/api/")) {
            JsonObject claims = claims(ex.getRequestHeaders().getFirst("Authorization"));
            if (claims == null) {
                answer = fail(ex.getRequestHeaders().getFirst("Authorization") == null ? NO_TOKEN : INVALID_TOKEN);
            } else {
                answer = api(path.substring("/api".length()), claims, body);
            }
        } else {
            answer = null;
        }
        if (answer == null) return false;
        // refusals of a login come with 200 (the wallet reads their code from the body), those of
        // an api/... call with 401 (token) or 400, the screens reading the envelope from the error body
        int status = answer.get("success").getAsBoolean() || path.startsWith("/user/") ? 200
                : str(answer, "errorCode").equals(NO_TOKEN) || str(answer, "errorCode").equals(INVALID_TOKEN) ? 401 : 400;
        send(ex, status, answer);
        return true;
    }

    private JsonObject api(String path, JsonObject claims, JsonObject body) {
        String userId = str(claims, "id");
        switch (path) {
            case "/tasklist/getTaskListbyUserId": return tasks(body);
            case "/process/getList": return processes(body);
            case "/user/search/fullname/username": return users(body);
            case "/transition/getTransitionFromStateId": return actions(userId, body);
            case "/instance/changeState": return changeState(userId, body);
            case "/ilog/transitionList": return transitionList(body);
            case "/instance/showProgress": return progress(body);
            case "/survey/get/answer/android":
            case "/survey/getSurveyAndAnswerEvaluationAndroidInHead": return taskSurvey(userId, body);
            case "/survey/evaluation/add":
            case "/survey/addAnswerForHead":
            case "/survey/addAnswerForEval": return answerTaskSurvey(userId, body);
            case "/customer/getall": return customers(claims, true);
            case "/customer/getall/disabled": return customers(claims, false);
            case "/customer/status/change": return changeCustomerStatus(claims, body);
            case "/account/getall/customer": return accounts(claims, body);
            case "/wallet/getall/account": return transactions(claims, body);
            default: return null;
        }
    }

    // user/login: {username, password} -> {apps: [{app: {_id}, orgs: [{_id, imgUrl}]}]} to pick an
    // organisation from, or, for a user of no organisation, a token at once
    private synchronized JsonObject userLogin(JsonObject body) {
        JsonObject user = byField("users", "username", str(body, "username"));
        if (user == null) return fail(USER_NOT_FOUND);
        if (!str(user, "password").equals(str(body, "password"))) return fail(NOT_CORRECT_PASSWORD);
        JsonObject result = new JsonObject();
        JsonArray apps = new JsonArray();
        if (user.getAsJsonArray("orgs").size() == 0) {
            addToken(result, user, null);
        } else {
            JsonObject app = new JsonObject();
            JsonObject appId = new JsonObject();
            appId.addProperty("_id", str(data, "appId"));
            app.add("app", appId);
            JsonArray orgs = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("orgs")) {
                JsonObject org = byId("organizations", id.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(org, "_id"));
                o.addProperty("imgUrl", str(org, "imgUrl"));
                orgs.add(o);
            }
            app.add("orgs", orgs);
            apps.add(app);
        }
        result.add("apps", apps);
        return ok(result);
    }

    // user/app/login: {username, password, appId, orgId} -> {token, expiredTime}
    private synchronized JsonObject appLogin(JsonObject body) {
        JsonObject user = byField("users", "username", str(body, "username"));
        if (user == null) return fail(USER_NOT_FOUND);
        if (!str(user, "password").equals(str(body, "password"))) return fail(NOT_CORRECT_PASSWORD);
        if (!str(data, "appId").equals(str(body, "appId"))) return fail(APPLICATION_NOT_FOUND);
        String orgId = str(body, "orgId");
        if (orgId == null || !contains(user.getAsJsonArray("orgs"), orgId)) return fail(ORGANIZATION_NOT_FOUND);
        JsonObject result = new JsonObject();
        addToken(result, user, orgId);
        return ok(result);
    }

    // tasklist/getTaskListbyUserId: GetTaskListByUserIdRequest -> {count, data: [Task]}: the tasks of
    // the listed users in the tab's list (open, done or cancelled) that match every filter set
    private synchronized JsonObject tasks(JsonObject q) {
        boolean done = q.has("isDone") && q.get("isDone").getAsBoolean();
        boolean canceled = q.has("isCanceled") && q.get("isCanceled").getAsBoolean();
        String subject = str(q, "subject") == null ? "" : str(q, "subject").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            JsonObject instance = byId("instances", str(task, "instanceId"));
            boolean taskDone = task.get("isDone").getAsBoolean();
            boolean taskCanceled = task.get("isCanceled").getAsBoolean();
            if (canceled ? !taskCanceled : taskCanceled || taskDone != done) continue;
            if (!listed(q, "userId", str(task, "userId")) || !listed(q, "processId", str(instance, "processId"))) continue;
            if (str(q, "userOwner") != null && !str(q, "userOwner").equals(str(instance, "userOwnerId"))) continue;
            if (!str(instance, "subject").toLowerCase().contains(subject)) continue;
            if (q.has("instanceNo") && !q.get("instanceNo").isJsonNull()
                    && q.get("instanceNo").getAsInt() != instance.get("instanceNo").getAsInt()) continue;
            if (!within(str(task, "creationDate"), str(q, "creationFromDate"), str(q, "creationToDate"))) continue;
            if (!within(str(instance, "instanceDate"), str(q, "instanceDateFrom"), str(q, "instanceDateTo"))) continue;
            found.add(task(task, instance));
        }
        return ok(page(found, q));
    }

    // process/getList: {count, pageNum} -> {count, data: [Process]}
    private synchronized JsonObject processes(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("processes")) list.add(e.deepCopy());
        return ok(page(list, q));
    }

    // user/search/fullname/username: {name} -> {users: [{_id, username, name}]} whose full name or
    // username holds the text
    private synchronized JsonObject users(JsonObject q) {
        String text = str(q, "name") == null ? "" : str(q, "name").toLowerCase();
        JsonArray users = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            String name = fullName(user);
            if (name.toLowerCase().contains(text) || str(user, "username").toLowerCase().contains(text)) {
                JsonObject u = new JsonObject();
                u.addProperty("_id", str(user, "_id"));
                u.addProperty("username", str(user, "username"));
                u.addProperty("name", name);
                users.add(u);
            }
        }
        JsonObject result = new JsonObject();
        result.add("users", users);
        return ok(result);
    }

    // transition/getTransitionFromStateId: {fromStateId, instanceId, taskId} -> [States]: the
    // transitions the user's open task can take from its state
    private synchronized JsonObject actions(String userId, JsonObject q) {
        JsonObject task = byId("tasks", str(q, "taskId"));
        String refused = refuseAction(task, userId, str(q, "fromStateId"));
        if (refused != null) return fail(refused);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("transitions")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "fromStateId").equals(str(task, "stateId"))) continue;
            JsonObject s = new JsonObject();
            s.addProperty("_id", str(t, "_id"));
            s.addProperty("fromStateId", str(t, "fromStateId"));
            s.addProperty("toStateId", str(t, "toStateId"));
            s.addProperty("title", str(t, "title"));
            s.addProperty("enable", true);
            list.add(s);
        }
        return ok(list);
    }

    // instance/changeState: {taskId, transitionId, description, bpminstanceId} -> {}: the task is
    // done (cancelled when the transition ends in a cancel state), the instance moves to the
    // transition's state with a history step, and a state that is not an end gets a new open task
    private synchronized JsonObject changeState(String userId, JsonObject q) {
        JsonObject task = byId("tasks", str(q, "taskId"));
        JsonObject transition = byId("transitions", str(q, "transitionId"));
        String refused = refuseAction(task, userId, transition == null ? null : str(transition, "fromStateId"));
        if (refused != null) return fail(refused);
        JsonObject instance = byId("instances", str(task, "instanceId"));
        if (q.has("bpminstanceId") && !str(instance, "_id").equals(str(q, "bpminstanceId"))) return fail(SCHEMA_VALIDATION_ERROR);
        JsonObject to = byId("states", str(transition, "toStateId"));
        String now = Instant.now().toString();
        JsonArray history = instance.getAsJsonArray("history");
        JsonObject step = new JsonObject();
        step.addProperty("_id", hex(12));
        step.addProperty("transitionId", str(transition, "_id"));
        step.addProperty("userId", userId);
        step.addProperty("description", str(q, "description") == null ? "" : str(q, "description"));
        step.addProperty("startDate", str(history.get(history.size() - 1).getAsJsonObject(), "endDate"));
        step.addProperty("endDate", now);
        history.add(step);
        if (str(to, "type").equals("Cancel")) {
            task.addProperty("isCanceled", true);
        } else {
            task.addProperty("isDone", true);
        }
        if (str(to, "type").equals("Normal")) {
            JsonObject next = new JsonObject();
            next.addProperty("_id", hex(12));
            next.addProperty("instanceId", str(instance, "_id"));
            next.addProperty("userId", userId);
            next.addProperty("stateId", str(to, "_id"));
            next.addProperty("creationDate", now);
            next.addProperty("isDone", false);
            next.addProperty("isCanceled", false);
            data.getAsJsonArray("tasks").add(next);
        }
        return ok(new JsonObject());
    }

    // ilog/transitionList: {instanceId} -> [Transition]: the instance's history, oldest first
    private synchronized JsonObject transitionList(JsonObject q) {
        JsonObject instance = byId("instances", str(q, "instanceId"));
        if (instance == null) return fail(TASK_LIST_NOT_FOUND);
        JsonArray list = new JsonArray();
        for (JsonElement e : instance.getAsJsonArray("history")) {
            JsonObject step = e.getAsJsonObject();
            JsonObject transition = byId("transitions", str(step, "transitionId"));
            JsonObject user = byId("users", str(step, "userId"));
            JsonObject t = new JsonObject();
            t.addProperty("_id", str(step, "_id"));
            t.addProperty("transitionId", str(transition, "_id"));
            t.addProperty("title", str(transition, "title"));
            t.addProperty("description", str(step, "description"));
            t.addProperty("userId", str(user, "_id"));
            t.addProperty("actionUserFirstName", str(user, "firstName"));
            t.addProperty("actionUserLastName", str(user, "lastName"));
            t.addProperty("startDate", str(step, "startDate"));
            t.addProperty("endDate", str(step, "endDate"));
            t.addProperty("stateTitle", str(byId("states", str(transition, "fromStateId")), "title"));
            t.add("durationTime", duration(step));
            list.add(t);
        }
        return ok(list);
    }

    // instance/showProgress: {instanceId} -> [Progress]: each step from state to state, oldest first,
    // and the current state
    private synchronized JsonObject progress(JsonObject q) {
        JsonObject instance = byId("instances", str(q, "instanceId"));
        if (instance == null) return fail(TASK_LIST_NOT_FOUND);
        JsonArray list = new JsonArray();
        for (JsonElement e : instance.getAsJsonArray("history")) {
            JsonObject step = e.getAsJsonObject();
            JsonObject transition = byId("transitions", str(step, "transitionId"));
            JsonObject from = byId("states", str(transition, "fromStateId"));
            JsonObject to = byId("states", str(transition, "toStateId"));
            JsonObject user = byId("users", str(step, "userId"));
            JsonObject p = new JsonObject();
            p.addProperty("description", str(step, "description"));
            p.addProperty("creationDate", str(step, "endDate"));
            p.addProperty("fromStateIsDone", true);
            p.addProperty("fromStateId", str(from, "_id"));
            p.addProperty("fromStateTitle", str(from, "title"));
            p.addProperty("fromStateColor", str(from, "color"));
            p.addProperty("fromStateType", str(from, "type"));
            p.addProperty("toStateId", str(to, "_id"));
            p.addProperty("toStateTitle", str(to, "title"));
            p.addProperty("toStateColor", str(to, "color"));
            p.addProperty("toStateType", str(to, "type"));
            p.addProperty("transitionId", str(transition, "_id"));
            p.addProperty("transitionName", str(transition, "name"));
            p.addProperty("transitiontitle", str(transition, "title"));
            p.addProperty("userActId", str(user, "_id"));
            p.addProperty("userActFirstName", str(user, "firstName"));
            p.addProperty("userActLasttName", str(user, "lastName"));
            p.add("durationTime", duration(step));
            list.add(p);
        }
        // then the current state, pending: the holder draws the last entry's to-state without a
        // transition (a step into an End state draws that state itself)
        JsonObject last = list.get(list.size() - 1).getAsJsonObject();
        if (!str(last, "toStateType").equals("End")) {
            JsonObject current = new JsonObject();
            for (String key : new String[]{"creationDate", "toStateId", "toStateTitle", "toStateColor", "toStateType"}) {
                current.add(key, last.get(key));
            }
            list.add(current);
        }
        return ok(list);
    }

    // survey/get/answer/android and survey/getSurveyAndAnswerEvaluationAndroidInHead: {surveyId,
    // taskId, ...} -> SurveyInfo {survey, answers} from the stand-in's surveys, with the user's answers
    private JsonObject taskSurvey(String userId, JsonObject q) {
        synchronized (server) {
            JsonObject survey = server.surveyById(str(q, "surveyId"));
            if (survey == null) return fail(SURVEY_NOT_FOUND);
            JsonArray given = server.answersOf(userId, str(survey, "_id"));
            JsonObject result = new JsonObject();
            result.add("answers", given.deepCopy());
            result.add("survey", StubServer.survey(survey, given));
            return ok(result);
        }
    }

    // survey/evaluation/add, survey/addAnswerForHead and survey/addAnswerForEval: SurveyAnswerRequest
    // -> {}; the answers replace the user's earlier answers to the same questions
    private JsonObject answerTaskSurvey(String userId, JsonObject q) {
        synchronized (server) {
            JsonObject survey = server.surveyById(str(q, "surveyId"));
            if (survey == null) return fail(SURVEY_NOT_FOUND);
            server.keepAnswers(userId, str(survey, "_id"), q, (saved, sent) -> {
                saved.addProperty("userId", userId);
                saved.addProperty("instanceId", str(q, "instanceId"));
                saved.addProperty("stateId", str(q, "stateId"));
            });
            JsonObject answer = ok(new JsonObject());
            answer.addProperty("message", "پاسخ شما ثبت شد");
            return answer;
        }
    }

    // customer/getall and customer/getall/disabled -> {count, customers, isDeleted}: the customers of
    // the token's organisation that are enabled, or not
    private synchronized JsonObject customers(JsonObject claims, boolean enabled) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "orgId").equals(str(claims, "orgId")) && c.get("isEnable").getAsBoolean() == enabled) {
                list.add(c.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("customers", list);
        result.addProperty("isDeleted", false);
        return ok(result);
    }

    // customer/status/change: {customerId} -> {count, customers: [the customer], isDeleted}: an
    // enabled customer is disabled and a disabled one enabled
    private synchronized JsonObject changeCustomerStatus(JsonObject claims, JsonObject q) {
        JsonObject customer = customer(claims, str(q, "customerId"));
        if (customer == null) return fail(CUSTOMER_NOT_FOUND);
        customer.addProperty("isEnable", !customer.get("isEnable").getAsBoolean());
        JsonObject result = new JsonObject();
        result.addProperty("count", 1);
        JsonArray list = new JsonArray();
        list.add(customer.deepCopy());
        result.add("customers", list);
        result.addProperty("isDeleted", false);
        return ok(result);
    }

    // account/getall/customer: {customerId} -> {accounts, count, customer}
    private synchronized JsonObject accounts(JsonObject claims, JsonObject q) {
        JsonObject customer = customer(claims, str(q, "customerId"));
        if (customer == null) return fail(CUSTOMER_NOT_FOUND);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "customerId").equals(str(customer, "_id"))) list.add(account(e.getAsJsonObject()));
        }
        JsonObject result = new JsonObject();
        result.add("accounts", list);
        result.addProperty("count", list.size());
        result.add("customer", customer.deepCopy());
        return ok(result);
    }

    // wallet/getall/account: {accountId} -> {count, account, transactions}, newest first
    private synchronized JsonObject transactions(JsonObject claims, JsonObject q) {
        JsonObject account = byId("accounts", str(q, "accountId"));
        if (account == null || customer(claims, str(account, "customerId")) == null) return fail(ACCOUNT_NOT_FOUND);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "accountId").equals(str(account, "_id"))) continue;
            JsonObject copy = t.deepCopy();
            copy.addProperty("accountNo", str(account, "accountNo"));
            copy.addProperty("bankAccountNo", str(account, "bankAccountNo"));
            list.add(copy);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("count", newestFirst.size());
        result.add("account", account(account));
        result.add("transactions", newestFirst);
        return ok(result);
    }

    /** Why the user can't act on the task from this state, or null when it can. */
    private static String refuseAction(JsonObject task, String userId, String fromStateId) {
        if (task == null) return TASK_LIST_NOT_FOUND;
        if (!str(task, "userId").equals(userId)) return NO_PERMISSION;
        if (task.get("isDone").getAsBoolean() || task.get("isCanceled").getAsBoolean()
                || !str(task, "stateId").equals(fromStateId)) {
            return IMPOSSIBLE_SUBMIT_THIS_ACTION;
        }
        return null;
    }

    // one Task as the list and TasksItemActivity read it
    private JsonObject task(JsonObject task, JsonObject instance) {
        JsonObject process = byId("processes", str(instance, "processId"));
        JsonObject state = byId("states", str(task, "stateId"));
        JsonObject owner = byId("users", str(instance, "userOwnerId"));
        JsonObject user = byId("users", str(task, "userId"));
        JsonArray history = instance.getAsJsonArray("history");
        JsonObject t = new JsonObject();
        t.addProperty("_id", str(task, "_id"));
        t.addProperty("instanceId", str(instance, "_id"));
        t.addProperty("instanceNo", instance.get("instanceNo").getAsInt());
        t.addProperty("instanceTitle", str(instance, "title"));
        t.addProperty("subject", str(instance, "subject"));
        t.addProperty("body", str(instance, "body"));
        t.addProperty("instanceDate", str(instance, "instanceDate"));
        t.addProperty("instanceChangeDate", str(history.get(history.size() - 1).getAsJsonObject(), "endDate"));
        t.addProperty("deadline", str(instance, "deadline"));
        t.addProperty("stateId", str(state, "_id"));
        t.addProperty("state", str(state, "title"));
        t.addProperty("stateName", str(state, "name"));
        t.addProperty("processId", str(process, "_id"));
        t.addProperty("processTitle", str(process, "title"));
        t.addProperty("userOwnerId", str(owner, "_id"));
        t.addProperty("userOwnerfirstName", str(owner, "firstName"));
        t.addProperty("userOwnerlastName", str(owner, "lastName"));
        t.addProperty("userId", str(user, "_id"));
        t.addProperty("firstName", str(user, "firstName"));
        t.addProperty("lastName", str(user, "lastName"));
        t.addProperty("isDone", task.get("isDone").getAsBoolean());
        t.addProperty("isCanceled", task.get("isCanceled").getAsBoolean());
        if (instance.has("surveyId")) t.addProperty("surveyId", str(instance, "surveyId"));
        return t;
    }

    private JsonObject account(JsonObject account) {
        JsonObject a = account.deepCopy();
        a.addProperty("customerName", str(byId("customers", str(account, "customerId")), "companyName"));
        return a;
    }

    /** The customer of this id in the token's organisation, or null. */
    private JsonObject customer(JsonObject claims, String customerId) {
        JsonObject customer = byId("customers", customerId);
        return customer != null && str(customer, "orgId").equals(str(claims, "orgId")) ? customer : null;
    }

    // {val, time}: the hours a step took
    private static JsonObject duration(JsonObject step) {
        Duration d = Duration.between(Instant.parse(str(step, "startDate")), Instant.parse(str(step, "endDate")));
        JsonObject o = new JsonObject();
        o.addProperty("val", Math.round(d.toMinutes() / 6.0) / 10.0f);
        o.addProperty("time", "hour");
        return o;
    }

    /** Whether the ISO time's day (UTC) lies in [from, to], each "y-M-d" or null for open. */
    private static boolean within(String iso, String from, String to) {
        LocalDate day = Instant.parse(iso).atZone(ZoneOffset.UTC).toLocalDate();
        return (from == null || !day.isBefore(LocalDate.parse(from, DAY)))
                && (to == null || !day.isAfter(LocalDate.parse(to, DAY)));
    }

    /** Whether the request's list under key, when given and not empty, holds the value. */
    private static boolean listed(JsonObject q, String key, String value) {
        if (!q.has(key) || q.get(key).isJsonNull() || q.getAsJsonArray(key).size() == 0) return true;
        return contains(q.getAsJsonArray(key), value);
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (!e.isJsonNull() && e.getAsString().equals(value)) return true;
        }
        return false;
    }

    // {count, data}: the page pageNum (from 0) of count items; a count of 0 gives them all
    private static JsonObject page(JsonArray all, JsonObject q) {
        int count = q.has("count") ? q.get("count").getAsInt() : 0;
        int pageNum = q.has("pageNum") ? q.get("pageNum").getAsInt() : 0;
        JsonArray data = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (count == 0 || i >= pageNum * count && i < (pageNum + 1) * count) data.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("data", data);
        return result;
    }

    private JsonObject byId(String list, String id) {
        return byField(list, "_id", id);
    }

    private JsonObject byField(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String fullName(JsonObject user) {
        return str(user, "firstName") + " " + str(user, "lastName");
    }

    // an HS256 JWT with the user's id (the "id" claim the screens read), organisation and expiry,
    // and the expiry as the screens parse it: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private void addToken(JsonObject result, JsonObject user, String orgId) {
        Instant expiry = Instant.now().plus(TOKEN_LIFE);
        JsonObject claims = new JsonObject();
        claims.addProperty("id", str(user, "_id"));
        claims.addProperty("username", str(user, "username"));
        claims.addProperty("appId", str(data, "appId"));
        if (orgId != null) claims.addProperty("orgId", orgId);
        claims.addProperty("exp", expiry.getEpochSecond());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        result.addProperty("token", "Bearer " + StubServer.jwt(secret, claims));
        result.addProperty("expiredTime", format.format(Date.from(expiry)));
    }

    /** The claims of a token of ours ("Bearer ..."), or null when it is missing, forged or expired. */
    private JsonObject claims(String header) {
        JsonObject claims = StubServer.claims(secret, header);
        return claims != null && claims.get("exp").getAsLong() > Instant.now().getEpochSecond() ? claims : null;
    }

    // the process service's envelope {time, success, message, errorCode, result}
    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("time", Instant.now().toString());
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(String errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("time", Instant.now().toString());
        o.addProperty("success", false);
        o.addProperty("message", "");
        o.addProperty("errorCode", errorCode);
        return o;
    }
}
