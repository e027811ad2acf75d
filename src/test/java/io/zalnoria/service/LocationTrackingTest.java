package io.zalnoria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.help.LocationUpdatesService;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.model.MemberResult;

/**
 * After boot the member's last known location goes to PostLocation, and again every
 * trackerStatusTime seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void afterBootTheLastLocationIsPostedAndRepeated() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember("09120000122");
        // Sixty seconds, so the next alarm is expected 60,000 to 60,100 ms after the first one
        // fires.
        SharedPreference.putInt(app, "trackerStatusTime", 60);
        // With the permission and an enabled GPS provider, the fix below becomes GPS's last known
        // location for the service to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        ScreenFlow flow = new ScreenFlow();

        // Taken before the broadcast, so the alarm's offset below includes the 100 ms idle.
        long boot = SystemClock.elapsedRealtime();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        flow.idle(Duration.ofMillis(100));
        // the boot receiver starts the service, which posts the fix
        run(shadowOf(app).getNextStartedService());
        assertTrue(flow.waitFor(() -> stub.server.surveyRoutes.points(member.memberId).size() == 1));
        JsonObject point = stub.server.surveyRoutes.points(member.memberId).get(0);
        assertEquals("35.7", point.get("Lat").getAsString());
        assertEquals("51.4", point.get("Long").getAsString());
        assertEquals("09120000122", point.get("Mobile").getAsString());

        // and sets the alarm, a second on, that starts TimeService
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // One second after boot, with up to 100 ms allowed for the idle.
        assertTrue(alarm.triggerAtTime - boot >= 1000 && alarm.triggerAtTime - boot <= 1100);
        // Taken before firing, as the base for the next alarm's offset.
        long fired = SystemClock.elapsedRealtime();
        alarms.fireAlarm(alarm);
        flow.idle(Duration.ofMillis(100));
        // TimeService starts the service again and sets the next alarm trackerStatusTime seconds on.
        // (Robolectric also hands the alarm's broadcast, which names TimeService, to the boot
        // receiver, whose filter has its action, so TimeService's start and alarm are picked out.)
        Intent again = shadowOf(app).getNextStartedService();
        while (!"1".equals(again.getAction())) again = shadowOf(app).getNextStartedService();
        run(again);
        assertTrue(flow.waitFor(() -> stub.server.surveyRoutes.points(member.memberId).size() == 2));
        long next = 0;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Only the alarm whose intent has no action is counted; next stays 0 if none matches,
            // which fails the check below.
            if (shadowOf(a.operation).getSavedIntent().getAction() == null) next = a.triggerAtTime;
        }
        assertTrue(next - fired >= 60_000 && next - fired <= 60_100);
    }

    /**
     * Robolectric only records started services, so this checks that the intent targets
     * LocationUpdatesService and then runs it with start id 1.
     */
    private static void run(Intent start) {
        assertEquals(LocationUpdatesService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LocationUpdatesService.class, start).create().startCommand(0, 1);
    }
}
