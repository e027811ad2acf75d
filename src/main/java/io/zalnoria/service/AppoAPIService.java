/*
 * Declares one Retrofit POST whose full address the caller supplies, sending a string map as the
 * request body.
 */
package io.zalnoria.service;

import io.zalnoria.model.MainResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * this interface defiens API methods.
 */
public interface AppoAPIService {
    @POST
    Call<MainResult> sendMessage(@Url String url, @Body HashMap<String, String> jsonList);
}
