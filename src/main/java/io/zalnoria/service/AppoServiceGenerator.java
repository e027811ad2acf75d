package io.zalnoria.service;

import android.content.Context;

import com.google.gson.Gson;

import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.RequestSaver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds Retrofit proxies for the calls of one appo. Paths are the appo's own absolute URLs or
 * "/fake" on the member server. Every exchange is written to the request log of that appo.
 */
public class AppoServiceGenerator {

    /**
     * Interceptor order matters. The test-server rewrite runs first, so both the added headers and
     * the logged URL reflect the host the request actually goes to.
     */
    public static <S> S createService(Context context, Class<S> serviceClass, LocalAppo localAppo) {
        OkHttpClient client = MainServiceGenerator.getBaseClient().newBuilder()
                .addInterceptor(new MainServiceGenerator.TestBaseUrlInterceptor(context))
                .addInterceptor(new AppoHeaderInterceptor(localAppo))
                .addInterceptor(new RequestLogInterceptor(context, localAppo))
                .build();
        // Absolute URLs in the service interface override this base; only relative paths such as
        // "/fake" resolve against it.
        return MainServiceGenerator.build(serviceClass, MainServiceGenerator.BASE_URL, client);
    }

    /**
     * Sends the appo's login token as "Authorization: Bearer ..." and its apiKey as "apiKey", each
     * only when the appo has one. The token is read per request, so a later login is picked up.
     */
    static class AppoHeaderInterceptor implements Interceptor {
        private final LocalAppo localAppo;

        AppoHeaderInterceptor(LocalAppo localAppo) {
            this.localAppo = localAppo;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // header() replaces rather than adds, so a value the call itself set for either name
            // is overwritten here.
            if (localAppo.jwtToken != null) {
                builder.header("Authorization", "Bearer " + localAppo.jwtToken);
            }
            if (localAppo.apiKey != null) {
                builder.header("apiKey", localAppo.apiKey);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Records each request with RequestSaver after it ran; a request that failed without a
     * response is recorded with status 0 and the failure is passed on.
     */
    static class RequestLogInterceptor implements Interceptor {
        private final Context context;
        private final LocalAppo localAppo;

        RequestLogInterceptor(Context context, LocalAppo localAppo) {
            this.context = context;
            this.localAppo = localAppo;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                save(request, null);
                throw e;
            }
            // Only the completed exchange is saved here; the response is handed on unchanged after
            // saving.
            save(request, response);
            return response;
        }

        /**
         * Saving must never break the call: any failure while recording is printed and dropped.
         */
        private void save(Request request, Response response) {
            try {
                HttpUrl url = request.url();
                List<String> values = new ArrayList<>();
                // Values line up by index with the names, and a repeated name contributes only its
                // first value. For "?a=1&a=2&b=3" the names give ["a","b"] and the values
                // ["1","3"].
                for (String name : url.queryParameterNames()) {
                    values.add(url.queryParameter(name));
                }
                new RequestSaver(context)
                        .baseUrl(url.host())
                        .requestUrl(url.toString())
                        .method(request.method())
                        .statusCode(response != null ? response.code() : 0)
                        .headers(request.headers().toString())
                        .queryParameterNames(new Gson().toJson(url.queryParameterNames()))
                        .queryParameterValues(new Gson().toJson(values))
                        .localAppo(localAppo)
                        .setOriginalRequest(request)
                        .response(response)
                        .save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
