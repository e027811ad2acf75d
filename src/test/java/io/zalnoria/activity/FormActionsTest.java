package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.fragment.SelectLocationFragment;
import io.zalnoria.model.components.CheckboxComponent;
import io.zalnoria.view.QRScannerDialog;
import io.zalnoria.view.SelectionDialogFragment;
import stub.location.ShadowLocationServices;

/**
 * Transit's "Buy a ticket" page (stubs/server/data/transit.xml): its inputs are filled as a user
 * fills them; its Send action reads them through @{form...}, refuses an empty required field, and
 * opens the answer page, whose <call> posts them to the appo's server and shows the answer. Its
 * other buttons send the intents their targets name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class FormActionsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TransitFlow transit = new TransitFlow();

    @Test
    public void filledFormIsSentToItsCall() throws Exception {
        // Each test starts from its own mobile number, so what one test registers or posts is not
        // read by another.
        Activity page = ticketPage("09120000901");
        type(page, "riders", "2");
        type(page, "pin", "4321");
        // The PIN row must mask its text. The two flags together make a password text field.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                TransitFlow.first(transit.row(page, "pin"), EditText.class).getInputType());
        // Position 2 is the third ticket entry. The post below expects "3" for it.
        TransitFlow.first(transit.row(page, "ticket"), Spinner.class).setSelection(2);
        // "Aisle" is sent as "a", as the joined assertion below shows.
        TransitFlow.withText(transit.row(page, "seat"), "Aisle").performClick();
        pickStation(page, "Harbour");
        // Both boxes are ticked. The form keeps them as ",bike,bag", so "Luggage" is held as
        // "bag".
        TransitFlow.withText(transit.row(page, "extras"), "Bike").performClick();
        TransitFlow.withText(transit.row(page, "extras"), "Luggage").performClick();
        TransitFlow.withText(transit.row(page, "alerts"), "Strikes").performClick();
        pick(page, "time", "date", "persianDate", "persianTime");
        // The camera permission is granted first so that the code row's button opens the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        transit.row(page, "code").findViewById(R.id.btn_select).performClick();
        // The scanner lives in the platform fragment manager, not the support one, and is found by
        // its tag. Handing it a QR result fills the row as a scan would.
        transit.flow.idle(Duration.ofMillis(300));
        ((QRScannerDialog) page.getFragmentManager().findFragmentByTag("QRScannerDialog"))
                .handleResult(new Result("T-4711", null, null, BarcodeFormat.QR_CODE));
        transit.flow.idle(Duration.ofMillis(300));

        // the location: the picker opens on the device's location, a tap north-west of it selects that point
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The picker opens on this GPS fix at 35.70, 51.40.
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.70);
        here.setLongitude(51.40);
        shadowOf(locations).simulateLocation(here);
        transit.row(page, "where").findViewById(R.id.btn_select_location).performClick();
        // One second lets the picker dialog and its map come up before they are looked up.
        transit.flow.idle(Duration.ofSeconds(1));
        // The location picker is found among the support fragments by its type.
        DialogFragment picker = (DialogFragment) ((FormActivity) page).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SelectLocationFragment).findFirst().get();
        MapView map = picker.getDialog().findViewById(R.id.mapView);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap. At a quarter of the width and
        // height it lands up and left of the centre, which is north-west of the fix. So the picked
        // latitude is above 35.70 and the longitude below 51.40.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        transit.flow.idle(Duration.ofSeconds(1));
        // card_send confirms the tapped point and writes it to the "where" row.
        picker.getDialog().findViewById(R.id.card_send).performClick();

        // the name is required: Send is refused with its label and nothing is sent
        TransitFlow.withText(transit.row(page, "go"), "Send").performClick();
        // The refusal toast carries the required field's label, " * Name", with its leading " * ".
        assertEquals(" * Name", ShadowToast.getTextOfLatestToast());
        // No answer page opens within 500 ms, and the server has no post.
        assertNull(transit.flow.next(Duration.ofMillis(500)));
        assertTrue(stub.server.appoRoutes().posted("transit/buy").isEmpty());

        type(page, "rider", "Sam");
        TransitFlow.withText(transit.row(page, "go"), "Send").performClick();
        Activity answer = transit.next();
        // The screen's texts are the failure message, so a wrong answer page shows what it held.
        assertTrue(ScreenFlow.texts(answer), transit.flow.waitFor(() -> ScreenFlow.texts(answer).contains("Ticket 1 for Sam")));
        JsonObject sent = stub.server.appoRoutes().posted("transit/buy").get(0);
        // Joining the values with "|" checks every field, in this order, in one assertion. Ticket
        // position 2 arrives as "3", Harbour as "h", and the scan as "T-4711".
        assertEquals("Sam|2|4321|3|a|h|strikes|T-4711", String.join("|", sent.get("rider").getAsString(),
                sent.get("riders").getAsString(), sent.get("pin").getAsString(), sent.get("ticket").getAsString(),
                sent.get("seat").getAsString(), sent.get("from").getAsString(), sent.get("alerts").getAsString(),
                sent.get("code").getAsString()));
        // "where" is sent as "latitude,longitude".
        String[] where = sent.get("where").getAsString().split(",");
        assertTrue(sent.get("where").getAsString(), Double.parseDouble(where[0]) > 35.70 && Double.parseDouble(where[1]) < 51.40);
        // The test does not set the pickers' values, so only their presence is checked.
        for (String picked : new String[]{"time", "date", "persianDate", "persianTime"}) {
            assertTrue(picked, !sent.get(picked).getAsString().isEmpty());
        }
        // the checkbox keeps both boxes ticked (no @{form...} reads it)
        assertEquals(",bike,bag", ((CheckboxComponent) FormActivity.getForm((FormActivity) page).views.get(7)).selectedValue);
    }

    @Test
    public void optionalFieldsLeftEmptyAreSentEmptyInOnePost() throws Exception {
        Activity page = ticketPage("09120000903");
        type(page, "rider", "Sam");
        TransitFlow.first(transit.row(page, "ticket"), Spinner.class).setSelection(1);
        pickStation(page, "Central");
        pick(page, "time", "date");
        TransitFlow.withText(transit.row(page, "go"), "Send").performClick();
        Activity answer = transit.next();
        assertTrue(ScreenFlow.texts(answer), transit.flow.waitFor(() -> ScreenFlow.texts(answer).contains("Ticket 1 for Sam")));
        List<JsonObject> posted = stub.server.appoRoutes().posted("transit/buy");
        // One Send gives exactly one post.
        assertEquals(1, posted.size());
        // Untouched optional fields are sent as empty strings, not left out. A missing key would
        // make get return null and fail on getAsString.
        for (String empty : new String[]{"riders", "pin", "seat", "alerts", "persianDate", "persianTime", "code", "where"}) {
            assertEquals(empty, "", posted.get(0).get(empty).getAsString());
        }
    }

    @Test
    public void choicesStayPickedAfterScrollingAwayAndBack() throws Exception {
        Activity page = ticketPage("09120000904");
        type(page, "rider", "Sam");
        TransitFlow.first(transit.row(page, "ticket"), Spinner.class).setSelection(2);
        TransitFlow.withText(transit.row(page, "seat"), "Aisle").performClick();
        pickStation(page, "Central");
        pick(page, "time", "date");
        // Reaching the "code" row and then "ticket" again moves the list away and back. The
        // choices made above must survive their rows being rebuilt.
        transit.row(page, "code");
        transit.row(page, "ticket");
        TransitFlow.withText(transit.row(page, "go"), "Send").performClick();
        Activity answer = transit.next();
        assertTrue(ScreenFlow.texts(answer), transit.flow.waitFor(() -> ScreenFlow.texts(answer).contains("Ticket 1 for Sam")));
        JsonObject sent = stub.server.appoRoutes().posted("transit/buy").get(0);
        // Position 2 and "Aisle" still arrive as "3" and "a".
        assertEquals("3|a", sent.get("ticket").getAsString() + "|" + sent.get("seat").getAsString());
    }

    @Test
    public void intentTargetsSendTheirIntents() throws Exception {
        Activity page = ticketPage("09120000902");
        // The Message button sends to this typed number, as smsto: below shows.
        type(page, "phone", "09121234567");
        // Server-relative targets resolve against the stub server's base URL.
        String base = stub.server.baseUrl();

        Intent tel = tap(page, "contact", "Call");
        // Call dials the number: the dialer opens and nothing is called.
        assertEquals(Intent.ACTION_DIAL + " tel:02155512345", tel.getAction() + " " + tel.getData());
        Intent map = tap(page, "contact", "Map");
        // Only the prefix is fixed: the coordinates with six decimals. Anything after them is not
        // checked.
        assertTrue(map.getData().toString(), map.getData().toString().startsWith("geo:35.744800,51.375300"));
        Intent msg = tap(page, "contact", "Message");
        assertEquals("smsto:09121234567", msg.getData().toString());
        assertEquals("Timetable: " + base + "transit/timetable", msg.getStringExtra("sms_body"));
        Intent web = tap(page, "more", "Web");
        assertEquals(Intent.ACTION_VIEW + " " + base + "transit/schedule", web.getAction() + " " + web.getData());
        // Share starts a chooser, and the shared text is in the intent it wraps under
        // EXTRA_INTENT.
        Intent share = tap(page, "more", "Share");
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Timetable: " + base + "transit/timetable", shared.getStringExtra(Intent.EXTRA_TEXT));
        Intent exit = tap(page, "more", "Exit");
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void stationSheetOpenWhenTheScreenTurnsIsRebuilt() throws Exception {
        Activity page = ticketPage("09120000904");
        transit.row(page, "from").findViewById(R.id.lnr_location).performClick();
        transit.flow.idle(Duration.ofMillis(500));
        // the screen turns: it keeps its state, and a new one is built from it with its fragments
        Bundle state = new Bundle();
        // Saving the state and building a new activity from it reproduces a screen turn.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(page, state);
        // setup(state) runs the new activity's lifecycle with the saved state, so its fragment
        // manager restores the open sheet.
        FormActivity turned = Robolectric.buildActivity(FormActivity.class, page.getIntent()).setup(state).get();
        transit.flow.idle(Duration.ofMillis(500));
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SelectionDialogFragment));
    }

    /** Home -> Transit -> "Buy a ticket". */
    private Activity ticketPage(String mobile) throws Exception {
        Activity start = transit.start(stub, mobile);
        TransitFlow.withText(transit.row(start, "modes"), "Buy a ticket").performClick();
        return transit.next();
    }

    private void pickStation(Activity page, String station) {
        transit.row(page, "from").findViewById(R.id.lnr_location).performClick();
        transit.flow.idle(Duration.ofMillis(500));
        // This takes the first DialogFragment, so it relies on the station sheet being the only
        // one open.
        DialogFragment stations = (DialogFragment) ((FormActivity) page).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        tapRow(TransitFlow.first(stations.getDialog().getWindow().getDecorView(), RecyclerView.class), station);
    }

    /** Opens each picker and takes the value it offers. */
    private void pick(Activity page, String... pickers) {
        for (String picker : pickers) {
            // Each picker opens an AlertDialog. Its positive button accepts the value it offers.
            transit.row(page, picker).findViewById(R.id.btn_select).performClick();
            transit.flow.idle(Duration.ofMillis(300));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private void type(Activity page, String id, String text) {
        // Typing goes into the first EditText of the row.
        TransitFlow.first(transit.row(page, id), EditText.class).setText(text);
    }

    /** Taps the button in the row and returns the intent it starts. */
    private Intent tap(Activity page, String row, String button) {
        TransitFlow.withText(transit.row(page, row), button).performClick();
        // Taking the intent removes it, so the next tap sees only its own. A tap that starts
        // nothing fails with the button's name.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(button, started != null);
        return started;
    }

    private static void tapRow(RecyclerView list, String text) {
        // Only rows laid out in the list are searched. Every matching row is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TransitFlow.find(list.getChildAt(i), text) != null) list.getChildAt(i).performClick();
        }
    }
}
