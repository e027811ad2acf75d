package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.help.JoinedAppos;
import io.zalnoria.holder.AppListModeHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.AppoItemMenuDialogFragment;
import io.zalnoria.view.CustomToolbar;
import io.zalnoria.view.MuteDialogFragment;

/**
 * The menu a long press on a home row opens: delete, invite and add a shortcut. The member has
 * joined City Library and Weather's test version; the home sync adds Weather (a default app).
 */
@RunWith(RobolectricTestRunner.class)
public class AppoItemMenuTest {

    private static final String MOBILE = "09120000041";
    private static final String WEATHER = "5f1a00000000000000000001";
    private static final String LIBRARY = "5f1a00000000000000000002";
    private static final String WEATHER_BETA = "6a0b00000000000000000012";

    private static final Predicate<LocalAppo> LIBRARY_ROW = appo -> appo.appId.equals(LIBRARY);
    private static final Predicate<LocalAppo> BETA_ROW = appo -> appo.developerMode == 1;

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ScreenFlow flow;
    private MainActivity home;
    private AppoDao appoDao;

    @Before
    public void homeWithThreeAppos() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember(MOBILE);
        stub.join(member, "library");
        HashMap<String, String> test = new HashMap<>();
        test.put("versionHash", "wthrbeta7f3a");
        MainServiceGenerator.createService(APIService.class).joinTestAppo(test, member.memberId).execute();

        flow = new ScreenFlow();
        home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        appoDao = AppoDatabase.getInstance(app).getAppoDao();
        assertTrue("home lists Weather, its test version and City Library", flow.waitFor(() -> rows().size() == 3));
    }

    @Test
    public void deleteLeavesTheAppoOnServerDeviceAndList() {
        // a change of mind: the confirm dialog's cancel keeps the appo
        menuOf(LIBRARY_ROW).requireView().findViewById(R.id.lnr_delete).performClick();
        flow.idle(Duration.ofMillis(200));
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(stub.server.joinedApps(MOBILE).contains(LIBRARY));
        assertEquals(1, appoDao.getAppos(LIBRARY).size());
        assertEquals(3, rows().size());

        menuOf(LIBRARY_ROW).requireView().findViewById(R.id.lnr_delete).performClick();
        flow.idle(Duration.ofMillis(200));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(flow.waitFor(() -> !stub.server.joinedApps(MOBILE).contains(LIBRARY)));
        assertTrue(flow.waitFor(() -> rows().size() == 2));
        assertTrue(appoDao.getAppos(LIBRARY).isEmpty());
        assertFalse(rows().stream().anyMatch(LIBRARY_ROW));

        // the test version leaves through member/removeFromTest
        menuOf(BETA_ROW).requireView().findViewById(R.id.lnr_delete).performClick();
        flow.idle(Duration.ofMillis(200));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(flow.waitFor(() -> rows().size() == 1));
        assertFalse(rows().stream().anyMatch(BETA_ROW));
        assertNull(appoDao.getAppo(WEATHER, WEATHER_BETA));

        // a new sync brings back neither: the server no longer has them for the member
        boolean[] synced = {false};
        new JoinedAppos(home, () -> synced[0] = true).getAppos();
        assertTrue(flow.waitFor(() -> synced[0]));
        assertNull(appoDao.getAppo(WEATHER, WEATHER_BETA));
        assertTrue(appoDao.getAppos(LIBRARY).isEmpty());
        assertEquals(1, appoDao.getAppos().size());
    }

    @Test
    public void deletesInFlightRemoveTheirOwnRows() throws Exception {
        // City Library (first row) is confirmed; the test version (last row) is long-pressed and
        // confirmed before City Library's answer is handled, which then shifts it up a row
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        menuOf(LIBRARY_ROW).requireView().findViewById(R.id.lnr_delete).performClick();
        flow.idle(Duration.ofMillis(200));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (!appoDao.getAppos(LIBRARY).isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(500);
        list.recyclerView.findViewHolderForAdapterPosition(ScreenFlow.row(home, BETA_ROW)).itemView.performLongClick();
        home.getSupportFragmentManager().executePendingTransactions();
        ((AppoItemMenuDialogFragment) home.getSupportFragmentManager().findFragmentByTag(MuteDialogFragment.class.getSimpleName()))
                .requireView().findViewById(R.id.lnr_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (appoDao.getAppo(WEATHER, WEATHER_BETA) != null) shadowOf(Looper.getMainLooper()).runOneTask();
        // the user switches to tiles and back before the test version's answer comes
        ImageView mode = ((CustomToolbar) home.findViewById(R.id.toolbar)).getViewAction2();
        mode.performClick();
        mode.performClick();
        home.getSupportFragmentManager().executePendingTransactions();

        assertTrue(flow.waitFor(() -> list.adapter.getItems().size() == 1));
        assertEquals(0, ((AppListModeHolder) list.adapter.getItems().get(0)).localAppo.developerMode);
        assertEquals(WEATHER, rows().get(0).appId);
        assertEquals(1, rows().size());
    }

    @Test
    public void inviteSharesTheAppoLink() {
        menuOf(LIBRARY_ROW).requireView().findViewById(R.id.lnr_invite).performClick();
        flow.idle(Duration.ofMillis(200));

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("@library"));
        assertTrue(text, text.contains("https://app.share.example/library"));
    }

    @Test
    public void shortcutOpensTheAppoHomePage() {
        // Weather's test version: the shortcut must open this version, not the deployed one
        menuOf(BETA_ROW).requireView().findViewById(R.id.lnr_addShortcut).performClick();
        flow.idle(Duration.ofMillis(200));

        Intent request = null;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) request = broadcast;
        }
        assertEquals("Weather", request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // the launcher starts the shortcut's intent
        Intent shortcut = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        flow.start(shortcut);
        Activity page = flow.next(Duration.ofSeconds(1));
        assertEquals(FormActivity.class, page.getClass());
        assertTrue(ScreenFlow.texts(page), flow.waitFor(() ->
                ScreenFlow.texts(page).contains("Beta: sunny, 24 degrees, wind 10 km/h")));
        assertTrue(ScreenFlow.texts(page), ScreenFlow.texts(page).contains("Weather (beta)"));
    }

    /** The appos the home list shows, in its order. */
    private List<LocalAppo> rows() {
        List<LocalAppo> appos = new ArrayList<>();
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        if (list != null && list.adapter != null) {
            for (Object row : list.adapter.getItems()) appos.add(((AppListModeHolder) row).localAppo);
        }
        return appos;
    }

    /** Long-presses the first home row that matches and returns the menu it opens. */
    private AppoItemMenuDialogFragment menuOf(Predicate<LocalAppo> which) {
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        List<LocalAppo> rows = rows();
        int position = 0;
        while (!which.test(rows.get(position))) position++;
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        flow.idle(Duration.ofMillis(200));
        AppoItemMenuDialogFragment menu = (AppoItemMenuDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MuteDialogFragment.class.getSimpleName());
        assertEquals(rows.get(position).name,
                ((TextView) menu.requireView().findViewById(R.id.txt_title)).getText().toString());
        return menu;
    }

    private void confirm(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        flow.idle(Duration.ofMillis(200));
    }
}
