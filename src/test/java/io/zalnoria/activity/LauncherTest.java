package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;

import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.R;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.view.UpdateDialog;

/** Where the launcher's splash screen leads, by what is stored on the device. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Class<?> screenAfterSplash() {
        ScreenFlow flow = new ScreenFlow();
        // The launch must land on the splash screen. Its next screen is awaited for up to 5 s.
        assertEquals(SplashActivity.class, flow.launch().getClass());
        return flow.next(Duration.ofSeconds(5)).getClass();
    }

    @Test
    public void newInstallGoesToRegister() {
        assertEquals(RegisterActivity.class, screenAfterSplash());
    }

    @Test
    public void registeredMemberGoesHome() throws Exception {
        stub.registerMember("09120000010");
        assertEquals(MainActivity.class, screenAfterSplash());
    }

    @Test
    public void storedPinGoesToLockScreen() throws Exception {
        stub.registerMember("09120000011");
        // Any PIN stored under "lockScreen" sends a registered member to the lock screen.
        SharedPreference.puString(RuntimeEnvironment.getApplication(), "lockScreen", "1234");
        assertEquals(LockScreenActivity.class, screenAfterSplash());
    }

    @Test
    public void offlineStartStillRoutesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // no server answers, as when the device is offline: the config request fails
        int port;
        // Binding port 0 takes a free port, and closing it leaves nothing listening there. The
        // config request is refused, as offline.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        SharedPreference.puString(app, SharedKeys.TEST_BASE_URL, "http://127.0.0.1:" + port + "/");
        // With no member registered, the splash still moves on to register.
        assertEquals(RegisterActivity.class, screenAfterSplash());
    }

    @Test
    public void newerServerVersionOffersUpdateThenRoutesOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A server version above the app's makes the splash offer an update.
        stub.server.setConfigVersion("2.1.0", 210);
        ScreenFlow flow = new ScreenFlow();
        flow.launch();

        assertTrue(flow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(ScreenFlow.texts(flow.current).contains("2.1.0"));
        // For 3 s with the dialog open, no next screen may start.
        flow.idle(Duration.ofSeconds(3));
        assertNull("splash waits for the dialog", shadowOf(app).getNextStartedActivity());

        // "Later" closes the dialog and lets the splash move on.
        update.findViewById(R.id.btn_later).performClick();
        assertEquals(RegisterActivity.class, flow.next(Duration.ofSeconds(5)).getClass());
    }
}
