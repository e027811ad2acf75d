package io.zalnoria.service;

import android.content.Context;

import io.zalnoria.app.App;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit proxies for the app's own backends. Relative paths resolve against the member
 * server; absolute URLs in the interfaces keep their own host unless the test server is on.
 */
public class MainServiceGenerator {

    /**
     * Base of "member/...", "notifications/...", "apps/search/" and "/fake".
     */
    public static final String BASE_URL = "https://member.service.example/";

    /**
     * Base of the process, survey and wallet calls, which all use absolute URLs.
     */
    public static final String EXTERNAL_BASE_URL = "https://process.service.example/";

    /**
     * One client shares its connection pool and threads with every client derived from it.
     */
    private static OkHttpClient baseClient;

    /**
     * Synchronized so two threads creating the first service cannot each build a client with its
     * own pool.
     */
    static synchronized OkHttpClient getBaseClient() {
        if (baseClient == null) {
            baseClient = new OkHttpClient();
        }
        return baseClient;
    }

    /**
     * Every proxy parses with Gson and returns RxJava 2 types. The base URL must end in "/", or
     * Retrofit rejects it when building.
     */
    static <S> S build(Class<S> serviceClass, String baseUrl, OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Member server calls. The stored member token goes along as a Bearer Authorization header.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, BASE_URL);
    }

    /**
     * Same client as createService(Class), with another base for relative paths, e.g. the upload
     * server. A request that already carries an Authorization header keeps its own.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        Context context = App.context;
        // A new client is built on each call, but newBuilder shares the base client's pool and
        // threads, so this stays cheap.
        OkHttpClient client = getBaseClient().newBuilder()
                .addInterceptor(new TestBaseUrlInterceptor(context))
                .addInterceptor(new MemberTokenInterceptor(context))
                .build();
        return build(serviceClass, baseUrl, client);
    }

    /**
     * Process server calls. Callers pass their own authorization header (the cpay token), so no
     * member token is added.
     */
    public static <S> S createExternalService(Class<S> serviceClass) {
        // Only the test rewrite is added here, so a call that passes no authorization header goes
        // out without one.
        OkHttpClient client = getBaseClient().newBuilder()
                .addInterceptor(new TestBaseUrlInterceptor(App.context))
                .build();
        return build(serviceClass, EXTERNAL_BASE_URL, client);
    }

    /**
     * Adds "Authorization: Bearer " + the "token" preference when a token is stored and the
     * request has no Authorization header yet.
     */
    static class MemberTokenInterceptor implements Interceptor {
        private final Context context;

        MemberTokenInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The token is read per request, so logging in or out changes later calls made through
            // proxies that were already built.
            String token = SharedPreference.getString(context, SharedKeys.SAVE_TOKEN, null);
            if (token != null && request.header("Authorization") == null) {
                request = request.newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Sends every request to the test server while the boolean preference "StateTestBaseUrl" is
     * true: scheme, host and port come from the string preference "TestBaseUrl" (e.g.
     * "http://192.168.1.5:8080/"), path and query stay as built. Both preferences are read on
     * each request, so a change applies to proxies already made. Both generators add it.
     */
    public static class TestBaseUrlInterceptor implements Interceptor {
        private final Context context;

        public TestBaseUrlInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (SharedPreference.getBoolean(context, SharedKeys.STATE_TEST_BASE_URL, false)) {
                // An empty or unparsable address leaves the request on its own host.
                HttpUrl testBase = HttpUrl.parse(SharedPreference.getString(context, SharedKeys.TEST_BASE_URL, ""));
                if (testBase != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(testBase.scheme())
                            .host(testBase.host())
                            .port(testBase.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
