// Stand-in for the Mapbox Maps SDK's Mapbox entry point (its map renderer can't run under
// Robolectric): it keeps the application context that the app's callers read back.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private Mapbox(Context context) {
        this.context = context;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        // a new application (each test's, under Robolectric) replaces the one kept before
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Mapbox(context.getApplicationContext());
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return instance.context;
    }
}
