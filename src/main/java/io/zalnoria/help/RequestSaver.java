/*
 * Collects the details of one HTTP exchange through chained setters, turns them into a Request row
 * and stores it. Setters only fill fields; save calls buildLocalRequest, which reads those fields
 * and obtains the DAO, so all setters must run before save. When the stored status code is not
 * 200, the same record is also posted as JSON from a new background thread.
 */
package io.zalnoria.help;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.zalnoria.app.App;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.RequestDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.Request;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.MainServiceGenerator;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.apache.commons.text.StringEscapeUtils;

public class RequestSaver {
    private static final String TAG = RequestSaver.class.getSimpleName();

    private Context context;

    /**
     * Read with peekBody, so the caller's response body is not consumed by saving it.
     */
    public Response response;
    private String baseUrl;
    private String requestUrl;
    private String method;
    private String parameterNames;
    private String parameterValues;
    private String headers;
    public LocalAppo appo;
    private RequestDao requestDao;
    private Request localRequest;
    private int statusCode;
    private okhttp3.Request originalRequest;

    public RequestSaver(Context context) {
        this.context = context;
    }

    /**
     * Writes a rebuilt copy of the request's body into an okio Buffer and reads it as UTF-8; any
     * exception, such as a request with no body or a null request, returns "".
     */
    private String bodyToString(final okhttp3.Request request) {
        try {
            final okhttp3.Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final Exception e) {
            return "";
        }
    }

    /**
     * Runs on its own thread because execute is a blocking call; the map is built from
     * localRequest, so buildLocalRequest must have run first. memberId and phoneNumber are added
     * only when RegisterInfo parses to a non-null object.
     */
    private void sendRequestToServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("appId", localRequest.appId);
                    params.put("versionId", localRequest.versionId);
                    params.put("scheme", localRequest.requestUrl);
                    params.put("host", localRequest.baseUrl);
                    params.put("url", localRequest.requestUrl);
                    params.put("filename", "");
                    params.put("method", localRequest.method);
                    params.put("statusCode", String.valueOf(localRequest.statusCode));
                    params.put("headers", localRequest.headers);
                    params.put("body", localRequest.bodies);
                    params.put("result", localRequest.response);
                    String sharedData = SharedPreference.getString(context, "RegisterInfo", null);
                    MemberResult.MemberInfo memberInfo = new Gson().fromJson(sharedData, MemberResult.MemberInfo.class);
                    if (memberInfo != null) {
                        params.put("memberId", memberInfo.memberId);
                        params.put("phoneNumber", memberInfo.phoneNumber);
                    }
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .addInterceptor(new MainServiceGenerator.TestBaseUrlInterceptor(context))
                            .build();
                    MediaType mediaType = MediaType.parse("application/json");
                    RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));
                    okhttp3.Request request = new okhttp3.Request.Builder()
                            .url("https://logs.example/applog/create")
                            .method("POST", body)
                            .addHeader("authorization", " Bearer " + SharedPreference.getString(App.context, "token", null))
                            .addHeader("Content-Type", "application/json")
                            .build();
                    // The reply is not read; an IOException is printed and the thread ends, with
                    // nothing passed back to the caller.
                    try {
                        client.newCall(request).execute();
                        Log.i(TAG, "sendRequest: " + localRequest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public RequestSaver baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Copies the collected fields into a new Request entity and also sets requestDao, which save
     * needs right after.
     */
    public void buildLocalRequest() {
        requestDao = AppoDatabase.getInstance(context).getRequestDao();

        localRequest = new Request();
        localRequest.baseUrl = baseUrl;
        localRequest.requestUrl = requestUrl;
        localRequest.method = method;
        localRequest.statusCode = statusCode;
        localRequest.queryParameterNames = parameterNames;
        localRequest.queryParameterValues = parameterValues;
        localRequest.headers = headers;
        // appId and versionId stay unset when no LocalAppo was given.
        if (appo != null) {
            localRequest.appId = appo.appId;
            localRequest.versionId = appo.versionId;
        }
        try {
            if (bodyToString(originalRequest) != null) {
                localRequest.bodies = Helper.getPrettyPrinting(bodyToString(originalRequest));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (response != null) {
                // peekBody(Long.MAX_VALUE) copies the whole body; XML entities are unescaped
                // first, then JSON escapes, so "&quot;" and "\"" both become a plain quote before
                // pretty printing.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                localRequest.response = StringEscapeUtils.unescapeXml(responseBody.string());
                localRequest.response = StringEscapeUtils.unescapeJson(localRequest.response);
                localRequest.response = Helper.getPrettyPrinting(localRequest.response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar months are zero-based, hence the +1; fields are not zero-padded, so minute 7
        // appears as "7", and the date and time are separated by two spaces.
        Calendar c = Calendar.getInstance();
        localRequest.createDate = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "  " +
                c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);
    }

    public RequestSaver headers(String headers) {
        this.headers = headers;
        return this;
    }

    public RequestSaver localAppo(LocalAppo localAppo) {
        this.appo = localAppo;
        return this;
    }

    public RequestSaver method(String method) {
        this.method = method;
        return this;
    }

    public RequestSaver queryParameterNames(String queryParameterNames) {
        this.parameterNames = queryParameterNames;
        return this;
    }

    public RequestSaver queryParameterValues(String queryParameterValues) {
        this.parameterValues = queryParameterValues;
        return this;
    }

    public RequestSaver requestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public RequestSaver response(Response response) {
        this.response = response;
        return this;
    }

    /**
     * Every record is inserted locally; only a status other than 200 is also posted, so 201, 304
     * or an unset status of 0 are sent too.
     */
    public void save() {
        buildLocalRequest();
        requestDao.insert(localRequest);
        if (localRequest.statusCode != 200)
            sendRequestToServer();
    }

    /**
     * Source of the saved body text; if never set, bodyToString returns "".
     */
    public RequestSaver setOriginalRequest(okhttp3.Request originalRequest) {
        this.originalRequest = originalRequest;
        return this;
    }

    /**
     * Stays 0 when not called, which save treats as a non-200 status.
     */
    public RequestSaver statusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
}
