package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.DataListActivity;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.activity.appo.GridViewActivity;
import io.zalnoria.activity.appo.LoginActivity;
import io.zalnoria.activity.appo.WebViewActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.fragment.AppoListModeFragment;

/**
 * An appo opened from home on each page type, against the appos' own URLs the stand-in serves
 * (stubs/server/data/appo): City Parks starts on a grid, City Events on an item list, City Museum
 * on an image list, City Theatre on a web page, City Pools on a form with a profile and gets; City
 * Library's buttons open its paged news and its loans, Recipes' saved page needs the appo login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppoPagesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenFlow flow = new ScreenFlow();
    private MainActivity home;

    @Test
    public void startPageOpensByItsType() throws Exception {
        home("09120000801", "parks", "events", "museum", "pools");

        Activity parks = open("City Parks");
        assertTrue(parks instanceof GridViewActivity);
        assertTrue(ScreenFlow.texts(parks), flow.waitFor(() -> ScreenFlow.texts(parks).contains("Central Park | 6-22 | River Park")));
        // the grid's header and cells read on their backgrounds
        readable(((RecyclerView) parks.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnr_cols));
        readable(rows(parks).findViewHolderForAdapterPosition(0).itemView);
        readable(rows(parks).findViewHolderForAdapterPosition(1).itemView);

        Activity events = open("City Events");
        assertTrue(events instanceof DataListActivity);
        assertTrue(ScreenFlow.texts(events), flow.waitFor(() -> ScreenFlow.texts(events).contains("Jazz on the square")));
        CardView item = (CardView) ((RecyclerView) events.findViewById(R.id.frame_items).findViewById(R.id.recycler)).getChildAt(0);
        assertTrue(ColorUtils.calculateContrast(((TextView) item.findViewById(R.id.txt_title)).getCurrentTextColor(),
                item.getCardBackgroundColor().getDefaultColor()) > 4.5);

        Activity museum = open("City Museum");
        assertTrue(museum instanceof DataListActivity);
        assertTrue(ScreenFlow.texts(museum), flow.waitFor(() -> ScreenFlow.texts(museum).contains("Trams of the city")));

        // the profile and the page's get fill the form's text
        Activity pools = open("City Pools");
        assertTrue(pools instanceof FormActivity);
        assertTrue(ScreenFlow.texts(pools), flow.waitFor(() ->
                ScreenFlow.texts(pools).contains("Hello Sara, the water is 26 degrees today")));
        // the lanes the profile lists match their three values
        assertTrue(ScreenFlow.texts(pools), ScreenFlow.texts(pools).contains("Lane"));
        assertFalse(ScreenFlow.texts(pools).contains("Items and Values are not equals"));
    }

    @Test
    public void pageBehindLoginOpensAfterTheAppoLogin() throws Exception {
        home("09120000802", "recipes");
        Activity form = open("Recipes");
        tap(form, "My saved recipes");
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof GridViewActivity);
        Activity login = flow.next(Duration.ofSeconds(1));
        assertTrue(login instanceof LoginActivity);
        // one label per field, the login's: the field's own hint is the layout's
        assertEquals("Email", ((TextInputLayout) login.findViewById(R.id.inputLayout_username)).getHint().toString());
        assertNull(ReflectionHelpers.getField(login.findViewById(R.id.edt_username), "mHint"));

        logIn(login, "cook@example.com", "soup");
        assertTrue(flow.waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppoDatabase.getInstance(app).getAppoDao().getAppos().get(0).jwtToken);

        logIn(login, "cook@example.com", "lentil");
        Activity start = flow.next(Duration.ofSeconds(2));
        assertTrue(start instanceof FormActivity);
        assertEquals(3, AppoDatabase.getInstance(app).getAppoDao().getAppos().get(0).jwtToken.split("\\.").length);

        tap(start, "My saved recipes");
        Activity saved = flow.next(Duration.ofSeconds(1));
        assertTrue(saved instanceof GridViewActivity);
        assertTrue(ScreenFlow.texts(saved), flow.waitFor(() -> ScreenFlow.texts(saved).contains("Lentil soup | Rice pudding")));
    }

    @Test
    public void gridRowRunsItsActionWithThatRowsValues() throws Exception {
        home("09120000803", "library");
        tap(open("City Library"), "My loans");
        Activity loans = flow.next(Duration.ofSeconds(1));
        assertTrue(loans instanceof GridViewActivity);
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(loans).contains("Moby Dick | May 9 | Dune | May 12")));

        rows(loans).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity first = flow.next(Duration.ofSeconds(1));
        assertTrue(ScreenFlow.texts(first), flow.waitFor(() -> ScreenFlow.texts(first).contains("Loan: Moby Dick due May 9")));
        rows(loans).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity second = flow.next(Duration.ofSeconds(1));
        assertTrue(ScreenFlow.texts(second), flow.waitFor(() -> ScreenFlow.texts(second).contains("Loan: Dune due May 12")));
    }

    @Test
    public void gridBoundAgainKeepsOneHeaderAndOneCellPerColumn() throws Exception {
        home("09120000806", "parks");
        Activity parks = open("City Parks");
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(parks).contains("Park | Hours | Central Park | 6-22 | River Park | 7-20")));

        // a row bound again, then the grid (its header) bound again
        rows(parks).getAdapter().notifyItemChanged(0, "again");
        flow.idle(Duration.ofMillis(300));
        assertEquals(2, ((ViewGroup) rows(parks).findViewHolderForAdapterPosition(0).itemView).getChildCount());
        RecyclerView components = parks.findViewById(R.id.recycler);
        components.getAdapter().notifyItemChanged(0, "again");
        flow.idle(Duration.ofMillis(300));
        assertEquals(2, ((ViewGroup) components.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnr_cols)).getChildCount());
        assertTrue(ScreenFlow.texts(parks), flow.waitFor(() ->
                ScreenFlow.texts(parks).contains("Park | Hours | Central Park | 6-22 | River Park | 7-20")));
    }

    @Test
    public void rowTargetsRunOnGridAndListPages() throws Exception {
        home("09120000807", "parks", "events", "recipes");

        // a placeholder target resolves for each row anew: each row shares its own values
        Activity parks = open("City Parks");
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(parks).contains("River Park")));
        List<String> shared = new ArrayList<>();
        for (int row = 0; row < 2; row++) {
            rows(parks).findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            shared.add(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals(Arrays.asList("Meet me at Central Park, open 6-22", "Meet me at River Park, open 7-20"), shared);

        // @logout on a list page opens that list page again
        Activity events = open("City Events");
        RecyclerView items = events.findViewById(R.id.frame_items).findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0));
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof DataListActivity);
        assertTrue(events.isFinishing());

        // "this." on a grid page of an appo whose start page is a form reloads the grid
        tap(open("Recipes"), "My saved recipes");
        flow.next(Duration.ofSeconds(1));
        logIn(flow.next(Duration.ofSeconds(1)), "cook@example.com", "lentil");
        tap(flow.next(Duration.ofSeconds(2)), "My saved recipes");
        Activity saved = flow.next(Duration.ofSeconds(1));
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(saved).contains("Lentil soup | Rice pudding")));
        rows(saved).findViewHolderForAdapterPosition(0).itemView.performClick();
        flow.idle(Duration.ofSeconds(1));
        assertFalse(saved.isFinishing());
        assertTrue(ScreenFlow.texts(saved), flow.waitFor(() -> ScreenFlow.texts(saved).contains("Lentil soup | Rice pudding")));
    }

    @Test
    public void newsListPagesOnScrollAndOpensAnItem() throws Exception {
        home("09120000804", "library");
        tap(open("City Library"), "News");
        Activity news = flow.next(Duration.ofSeconds(1));
        assertTrue(news instanceof DataListActivity);
        RecyclerView list = news.findViewById(R.id.frame_items).findViewById(R.id.recycler);
        assertTrue("" + list.getAdapter().getItemCount(), flow.waitFor(() -> list.getAdapter().getItemCount() == 10));

        // scrolling to the end brings the second page (two items), then an empty third page
        flow.idle(Duration.ofMillis(300));
        list.scrollBy(0, 10000);
        assertTrue(flow.waitFor(() -> list.getAdapter().getItemCount() == 12));
        flow.idle(Duration.ofMillis(300));
        list.scrollBy(0, 10000);
        flow.idle(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(10);
        flow.idle(Duration.ofMillis(300));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Activity story = flow.next(Duration.ofSeconds(1));
        assertTrue(story instanceof FormActivity);
        assertTrue(ScreenFlow.texts(story), flow.waitFor(() -> ScreenFlow.texts(story).contains("Story: Holiday hours")));
    }

    @Test
    public void webStartPageLoadsItsSource() throws Exception {
        home("09120000805", "theatre");
        Activity theatre = open("City Theatre");
        assertTrue(theatre instanceof WebViewActivity);
        WebView web = theatre.findViewById(R.id.webView);
        assertEquals(stub.server.baseUrl() + "theatre", shadowOf(web).getLastLoadedUrl());

        // a placeholder source whose value is a whole address loads that address
        Intent byAction = new Intent(theatre.getIntent()).putExtra("WebView", "{\"source\":\"@{action.page}\"}")
                .putExtra("Action", "{\"data\":[{\"key\":\"page\",\"value\":\"" + stub.server.baseUrl() + "theatre\"}]}");
        web = flow.start(byAction).findViewById(R.id.webView);
        assertEquals(stub.server.baseUrl() + "theatre", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pagesTitleAllTheirGetsAndCloseWithoutAPage() throws Exception {
        home("09120000808", "pools");
        Intent pools = open("City Pools").getIntent();
        String base = stub.server.baseUrl();
        String body = " id=\"t\" source=\"x\" title=\"@{get.today.water} for @{get.me.name}\"><gets>"
                + "<get id=\"today\" source=\"" + base + "pools/today\"><key id=\"water\" field=\"water\" default=\"\"/></get>"
                + "<get id=\"me\" source=\"" + base + "pools/profile\"><key id=\"name\" field=\"name\" default=\"\"/></get></gets>"
                + "<literal id=\"l\" type=\"text\" if=\"\" elevation=\"\" direction=\"ltr\" radius=\"\">x</literal>";
        for (String type : new String[]{"DataList", "GridView", "Form"}) {
            String tag = Character.toLowerCase(type.charAt(0)) + type.substring(1);
            Intent intent = new Intent(pools).setClassName(app, "io.zalnoria.activity.appo." + type + "Activity");
            assertTrue(type, flow.start(new Intent(intent).putExtra(type, "no page")).isFinishing());
            Activity page = flow.start(intent.putExtra(type, "<" + tag + body + "</" + tag + ">"));
            assertTrue(type + ScreenFlow.texts(page), flow.waitFor(() -> ScreenFlow.texts(page).contains("26 degrees for Sara")));
        }
    }

    /** Joins the appos on the server for a new member and opens home, which lists them. */
    private void home(String mobile, String... addresses) throws IOException {
        stub.join(stub.registerMember(mobile), addresses);
        home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> homeRows().size() == addresses.length + 1)); // and Weather
    }

    /** Taps the appo's home row and returns the page it opens. */
    private Activity open(String name) {
        Activity page = flow.open(home, name);
        assertNotNull(name + " opens", page);
        return page;
    }

    private List<?> homeRows() {
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        return list == null || list.adapter == null ? java.util.Collections.emptyList() : list.adapter.getItems();
    }

    private void logIn(Activity login, String username, String password) {
        ((TextView) login.findViewById(R.id.edt_username)).setText(username);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_send).performClick();
    }

    /** The rows of the page's (first) data grid. */
    private static RecyclerView rows(Activity grid) {
        RecyclerView components = grid.findViewById(R.id.recycler);
        return components.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
    }

    /** Each column's text contrasts with the row's background. */
    private static void readable(View row) {
        int background = ((ColorDrawable) row.getBackground()).getColor();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            assertTrue(ColorUtils.calculateContrast(((TextView) ((ViewGroup) row).getChildAt(i)).getCurrentTextColor(), background) > 4.5);
        }
    }

    /** Taps the view of the screen that shows this text. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " on " + ScreenFlow.texts(activity), view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
