package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RegisterInfo;
import stub.server.StubServer;

/** Registration on RegisterActivity and the code check on VerifyCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVerifyTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenFlow flow = new ScreenFlow();

    /** Starts RegisterActivity as the splash does, fills the form and sends it; returns the next screen. */
    private Activity register(String mobile) {
        Activity register = flow.start(new Intent(app, RegisterActivity.class));
        type(register, R.id.edt_fullname, "Sara Ahmadi");
        type(register, R.id.edt_mobile, mobile);
        type(register, R.id.edt_nationalcode, "0012345678");
        type(register, R.id.edt_email, "sara@example.com");
        register.findViewById(R.id.btn_send).performClick();
        // Sending the form starts the next screen; it must appear within five seconds.
        return flow.next(Duration.ofSeconds(5));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registerThenVerifyCode() {
        String mobile = "09120000020";
        Activity verify = register(mobile);
        assertEquals(VerifyCodeActivity.class, verify.getClass());
        // The verify screen gets the sent form as JSON under the "registrationInfo" extra.
        RegisterInfo sent = new Gson().fromJson(verify.getIntent().getStringExtra("registrationInfo"), RegisterInfo.class);
        assertEquals(mobile, sent.mobile);
        assertEquals("Sara Ahmadi", sent.fullname);
        String code = stub.server.lastCode(mobile);
        assertNotNull(code);

        // Picking between two fixed codes guarantees a wrong one: if the server sent "0000",
        // "1111" is typed, otherwise "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(verify, R.id.edt_pin, wrong);
        assertTrue(flow.waitFor(() -> StubServer.WRONG_CODE_MESSAGE.equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code starts no screen and stores no token.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SharedPreference.getString(app, "token", null));

        type(verify, R.id.edt_pin, code);
        // Typing the right code alone, with no button, moves on to the main screen.
        assertEquals(MainActivity.class, flow.next(Duration.ofSeconds(5)).getClass());
        MemberResult.MemberInfo member = new Gson().fromJson(
                SharedPreference.getString(app, "RegisterInfo", null), MemberResult.MemberInfo.class);
        assertEquals(mobile, member.phoneNumber);
        assertNotNull(member.token);
        // The token is stored twice, inside the RegisterInfo JSON and under "token", and the two
        // must match.
        assertEquals(member.token, SharedPreference.getString(app, "token", null));
    }

    @Test
    public void changeNumberAndResendAfterCountdown() {
        String mobile = "09120000021";
        Activity verify = register(mobile);

        // Changing the number goes back to the form with every field refilled from what was sent.
        verify.findViewById(R.id.lnr_changeNumber).performClick();
        Activity again = flow.next(Duration.ofSeconds(1));
        assertEquals(RegisterActivity.class, again.getClass());
        assertEquals("Sara Ahmadi", text(again, R.id.edt_fullname));
        assertEquals(mobile, text(again, R.id.edt_mobile));
        assertEquals("0012345678", text(again, R.id.edt_nationalcode));
        assertEquals("sara@example.com", text(again, R.id.edt_email));

        again.findViewById(R.id.btn_send).performClick();
        verify = flow.next(Duration.ofSeconds(5));
        assertEquals(VerifyCodeActivity.class, verify.getClass());
        View resend = verify.findViewById(R.id.txt_resend);
        // Thirty seconds after the screen opened, the countdown is still running.
        flow.idle(Duration.ofSeconds(30));
        assertEquals("no resend during the countdown", View.GONE, resend.getVisibility());

        // After 61 seconds in all the countdown is over, so its length lies between 30 and 61
        // seconds.
        flow.idle(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, resend.getVisibility());
        String oldCode = stub.server.lastCode(mobile);
        resend.performClick();
        // Resend asks the server for a new code, so the last code the server keeps changes.
        assertTrue(flow.waitFor(() -> !oldCode.equals(stub.server.lastCode(mobile))));
        flow.idle(Duration.ofSeconds(1));
        assertEquals("a fresh countdown hides resend", View.GONE, resend.getVisibility());

        // Only the newest code is accepted here, so it is read again after the resend.
        type(verify, R.id.edt_pin, stub.server.lastCode(mobile));
        assertEquals(MainActivity.class, flow.next(Duration.ofSeconds(5)).getClass());
    }

    /** The centred code field scrolls its single line far aside; its slots and digits still draw in view. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeFieldDrawsItsSlotsAndDigits() {
        Activity verify = register("09120000022");
        type(verify, R.id.edt_pin, "73");
        flow.idle(Duration.ofMillis(200));
        View pin = verify.findViewById(R.id.edt_pin);
        Bitmap drawn = Bitmap.createBitmap(pin.getWidth(), pin.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        // The single line is scrolled far aside; without shifting back by the scroll, the drawing
        // would fall outside the bitmap.
        canvas.translate(-pin.getScrollX(), -pin.getScrollY()); // as its parent draws it
        pin.draw(canvas);
        // For example, a field 120 px high puts the line band from y = 90 down.
        int lineTop = drawn.getHeight() * 3 / 4; // the slot lines lie below the digits
        int[] digitPixels = new int[4];
        boolean[] slotLine = new boolean[4];
        for (int x = 0; x < drawn.getWidth(); x++) {
            // Each quarter of the width is one slot: for a width of 400, x = 150 gives slot 1.
            int slot = x * 4 / drawn.getWidth();
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Fully transparent pixels count as nothing drawn; native graphics mode makes the
                // pixels real.
                if (Color.alpha(drawn.getPixel(x, y)) == 0) continue;
                if (y >= lineTop) slotLine[slot] = true;
                else digitPixels[slot]++; // only digits draw above the lines
            }
        }
        for (int slot = 0; slot < 4; slot++) assertTrue("line of slot " + slot, slotLine[slot]);
        assertTrue("first digit", digitPixels[0] > 0);
        assertTrue("second digit", digitPixels[1] > 0);
        // "73" fills only the first two slots, so slots 2 and 3 must hold no digit pixels.
        assertEquals("no third digit", 0, digitPixels[2] + digitPixels[3]);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
