package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.AppoInfoActivity;
import io.zalnoria.activity.appo.GridViewActivity;
import io.zalnoria.activity.appo.LoginActivity;
import io.zalnoria.activity.appo.ReportActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.help.constant.Constant;
import io.zalnoria.view.CustomToolbar;

/** The menu of an appo's pages (AppMenu), opened from the toolbar of City Library's and Recipes' pages. */
@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

    /**
     * Each test registers a member under a mobile number no other test here uses, then joins appos
     * on the server this rule runs.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenFlow flow = new ScreenFlow();
    private MainActivity home;

    @Test
    public void menuOnEachPageType() throws Exception {
        // join returns only once home lists two rows, this appo and Weather, so the menu tests
        // never open a half-synced home.
        join("09120000811", "library");
        Activity form = flow.open(home, "City Library");
        LocalAppo library = appo("City Library");

        // form: info shows the QR code and the appo's storage, which clear empties
        File kept = new File(Constant.storagePath + "/" + library.appId, "cover.png");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[2048]);
        menu(form, R.id.lnr_info);
        Activity info = flow.next(Duration.ofSeconds(1));
        assertTrue(info instanceof AppoInfoActivity);
        // A QR view whose drawable is not a BitmapDrawable fails here with a ClassCastException,
        // not an assertion message.
        assertNotNull(((BitmapDrawable) ((ImageView) info.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap());
        TextView size = info.findViewById(R.id.txt_dataSize);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith(" KB"));
        info.findViewById(R.id.txt_clear).performClick();
        // Clear only acts after its dialog is confirmed; without this the file stays.
        confirm();
        assertEquals("0 Bytes", size.getText().toString());
        assertFalse(kept.exists());

        // list: share sends the appo's link
        AppoPagesTest.tap(form, "News");
        menu(flow.next(Duration.ofSeconds(1)), R.id.lnr_share);
        // Share goes through a chooser; the text is in the send intent carried as EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("@library") && text.contains("https://app.share.example/library"));

        // grid: add shortcut asks the launcher for one
        AppoPagesTest.tap(form, "My loans");
        menu(flow.next(Duration.ofSeconds(1)), R.id.lnr_shortcut);
        // shortcut() returns null when no install request was sent, which fails here as a
        // NullPointerException.
        assertEquals("City Library", shortcut().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // web page: report a problem names the appo
        AppoPagesTest.tap(form, "Website");
        menu(flow.next(Duration.ofSeconds(1)), R.id.lnr_report_problems);
        Activity report = flow.next(Duration.ofSeconds(1));
        assertTrue(report instanceof ReportActivity);
        assertTrue(ScreenFlow.texts(report), ScreenFlow.texts(report).contains("City Library"));
    }

    @Test
    public void networkLogsAndLogout() throws Exception {
        join("09120000812", "recipes");
        AppoPagesTest.tap(flow.open(home, "Recipes"), "My saved recipes");
        // The saved page opens its grid first and then the login, so the two activities are taken
        // in that order.
        flow.next(Duration.ofSeconds(1));
        Activity login = flow.next(Duration.ofSeconds(1));
        assertTrue(login instanceof LoginActivity);
        logIn(login, "soup");
        // The refused login waits for its toast; the 401 checked in the logs below comes from this
        // attempt.
        assertTrue(flow.waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast())));
        logIn(login, "lentil");
        // A good login returns to the start form, which may take longer than a plain page opening.
        AppoPagesTest.tap(flow.next(Duration.ofSeconds(2)), "My saved recipes");
        Activity saved = flow.next(Duration.ofSeconds(1));
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(saved).contains("Lentil soup")));

        // the appo's own requests, the refused login among them
        menu(saved, R.id.lnr_requestReport);
        Activity logs = flow.next(Duration.ofSeconds(1));
        assertTrue(logs instanceof NetworkLogsActivity);
        String shown = ScreenFlow.texts(logs);
        assertTrue(shown, shown.contains("401") && shown.contains(stub.server.baseUrl() + "recipes/login"));
        assertTrue(shown, shown.contains(stub.server.baseUrl() + "recipes/saved"));
        // The logs hold the appo's own requests only, not the app's android.json fetch.
        assertFalse(shown, shown.contains("android.json"));

        // logout drops the appo token and goes home; the saved page asks to log in again
        menu(saved, R.id.lnr_logout);
        confirm();
        assertNull(appo("Recipes").jwtToken);
        // rows() reads from home, so home must point at the new MainActivity before the wait
        // below.
        home = (MainActivity) flow.next(Duration.ofSeconds(1));
        assertTrue(flow.waitFor(() -> rows().size() == 2));
        AppoPagesTest.tap(flow.open(home, "Recipes"), "My saved recipes");
        // With the token dropped, the saved page asks for the login again, in the same
        // grid-then-login order.
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof GridViewActivity);
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof LoginActivity);
    }

    @Test
    public void shortcutOpensTheStartPageOfItsType() throws Exception {
        join("09120000813", "parks");
        menu(flow.open(home, "City Parks"), R.id.lnr_shortcut);
        // Starts the intent that a launcher would start from the shortcut.
        flow.start(shortcut().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        Activity page = flow.next(Duration.ofSeconds(1));
        assertTrue(page instanceof GridViewActivity);
        assertTrue(ScreenFlow.texts(page), flow.waitFor(() -> ScreenFlow.texts(page).contains("Central Park")));
    }

    /** The last shortcut the launcher was asked for. */
    private Intent shortcut() {
        Intent shortcut = null;
        // The loop keeps the last matching broadcast, so a later request wins over an earlier one.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) shortcut = broadcast;
        }
        return shortcut;
    }

    private void join(String mobile, String address) throws IOException {
        stub.join(stub.registerMember(mobile), address);
        home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> rows().size() == 2)); // and Weather
    }

    private List<?> rows() {
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        // This stays empty until the fragment and its adapter exist, so waitFor keeps polling
        // instead of throwing.
        return list == null || list.adapter == null ? java.util.Collections.emptyList() : list.adapter.getItems();
    }

    private LocalAppo appo(String name) {
        for (LocalAppo appo : AppoDatabase.getInstance(app).getAppoDao().getAppos()) {
            if (appo.name.equals(name)) return appo;
        }
        // Returns null when no appo has that name; callers dereference the result without a check.
        return null;
    }

    private void logIn(Activity login, String password) {
        ((TextView) login.findViewById(R.id.edt_username)).setText("cook@example.com");
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_send).performClick();
    }

    /** Opens the page's menu from its toolbar and taps the entry; the menu is the last window added. */
    private void menu(Activity page, int entry) throws Exception {
        ((CustomToolbar) page.findViewById(R.id.toolbar)).getViewAction2().performClick();
        // The idle lets the menu window be added before the lookup below.
        flow.idle(Duration.ofMillis(200));
        // The menu is a separate window outside the page's view tree. It is reached through
        // WindowManagerGlobal's private mViews list and depends on that field name.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        // The last view added is taken as the menu; an entry that is missing there gives a
        // NullPointerException.
        views.get(views.size() - 1).findViewById(entry).performClick();
        flow.idle(Duration.ofMillis(200));
    }

    private void confirm() {
        // The latest dialog must be an appcompat AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.idle(Duration.ofMillis(200));
    }
}
