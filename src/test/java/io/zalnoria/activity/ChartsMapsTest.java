package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.StubServerRule;

/**
 * Transit's start page draws its charts from the data the appo's server serves
 * (stubs/server/data/appo/transit), and shows its maps: the static map's points and the dynamic
 * map's served locations, whose marker taps run the action, on every tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsMapsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TransitFlow transit = new TransitFlow();

    @Test
    public void chartsShowServedData() throws Exception {
        // Each test starts from its own number, so what one test does to the page cannot carry
        // into the next.
        Activity page = transit.start(stub, "09120000921");
        // delays: two lines, the second without a gradient; the others one set each
        assertEquals("[3, 3]", entries(page, "delays", R.id.lineChartView));
        assertEquals("[3]", entries(page, "riders", R.id.barChartView));
        assertEquals("[3]", entries(page, "ridersAcross", R.id.horizontalBarChart));
        assertEquals("[3]", entries(page, "modesShare", R.id.pieChartView));
        assertEquals("[4]", entries(page, "ratings", R.id.radarChartView));
    }

    @Test
    public void mapsShowTheirPointsAndRunTheirActionOnEveryTap() throws Exception {
        Activity page = transit.start(stub, "09120000922");
        // This is the same "action data" form that tapCentre returns, so a tap that starts nothing
        // compares as null and fails.
        String schedule = Intent.ACTION_VIEW + " " + stub.server.baseUrl() + "transit/schedule";

        // the camera ends on the last point, South depot, whose action opens the schedule
        MapView depots = transit.row(page, "depots").findViewById(R.id.mapView);
        assertEquals(List.of("North depot", "South depot"), titles(depots));
        // Tapping twice checks that the action runs on every tap and not just the first. Each tap
        // uses up the one intent it started.
        for (int tap = 0; tap < 2; tap++) {
            assertEquals(schedule, tapCentre(depots));
            // the bubble shows the title only
            assertEquals("South depot", ((TextView) depots.getChildAt(0)).getText().toString());
        }

        MapView vehicles = transit.row(page, "vehiclesNow").findViewById(R.id.mapView);
        // The locations are fetched from the server, so the markers arrive later than the map
        // does. Comparing before two titles appear would read a short list.
        assertTrue(transit.flow.waitFor(() -> titles(vehicles).size() == 2));
        assertEquals(List.of("Bus 12", "Metro A"), titles(vehicles));
        for (int tap = 0; tap < 2; tap++) {
            assertEquals(schedule, tapCentre(vehicles));
        }
    }

    @Test
    public void dynamicMapBoundAgainShowsItsPointsOnce() throws Exception {
        Activity page = transit.start(stub, "09120000923");
        MapView vehicles = transit.row(page, "vehiclesNow").findViewById(R.id.mapView);
        assertTrue(transit.flow.waitFor(() -> titles(vehicles).size() == 2));

        // scrolled away and back, the row is bound again and loads its locations again
        transit.row(page, "welcome");
        transit.row(page, "stations");
        MapView again = transit.row(page, "vehiclesNow").findViewById(R.id.mapView);
        // Idling gives the second load time to finish. Markers added again on top of the first
        // ones would then show four titles, which the equality check catches.
        transit.flow.idle(java.time.Duration.ofSeconds(1));
        assertEquals(List.of("Bus 12", "Metro A"), titles(again));
    }

    /** The entry count of each data set the chart of the row shows. */
    private String entries(Activity page, String id, int chartId) {
        View row = transit.row(page, id);
        Chart<?> chart = row.findViewById(chartId);
        // The chart's data is read by reflection because it is set only after the fetch returns.
        // Until then mData is null and there is nothing to count.
        assertTrue(id, transit.flow.waitFor(() -> ReflectionHelpers.getField(chart, "mData") != null));
        List<Integer> counts = new ArrayList<>();
        // The counts follow the order of the data sets. For example, "[3, 3]" means two sets of
        // three entries each.
        for (IDataSet<?> set : ((ChartData<?>) ReflectionHelpers.getField(chart, "mData")).getDataSets()) {
            counts.add(set.getEntryCount());
        }
        return counts.toString();
    }

    private List<String> titles(MapView mapView) {
        List<String> titles = new ArrayList<>();
        // The callback may run later than getMapAsync returns, so the list fills only during the
        // idle below. Without it the list could still be empty.
        mapView.getMapAsync(map -> map.getMarkers().forEach(marker -> titles.add(marker.getTitle())));
        transit.flow.idle(java.time.Duration.ofMillis(100));
        return titles;
    }

    /** Taps the middle of the map and returns the action and data of the intent it starts. */
    private String tapCentre(MapView mapView) {
        // Down and up share one time and one point, so the map reads them as a tap, with no drag
        // between them.
        long now = SystemClock.uptimeMillis();
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // This takes the intent off the queue, so the next tap is checked against its own intent.
        // It is null when the tap started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getAction() + " " + started.getData();
    }
}
