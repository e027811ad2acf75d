package io.zalnoria;

import android.app.Application;
import android.content.ComponentName;

import androidx.room.MultiInstanceInvalidationService;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.Mapbox;

import java.io.IOException;
import java.util.HashMap;

import io.zalnoria.database.AppoDatabase;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import stub.server.StubServer;

/**
 * Test helper: starts the server stand-in and points the app at it through the two test-base-URL
 * preferences, as a tester would, and has Retrofit deliver answers on the main thread as on a
 * device. Room's multi-instance invalidation service has no binder under
 * Robolectric, so it is declared unbindable, and the database singleton, which outlives a test's
 * application, is opened anew on this one.
 */
public class StubServerRule extends ExternalResource {

    static {
        // Retrofit tells a device by this name and then answers on the main thread, as the
        // screens expect; on a plain JVM it would answer on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // The server starts first, since its base URL goes into the preferences below.
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareComponentUnbindable(
                new ComponentName(app, MultiInstanceInvalidationService.class));
        // This must run before any screen opens the database, so the singleton belongs to this
        // test's application.
        AppoDatabase.getNewInstance(app);
        // Mapbox keeps the first application it is given, an earlier test's; the list fragments read it
        ReflectionHelpers.setStaticField(Mapbox.class, "instance", null);
        // The list fragments only need an instance to exist, so no access token is given.
        Mapbox.getInstance(app, null);
        // so does Glide, whose client reads that application's test-base-URL preferences
        Glide.tearDown();
        // Both are set: the flag that turns the test URL on and the URL itself.
        SharedPreference.putBoolean(app, SharedKeys.STATE_TEST_BASE_URL, true);
        SharedPreference.puString(app, SharedKeys.TEST_BASE_URL, server.baseUrl());
    }

    /** A member registered and verified on the server, stored as VerifyCodeActivity stores it. */
    public MemberResult.MemberInfo registerMember(String mobile) throws IOException {
        APIService api = MainServiceGenerator.createService(APIService.class);
        RegisterInfo info = new RegisterInfo();
        info.fullname = "Test member";
        info.mobile = mobile;
        // The register answer is not checked; the code it makes the server send is read back just
        // below.
        api.sendRegisterInfo("member/register", info).execute();
        HashMap<String, String> verify = new HashMap<>();
        verify.put("otp", server.lastCode(mobile));
        verify.put("mobile", mobile);
        // res holds the member with its token. If verification fails, body() is null and the test
        // stops here.
        MemberResult.MemberInfo member = api.sendVerifyCode("member/verifyMember", null, verify).execute().body().res;
        Application app = RuntimeEnvironment.getApplication();
        SharedPreference.puString(app, "RegisterInfo", new Gson().toJson(member));
        SharedPreference.puString(app, "token", member.token);
        return member;
    }

    /** The member joins the appos at these addresses on the server, as a scan or search would. */
    public void join(MemberResult.MemberInfo member, String... addresses) throws IOException {
        APIService api = MainServiceGenerator.createService(APIService.class);
        for (String address : addresses) {
            HashMap<String, String> join = new HashMap<>();
            join.put("appAddress", address);
            // This makes one join call per address, and the answers are not checked.
            api.joinAppo(join, member.memberId).execute();
        }
    }

    @Override
    protected void after() {
        // This closes the database opened anew in before, then stops the server.
        AppoDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        server.stop();
    }
}
