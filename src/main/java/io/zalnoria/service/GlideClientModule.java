package io.zalnoria.service;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide loads URLs through OkHttp with the test-base-URL setting, as the Retrofit generators do.
 * Found through the manifest's "GlideModule" meta-data (no annotation processor here).
 */
public class GlideClientModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The client is derived from the shared base client, so image loads reuse its connection
        // pool. No member or appo headers are added, but the test-server switch applies to image
        // URLs as well.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(MainServiceGenerator.getBaseClient()
                .newBuilder().addInterceptor(new MainServiceGenerator.TestBaseUrlInterceptor(context)).build()));
    }
}
