package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.survey.SurveyInfoActivity;
import io.zalnoria.dialog.CustomMultiSpinnerDialog;
import io.zalnoria.dialog.SearchDialog;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.view.CustomToolbar;

/**
 * The Tasks appo (address "tasklist"), opened from home: login against the process service's
 * users, the three task lists, the search, a task's details, history, progress, state change and
 * survey, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ScreenFlow flow;
    private Activity tasks;

    @Before
    public void openTasksFromHome() throws Exception {
        flow = new ScreenFlow();
        tasks = flow.openFromHome(stub, "09120000111", "tasklist", "Tasks");
        assertTrue(tasks instanceof TasksActivity);
    }

    @Test
    public void userOfOneOrganisationSeesOpenDoneAndCancelledTasks() throws Exception {
        Dialog login = login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> subjects().size() == 2));
        assertFalse(login.isShowing());
        assertEquals(Arrays.asList("Leave for Nowruz", "Buy a printer"), subjects());

        tab(1);
        assertTrue(flow.waitFor(() -> subjects().equals(Arrays.asList("Leave in winter"))));
        tab(2);
        assertTrue(flow.waitFor(() -> subjects().equals(Arrays.asList("Buy chairs"))));

        // a gateway in front of the server answers with a page of its own: the list says the server failed
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html>Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        SharedPreference.puString(app, SharedKeys.TEST_BASE_URL,
                "http://" + gateway.getAddress().getHostString() + ":" + gateway.getAddress().getPort() + "/");
        tab(0);
        assertTrue(flow.waitFor(() -> app.getString(R.string.message_server_error).equals(ShadowToast.getTextOfLatestToast())));
        gateway.stop(0);
    }

    @Test
    public void wrongPasswordIsRefusedAndUserOfSeveralOrganisationsPicksOne() {
        Dialog login = login("sara", "wrong");
        assertTrue(flow.waitFor(() -> app.getString(R.string.NOT_CORRECT_PASSWORD).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(login.isShowing());

        ((TextView) login.findViewById(R.id.edt_password)).setText("sara-pass");
        login.findViewById(R.id.btn_send).performClick();
        assertTrue(flow.waitFor(() -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing()));
        Dialog organisations = ShadowDialog.getLatestDialog();
        assertFalse(login.isShowing());
        RecyclerView orgs = organisations.findViewById(R.id.recycler_orgs_images);
        assertTrue(flow.waitFor(() -> orgs.getChildCount() == 2));
        // the organisations' logos come from the server
        assertTrue(flow.waitFor(() -> logosShow(orgs)));
        orgs.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Sara has no task: the list is empty, and the search opens with no process loaded
        assertTrue(flow.waitFor(() -> tasks.findViewById(R.id.txt_noResult).getVisibility() == View.VISIBLE));
        assertFalse(organisations.isShowing());
        ((CustomToolbar) tasks.findViewById(R.id.toolbar)).getViewAction3().performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_title) != null);
    }

    @Test
    public void searchFiltersBySubjectProcessOwnerAndJalaliDates() {
        login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> subjects().size() == 2));

        Dialog search = openSearch();
        ((TextView) search.findViewById(R.id.edt_title)).setText("printer");
        assertEquals(Arrays.asList("Buy a printer"), submit(search));

        search = openSearch();
        search.findViewById(R.id.msp_select_progress).performClick();
        pickProcesses("Purchase");
        search.findViewById(R.id.msp_select_progress).performClick();
        pickProcesses("Leave request");
        assertEquals(Arrays.asList("Leave for Nowruz"), submit(search));

        search = openSearch();
        ((TextView) search.findViewById(R.id.edt_owner)).setText("Sara Karimi");
        assertTrue(flow.waitFor(() -> ((SearchDialog) ReflectionHelpers.getField(tasks, "searchDialog")).userNames
                .containsValue("Sara Karimi")));
        assertEquals(Arrays.asList("Buy a printer"), submit(search));

        // Leave for Nowruz came on 20 Esfand 1402, Buy a printer on 31 Ordibehesht 1403
        search = openSearch();
        pickDate(search, R.id.txt_date_from, 1402, 11, 1);
        pickDate(search, R.id.txt_date_to, 1402, 11, 29);
        assertEquals(Arrays.asList("Leave for Nowruz"), submit(search));
    }

    @Test
    public void taskShowsDetailsHistoryProgressAndMovesOnWithItsTransition() {
        login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> subjects().size() == 2));
        Activity item = openTask(0);
        String details = ScreenFlow.texts(item);
        assertTrue(details, details.contains("Leave for Nowruz") && details.contains("Leave request")
                && details.contains("Manager review") && details.contains("Mina Rahimi"));

        item.findViewById(R.id.lnr_transition).performClick();
        assertTrue(flow.waitFor(() -> dialogTexts().contains("Send") && dialogTexts().contains("Please approve")));
        ShadowDialog.getLatestDialog().dismiss();
        item.findViewById(R.id.lnr_transition_chart).performClick();
        // the step taken with its user, then the current state, pending
        assertTrue(flow.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_state_name) != null
                && dialogTexts().contains("Submitted | Send | ") && dialogTexts().contains("Mina Rahimi | Manager review | ")));
        ShadowDialog.getLatestDialog().dismiss();

        item.findViewById(R.id.lnr_action).performClick();
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(item).contains("Approve")));
        Dialog action = ShadowDialog.getLatestDialog();
        ((TextView) action.findViewById(R.id.txt_message)).setText("Enjoy Nowruz");
        action.findViewById(R.id.btn_action).performClick();
        tasks = flow.next(Duration.ofSeconds(2));
        assertTrue(tasks instanceof TasksActivity);
        assertTrue(flow.waitFor(() -> subjects().equals(Arrays.asList("Buy a printer"))));
        tab(1);
        assertTrue(flow.waitFor(() -> subjects().equals(Arrays.asList("Leave for Nowruz", "Leave in winter"))));

        Activity done = openTask(0);
        done.findViewById(R.id.lnr_transition_chart).performClick();
        assertTrue(flow.waitFor(() -> dialogTexts().contains("Submitted") && dialogTexts().contains("Approved")));
        ShadowDialog.getLatestDialog().dismiss();
        done.findViewById(R.id.lnr_transition).performClick();
        assertTrue(flow.waitFor(() -> dialogTexts().contains("Approve") && dialogTexts().contains("Enjoy Nowruz")));
    }

    @Test
    public void taskSurveyOpensOnceTheLocationIsKnown() throws Exception {
        login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> subjects().size() == 2));
        Activity item = openTask(0);
        item.findViewById(R.id.lnr_survey).performClick();
        // The survey waits for a location fix from Google's fused provider, which has no service
        // here: the fix is handed to the tracker the tap started, as the provider would.
        Object permission = ReflectionHelpers.getField(item, "onPermissionListener");
        PlaceGPSTracker tracker = ReflectionHelpers.getField(permission, "this$0");
        tracker.currentLocationListener.onSuccess(new Location("gps"));

        Activity survey = flow.next(Duration.ofSeconds(1));
        assertTrue(survey instanceof SurveyInfoActivity);
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(survey).contains("How often do you visit the library?")));
    }

    @Test
    public void logoutClearsTheSession() {
        login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> subjects().size() == 2));
        assertTrue(SharedPreference.getString(app, "cpayToken", null) != null);

        ((CustomToolbar) tasks.findViewById(R.id.toolbar)).getViewAction2().performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        // the menu dims the screen behind it
        assertTrue((((WindowManager.LayoutParams) menu.getRootView().getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        menu.findViewById(R.id.lnr_logout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof MainActivity);
        assertNull(SharedPreference.getString(app, "cpayToken", null));
        assertNull(SharedPreference.getString(app, "cpayTokenExpireToken", null));
        assertNull(SharedPreference.getString(app, "cpayUser", null));
    }

    /** The texts of the views of the dialog shown last. */
    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Fills in and sends the login dialog the screen opened with, and returns it. */
    private Dialog login(String username, String password) {
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        ((TextView) login.findViewById(R.id.edt_username)).setText(username);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_send).performClick();
        return login;
    }

    private void tab(int position) {
        ((TabLayout) tasks.findViewById(R.id.tbl_tabs)).getTabAt(position).select();
    }

    /** The subjects the task list shows, in its order. */
    private List<String> subjects() {
        List<String> subjects = new ArrayList<>();
        RecyclerView list = tasks.findViewById(R.id.recycler);
        if (list.getVisibility() != View.VISIBLE) return subjects;
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_subject)).getText().toString());
        }
        return subjects;
    }

    private Activity openTask(int position) {
        RecyclerView list = tasks.findViewById(R.id.recycler);
        list.getChildAt(position).findViewById(R.id.lnr_content).performClick();
        Activity item = flow.next(Duration.ofSeconds(1));
        assertTrue(item instanceof TasksItemActivity);
        return item;
    }

    private Dialog openSearch() {
        // the list's processes load after the list
        assertTrue(flow.waitFor(() -> ((java.util.Map<?, ?>) ReflectionHelpers.getField(tasks, "processList")).size() == 2));
        ((CustomToolbar) tasks.findViewById(R.id.toolbar)).getViewAction3().performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Sends the search and returns the subjects of the list it brings. */
    private List<String> submit(Dialog search) {
        RecyclerView before = tasks.findViewById(R.id.recycler);
        Object adapter = before.getAdapter();
        search.findViewById(R.id.btn_send).performClick();
        assertTrue(flow.waitFor(() -> before.getAdapter() != adapter || before.getVisibility() != View.VISIBLE));
        flow.idle(Duration.ofMillis(200));
        assertFalse(search.isShowing());
        return subjects();
    }

    /** Ticks exactly these processes in the spinner's dialog and presses OK. */
    private void pickProcesses(String... titles) {
        Dialog choices = CustomMultiSpinnerDialog.dialog;
        assertTrue(choices.isShowing());
        RecyclerView rows = choices.findViewById(R.id.recyclerMultiSelection);
        flow.idle(Duration.ofMillis(100));
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox box = rows.getChildAt(i).findViewById(R.id.cbMultiSelection);
            boolean wanted = Arrays.asList(titles).contains(box.getText().toString());
            if (box.isChecked() != wanted) box.performClick();
        }
        choices.findViewById(R.id.tvOK).performClick();
    }

    /** Picks a Jalali date (month from 0) in the picker the field opens. */
    private void pickDate(Dialog search, int field, int year, int month, int day) {
        search.findViewById(field).performClick();
        flow.idle(Duration.ofMillis(100));
        AlertDialog picker = (AlertDialog) ((DialogFragment) tasks.getFragmentManager()
                .findFragmentByTag("Datepickerdialog")).getDialog();
        LinearLayout pickers = (LinearLayout) ((NumberPicker) findPicker(picker.getWindow().getDecorView())).getParent();
        ((NumberPicker) pickers.getChildAt(0)).setValue(year);
        ((NumberPicker) pickers.getChildAt(1)).setValue(month);
        ((NumberPicker) pickers.getChildAt(2)).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.idle(Duration.ofMillis(100));
    }

    private static View findPicker(View view) {
        if (view instanceof NumberPicker) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View picker = findPicker(group.getChildAt(i));
                if (picker != null) return picker;
            }
        }
        return null;
    }

    /** Both organisation tiles show a logo image. */
    static boolean logosShow(RecyclerView orgs) {
        return ((ImageView) orgs.getChildAt(0).findViewById(R.id.img_image)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) orgs.getChildAt(1).findViewById(R.id.img_image)).getDrawable() instanceof BitmapDrawable;
    }
}
