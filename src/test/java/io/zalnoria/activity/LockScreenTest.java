package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.help.SharedPreference;

/** The PIN check of LockScreenActivity before the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void wrongPinRefusedRightPinOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        stub.registerMember("09120000030");
        // A stored PIN of "1234" is the one the screen accepts.
        SharedPreference.puString(app, "lockScreen", "1234");
        ScreenFlow flow = new ScreenFlow();
        Activity lock = flow.start(new Intent(app, LockScreenActivity.class).putExtra("mode", "create"));
        EditText pin = lock.findViewById(R.id.edt_pin);

        // Setting four digits makes the check run without any button tap.
        pin.setText("4321");
        flow.idle(Duration.ofMillis(500));
        assertEquals(app.getString(R.string.lock_screen_wrong_pin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A wrong PIN clears the field for the next try.
        assertEquals("", pin.getText().toString());

        pin.setText("1234");
        // The right PIN opens home within 2 s.
        assertEquals(MainActivity.class, flow.next(Duration.ofSeconds(2)).getClass());
    }
}
