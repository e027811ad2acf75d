package io.zalnoria;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import io.zalnoria.view.MuteDialogFragment;

/**
 * The start command (README): starts the app from its launcher under Robolectric, against the
 * server stand-in, and follows each screen it opens, printing its name and visible texts and
 * writing a PNG of it to target/screens/. Where a screen waits for the user, it acts as a new
 * user would: registers, types the code the server sent, opens the search from home, joins an
 * app, starts the app again and opens an appo's menu. Not a test: surefire runs it only when
 * named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class AppStart {

    private static final String MOBILE = "09121234567";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final ScreenFlow flow = new ScreenFlow();
    private int number;

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + stub.server.baseUrl());
        Activity register = follow(flow.launch());

        type(register, R.id.edt_fullname, "Sara Ahmadi");
        type(register, R.id.edt_mobile, MOBILE);
        show(register);
        register.findViewById(R.id.btn_send).performClick();
        Activity verify = follow(flow.next(Duration.ofSeconds(10)));

        String code = stub.server.lastCode(MOBILE);
        // All but the last digit go in first, so one picture shows a partly filled field. The
        // screen must not move on at this point.
        type(verify, R.id.edt_pin, code.substring(0, code.length() - 1));
        flow.idle(Duration.ofMillis(500));
        show(verify);
        // The full code alone has to move the screen on, since no button is pressed.
        type(verify, R.id.edt_pin, code);
        Activity home = follow(flow.next(Duration.ofSeconds(10)));

        home.findViewById(R.id.fab_search).performClick();
        Activity search = flow.next(Duration.ofSeconds(5));
        type(search, R.id.edt_search, "city");
        flow.idle(Duration.ofSeconds(2));
        show(search);
        ((RecyclerView) search.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        flow.idle(Duration.ofMillis(500));
        show(search);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.idle(Duration.ofSeconds(2));
        show(search);

        System.out.println("Starting the app again from its launcher");
        // The app is launched again through the launcher, as a user would, instead of reusing the
        // earlier home.
        home = follow(flow.launch());
        RecyclerView appos = home.findViewById(R.id.recycler);
        // A long press opens the item menu; the same row is used for invite and for delete.
        appos.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        flow.idle(Duration.ofMillis(500));
        show(home);
        menu(home).findViewById(R.id.lnr_invite).performClick();
        flow.idle(Duration.ofMillis(500));
        // The invite starts a chooser, and the share intent it offers is in its EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("Invite friends shares: " + share.getStringExtra(Intent.EXTRA_TEXT));

        appos.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        flow.idle(Duration.ofMillis(500));
        // The menu is looked up again, since it belongs to the new long press.
        menu(home).findViewById(R.id.lnr_delete).performClick();
        flow.idle(Duration.ofMillis(500));
        show(home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.idle(Duration.ofSeconds(2));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        show(home);
    }

    /** The item menu that a long press on a home row opened. */
    private static View menu(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentByTag(MuteDialogFragment.class.getSimpleName()).requireView();
    }

    /** Shows this screen and each one the app opens after it, until it waits for the user. */
    private Activity follow(Activity screen) throws Exception {
        Activity last = screen;
        // The loop ends when no new screen starts within 5 seconds of app time. It returns the
        // last screen shown, the one now waiting for the user.
        while (screen != null) {
            flow.idle(Duration.ofSeconds(2));
            show(screen);
            last = screen;
            screen = flow.next(Duration.ofSeconds(5));
        }
        return last;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void show(Activity screen) throws Exception {
        number++;
        String name = screen.getClass().getSimpleName();
        // Two-digit numbering keeps the files in order by name up to 99; for example, the third
        // screen is 03- followed by its class name.
        File png = new File("target/screens", String.format("%02d-%s.png", number, name));
        ScreenFlow.png(screen, png);
        System.out.println("Screen " + number + ": " + screen.getClass().getName());
        System.out.println("  texts: " + ScreenFlow.texts(screen));
        System.out.println("  picture: " + png.getPath());
    }
}
