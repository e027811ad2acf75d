package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.help.JoinApp;
import io.zalnoria.holder.AppItemHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.QRScannerDialog;

/** Finding apps on the search screen and joining them, from the list, by a scanned code or a link. */
@RunWith(RobolectricTestRunner.class)
public class SearchJoinTest {

    private static final String MOBILE = "09120000201";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ScreenFlow flow;
    private MemberResult.MemberInfo member;

    @Before
    public void registeredMember() throws Exception {
        // Every test starts with this member already registered on the stub server.
        member = stub.registerMember(MOBILE);
        flow = new ScreenFlow();
    }

    /** The names of the catalogue apps the member has joined on the server. */
    private List<String> joinedOnServer() throws Exception {
        Map<String, String> names = new HashMap<>();
        // Joined apps come back as ids; the stub server's data file maps them to names.
        for (JsonElement app : JsonParser.parseReader(new FileReader("stubs/server/data/apps.json")).getAsJsonArray()) {
            names.put(app.getAsJsonObject().get("id").getAsString(), app.getAsJsonObject().get("name").getAsString());
        }
        List<String> joined = new ArrayList<>();
        // The server's order is kept, and the tests compare these lists in exact order.
        for (String appId : stub.server.joinedApps(MOBILE)) joined.add(names.get(appId));
        return joined;
    }

    private static RecyclerView results(Activity search) {
        return search.findViewById(R.id.recyclerview);
    }

    private static int position(Activity search, String name) {
        MainAdapter adapter = (MainAdapter) results(search).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((AppItemHolder) adapter.getItem(i)).appObject.name.equals(name)) return i;
        }
        // The name isn't among the adapter's items.
        return -1;
    }

    /** Whether the row of this app shows the joined mark. */
    private static boolean marked(Activity search, String name) {
        AppItemHolder item = (AppItemHolder) ((MainAdapter) results(search).getAdapter()).getItem(position(search, name));
        // The holder's flag and the visible mark must both say joined.
        return item.isJoined && item.img_joinState.getVisibility() == View.VISIBLE;
    }

    private Activity openSearchFromHome() {
        Activity home = flow.start(new Intent(app, MainActivity.class));
        // Search opens only once home has loaded its apps, so both screens see the same member.
        assertTrue(flow.waitFor(() -> homeTitles(home).contains("Weather")));
        home.findViewById(R.id.fab_search).performClick();
        return flow.next(Duration.ofSeconds(1));
    }

    private static List<String> homeTitles(Activity home) {
        AppoListModeFragment fragment = (AppoListModeFragment)
                ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        List<String> titles = new ArrayList<>();
        // While home loads, the fragment or its list may be missing; the empty result makes
        // waitFor try again.
        for (int i = 0; fragment != null && fragment.recyclerView != null && i < fragment.recyclerView.getChildCount(); i++) {
            titles.add(((TextView) fragment.recyclerView.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    private void scrollToEnd(RecyclerView list) {
        // 100,000 px reaches the end whatever the row height, which makes the list ask for the
        // next page.
        list.scrollBy(0, 100_000);
        flow.idle(Duration.ofMillis(100));
    }

    @Test
    public void searchListsCityAppsPageByPage() {
        Activity search = flow.start(new Intent(app, SearchAppsActivity.class));
        flow.idle(Duration.ofMillis(200));
        ((EditText) search.findViewById(R.id.edt_search)).setText("city");
        RecyclerView list = results(search);
        // The first page holds ten results; City Library heads it.
        assertTrue(flow.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(0, position(search, "City Library"));

        scrollToEnd(list);
        // The second page adds one, for eleven in all.
        assertTrue(flow.waitFor(() -> list.getAdapter().getItemCount() == 11));
        assertEquals(10, position(search, "City Market"));
        // The new page is appended below; the first row stays where it was.
        assertEquals(0, position(search, "City Library"));

        scrollToEnd(list);
        // A third scroll asks for page 3, which adds nothing.
        assertTrue(flow.waitFor(() -> stub.server.searchedPages("city").size() == 3));
        flow.idle(Duration.ofMillis(200));
        // Each page was asked for once and in order; a repeated request would show here.
        assertEquals(Arrays.asList(1, 2, 3), stub.server.searchedPages("city"));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void joinFromTheListShowsOnHome() throws Exception {
        // Library is joined straight through the API, so the search screen can only learn it from
        // the server.
        HashMap<String, String> join = new HashMap<>();
        join.put("appAddress", "library");
        MainServiceGenerator.createService(APIService.class)
                .joinAppo(join, member.memberId).execute();
        Activity search = openSearchFromHome();
        assertTrue(search instanceof SearchAppsActivity);
        // With no search text, Weather is first and already marked as joined.
        assertTrue(flow.waitFor(() -> position(search, "Weather") == 0));
        assertTrue(marked(search, "Weather"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("city");
        RecyclerView list = results(search);
        assertTrue(flow.waitFor(() -> list.getAdapter().getItemCount() == 10));
        // Gives the rows time to bind their marks.
        flow.idle(Duration.ofMillis(100));
        assertTrue(marked(search, "City Library"));
        assertFalse(marked(search, "City Parks"));

        // Tapping an app already joined only says so.
        list.findViewHolderForAdapterPosition(position(search, "City Library")).itemView.performClick();
        flow.idle(Duration.ofMillis(100));
        assertTrue(ShadowToast.showedToast("\u0642\u0628\u0644\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0627\u067e \u0639\u0636\u0648 \u0634\u062f\u0647\u200c\u0627\u06cc\u062f"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        list.findViewHolderForAdapterPosition(position(search, "City Parks")).itemView.performClick();
        flow.idle(Duration.ofMillis(100));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AlertDialog && confirm.isShowing());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(flow.waitFor(() -> marked(search, "City Parks")));
        assertEquals(Arrays.asList("City Library", "Weather", "City Parks"), joinedOnServer());

        // A fresh home screen must list the app joined from search beside the others.
        Activity home = flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> homeTitles(home).containsAll(Arrays.asList("Weather", "City Library", "City Parks"))));
    }

    @Test
    public void scannedLinksJoinTheAppAndTheTestVersion() throws Exception {
        // The scanner needs the camera permission to open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity search = flow.start(new Intent(app, SearchAppsActivity.class));
        // Two codes in turn: the server's address ending in an app's address, then a test-version
        // code.
        scan(search, stub.server.baseUrl() + "zoo", "t:wthrbeta7f3a");
        assertTrue(flow.waitFor(() -> {
            try {
                return joinedOnServer().contains("City Zoo") && weatherTestJoined();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // The test version shows only through getApps, not among the joined catalogue apps.
        assertEquals(Arrays.asList("City Zoo"), joinedOnServer());
    }

    @Test
    public void scannedSiteAddressWithoutAnAppIsPassedOver() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity search = flow.start(new Intent(app, SearchAppsActivity.class));
        // A site address with no app path joins nothing, and the scan after it still works.
        scan(search, "https://join.example", stub.server.baseUrl() + "zoo");
        // Exactly one join is awaited, the one from the second code.
        assertTrue(flow.waitFor(() -> stub.server.joinedApps(MOBILE).size() == 1));
        assertEquals(Arrays.asList("City Zoo"), joinedOnServer());
    }

    /** Opens the scanner and hands it each code in turn. */
    private void scan(Activity search, String... codes) {
        for (String code : codes) {
            // Each code needs the scanner opened again.
            search.findViewById(R.id.img_qr_code).performClick();
            flow.idle(Duration.ofMillis(100));
            // The scanner is a platform fragment found by its class's simple name, hence
            // getFragmentManager and not the support one.
            QRScannerDialog scanner = (QRScannerDialog) search.getFragmentManager()
                    .findFragmentByTag(QRScannerDialog.class.getSimpleName());
            // The result is handed over as a scan would deliver it, with no camera involved.
            scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
            flow.idle(Duration.ofMillis(300));
        }
    }

    /** Whether the server lists Weather's test version among the member's apps. */
    private boolean weatherTestJoined() throws Exception {
        HashMap<String, String> local = new HashMap<>();
        local.put("apps", "[]");
        for (RetrivedAppObject.AppoObject appo : MainServiceGenerator.createService(APIService.class)
                .getApps(local).execute().body().res) {
            // Developer mode 1 marks the test version among the member's apps.
            if (appo.appId.equals("5f1a00000000000000000001") && appo.developerMode == 1) return true;
        }
        return false;
    }

    @Test
    public void joinLinksOfEachFormReachTheServer() throws Exception {
        // Five link forms: a bare address, https with a query, http with a further path, a
        // test-version code and mailto.
        for (String link : Arrays.asList("recipes", "https://join.example/transit?from=qr",
                "http://join.example/parks/info", "t:wthrbeta7f3a", "mailto:museum@join.example")) {
            new JoinApp(app, link).join();
            flow.idle(Duration.ofMillis(300));
        }
        // Only three of the five add catalogue apps, so the wait is for at least three.
        assertTrue(flow.waitFor(() -> stub.server.joinedApps(MOBILE).size() >= 3));
        // The extra idle lets a late fourth join show up in the exact comparison.
        flow.idle(Duration.ofMillis(300));
        assertEquals(Arrays.asList("Recipes", "Transit", "City Parks"), joinedOnServer());
        assertTrue(weatherTestJoined());
    }
}
