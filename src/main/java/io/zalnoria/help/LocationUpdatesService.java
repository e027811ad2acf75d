package io.zalnoria.help;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.model.IntervalRequestTracker;
import io.zalnoria.model.IntervalTracker;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the device's last known location once per start. SampleBootReceiver starts it after boot
 * (as a foreground service from Android O on) and TimeService starts it on every alarm with a
 * wake lock, so each start ends by releasing that lock and stopping the service.
 */
public class LocationUpdatesService extends Service {
    private static final String TAG = "Location";
    private static final String CHANNEL_ID = "location";
    private static final int NOTIFICATION_ID = 1008;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must call startForeground within a few
        // seconds or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        postLocation(intent, startId);
        return START_NOT_STICKY;
    }

    /**
     * Sends Lat, Long and the member's mobile and id from the "RegisterInfo" preference. Without
     * a location permission or a last known fix nothing is sent.
     */
    private void postLocation(final Intent intent, final int startId) {
        Location location = getLastLocation();
        if (location == null) {
            finishStart(intent, startId);
            return;
        }
        IntervalRequestTracker tracker = new IntervalRequestTracker();
        tracker.Lat = String.valueOf(location.getLatitude());
        tracker.Long = String.valueOf(location.getLongitude());
        String v = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
        MemberResult.MemberInfo memberInfo = new Gson().fromJson(v, MemberResult.MemberInfo.class);
        if (memberInfo != null) {
            tracker.Mobile = memberInfo.phoneNumber;
            tracker.UserId = memberInfo.memberId;
        }
        MainServiceGenerator.createService(APIService.class).getTimeTracker(tracker).enqueue(new Callback<IntervalTracker>() {
            @Override
            public void onResponse(Call<IntervalTracker> call, Response<IntervalTracker> response) {
                Log.i(TAG, "location sent: " + response.code());
                finishStart(intent, startId);
            }

            @Override
            public void onFailure(Call<IntervalTracker> call, Throwable t) {
                t.printStackTrace();
                finishStart(intent, startId);
            }
        });
    }

    /**
     * The newest of the GPS and network fixes the system already has; no new fix is requested.
     */
    private Location getLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Releases the wake lock TimeService took (a no-op for the boot start) and stops this start.
     */
    private void finishStart(Intent intent, int startId) {
        TimeService.completeWakefulIntent(intent);
        stopSelf(startId);
    }

    private Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.location_service_channel), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.location_service_text))
                .setOngoing(true)
                .build();
    }
}
