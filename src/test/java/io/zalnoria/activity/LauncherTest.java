package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.help.SharedPreference;

/** Where the launcher's splash screen leads, by what is stored on the device. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Class<?> screenAfterSplash() {
        ScreenFlow flow = new ScreenFlow();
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
        SharedPreference.puString(RuntimeEnvironment.getApplication(), "lockScreen", "1234");
        assertEquals(LockScreenActivity.class, screenAfterSplash());
    }
}
