package io.zalnoria;

import android.app.Application;
import android.content.ComponentName;

import androidx.room.MultiInstanceInvalidationService;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.zalnoria.database.AppoDatabase;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import stub.server.StubServer;

/**
 * Test helper: starts the server stand-in and points the app at it through the two test-base-URL
 * preferences, as a tester would. Room's multi-instance invalidation service has no binder under
 * Robolectric, so it is declared unbindable, and the database singleton, which outlives a test's
 * application, is opened anew on this one.
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareComponentUnbindable(
                new ComponentName(app, MultiInstanceInvalidationService.class));
        AppoDatabase.getNewInstance(app);
        SharedPreference.putBoolean(app, SharedKeys.STATE_TEST_BASE_URL, true);
        SharedPreference.puString(app, SharedKeys.TEST_BASE_URL, server.baseUrl());
    }

    @Override
    protected void after() {
        AppoDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        server.stop();
    }
}
