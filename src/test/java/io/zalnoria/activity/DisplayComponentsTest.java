package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.button.MaterialButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.fragment.DynamicSliderFragment;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.pageType.Form;

/**
 * Transit's start page shows its display components with the XML's texts and the data, pages,
 * videos and PDFs the appo's server serves (stubs/server/data/appo/transit), and their taps run
 * their actions: the schedule page (an @web target), the link's page, the video screen, a file.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayComponentsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TransitFlow transit = new TransitFlow();

    @Test
    public void displayComponentsShowTheirDataAndRunTheirActions() throws Exception {
        Activity page = transit.start(stub, "09120000911");
        String base = stub.server.baseUrl();
        String schedule = base + "transit/schedule";

        assertShows(page, "welcome", "All lines run on schedule");
        assertShows(page, "divider", "Notices");
        // the buttons' icons sit on the side each names
        assertEquals(MaterialButton.ICON_GRAVITY_END, ((MaterialButton) TransitFlow.withText(transit.row(page, "modes"), "Bus")).getIconGravity());
        assertEquals(MaterialButton.ICON_GRAVITY_START, ((MaterialButton) TransitFlow.withText(transit.row(page, "modes"), "Metro")).getIconGravity());
        TransitFlow.withText(transit.row(page, "modes"), "Bus").performClick();
        assertOpens(schedule);
        assertShows(page, "line12", "05:30");
        tapItem(transit.row(page, "line12"), "Last bus");
        assertOpens(schedule);
        assertShows(page, "notices", "Diverted at Harbour");
        TransitFlow.withText(transit.row(page, "notices"), "All notices").performClick();
        assertOpens(schedule);
        assertShows(page, "network", "Network map");
        transit.row(page, "network").findViewById(R.id.img_image).performClick();
        assertOpens(schedule);

        TextView link = transit.row(page, "timetable").findViewById(R.id.txt_link);
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
        assertOpens(base + "transit/timetable");

        assertShows(page, "stations", "Harbour");
        transit.row(page, "stations").findViewById(R.id.img_image).performClick();
        assertOpens(schedule);
        assertShows(page, "vehicles", "New trams");
        assertShows(page, "lineIcons", "Metro A");
        tapItem(transit.row(page, "lineIcons"), "Line 12");
        assertOpens(schedule);
        TransitFlow.withText(transit.row(page, "zones"), "Zone 2").performClick();
        assertOpens(schedule);
        ((View) TransitFlow.withText(transit.row(page, "shortcuts"), "Fares").getParent()).performClick();
        assertOpens(schedule);

        assertShows(page, "guides", "Step-free access");
        assertShows(page, "news", "New trams arrive");
        WebView web = TransitFlow.first(transit.row(page, "status"), WebView.class);
        assertEquals(base + "transit/status", shadowOf(web).getLastLoadedUrl());

        assertShows(page, "reports", "Yearly report 2023");
        tapItem(transit.row(page, "rules"), "Fare table");
        View fareTable = TransitFlow.withText(transit.row(page, "rules"), "Fare table");
        ((View) fareTable.getParent()).findViewById(R.id.btn_download).performClick();
        Intent file = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + base + "transit/fares.pdf", file.getAction() + " " + file.getData());

        transit.row(page, "intro").findViewById(R.id.img_video).performClick();
        Activity video = transit.next();
        assertTrue(video instanceof VideoActivity);
    }

    @Test
    public void rowsBoundAgainKeepTheirItems() throws Exception {
        Activity page = transit.start(stub, "09120000912");
        for (String id : new String[]{"stations", "vehicles", "shortcuts", "alerts", "lines", "welcome", "intro"}) {
            transit.row(page, id);
        }
        // scrolled away and back, these rows are bound again, with their items once
        assertEquals(2, ((ViewGroup) transit.row(page, "alerts").findViewById(R.id.lnr_switchs)).getChildCount());
        assertEquals(3, ((ViewGroup) transit.row(page, "lines").findViewById(R.id.lnr_checkboxes)).getChildCount());
        // the box of the XML's selectedValue starts checked
        assertTrue(((CheckBox) TransitFlow.withText(transit.row(page, "lines"), "Line 30")).isChecked());
        assertEquals(2, ((ViewGroup) transit.row(page, "shortcuts").findViewById(R.id.lnr_menuBar)).getChildCount());
        assertShows(page, "stations", "Central");
        assertShows(page, "vehicles", "New trams");
    }

    @Test
    public void boxUncheckedStaysUncheckedWhenBoundAgain() throws Exception {
        Activity page = transit.start(stub, "09120000913");
        // Line 30 is the XML's selectedValue; the member unchecks it
        ((CheckBox) TransitFlow.withText(transit.row(page, "lines"), "Line 30")).performClick();
        // scrolled away and back, the row is bound again from the selection
        transit.row(page, "welcome");
        transit.row(page, "intro");
        assertFalse(((CheckBox) TransitFlow.withText(transit.row(page, "lines"), "Line 30")).isChecked());
    }

    @Test
    public void slidersShowTheirOwnPagesAndAreRebuiltWhenTheScreenTurns() throws Exception {
        FormActivity home = transit.start(stub, "09120000914");
        FormActivity.startActivity(home, home.localAppo, (Form) home.localAppo.getViewById("slides"), null);
        Activity page = transit.next();
        // two sliders on one page: each pager shows its own pages
        assertShows(page, "tramSlides", "New trams");
        assertShows(page, "stationSlides", "Central");
        assertShows(page, "busTiles", "Electric buses");
        // the screen turns: a new one is built from its state with its fragments
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(page, state);
        Activity turned = Robolectric.buildActivity(FormActivity.class, page.getIntent()).setup(state).get();
        assertShows(turned, "stationSlides", "Central");
    }

    @Test
    public void sliderLeftBeforeItsImagesArriveIsLetGo() throws Exception {
        FormActivity page = transit.start(stub, "09120000915");
        DynamicImageList stations = (DynamicImageList) FormActivity.getForm(page).views.stream()
                .filter(view -> view instanceof DynamicImageList).findFirst().get();
        DynamicSliderFragment slider = new DynamicSliderFragment(stations, page.localAppo, FormActivity.getForm(page));
        FragmentManager fragments = page.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, slider).commitNow();
        // the member leaves before the images arrive
        fragments.beginTransaction().remove(slider).commitNow();
        transit.flow.idle(Duration.ofSeconds(1));
    }

    private void assertShows(Activity page, String id, String text) {
        View row = transit.row(page, id);
        assertTrue(id + ": " + text, transit.flow.waitFor(() -> TransitFlow.find(row, text) != null));
    }

    /** The next screen the app starts views this URL. */
    private void assertOpens(String url) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + url, started == null ? null : started.getAction() + " " + started.getData());
    }

    /** Taps the list item that shows this text. */
    private static void tapItem(View row, String text) {
        View item = TransitFlow.withText(row, text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
    }
}
