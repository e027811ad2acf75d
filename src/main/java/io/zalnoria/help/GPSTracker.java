package io.zalnoria.help;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Gets a device location through the fused provider, asking for permission and for location
 * settings when needed, and reports the last known fix to a listener.
 */
public class GPSTracker implements LocationListener {


    private final static String TAG = GPSTracker.class.getSimpleName();


    /**
     * The last fix seen, from the cached location, the update callback or onLocationChanged. It
     * stays null until one arrives.
     */
    public Location currentLocation;
    private Activity activity;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    /**
     * 60,000 ms, used as the request interval; the distance constant is not used in the shown
     * code.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    private FusedLocationProviderClient fusedLocationProviderClient;
    public LocationCallback mLocationCallback;
    /**
     * The provider callbacks below read this too, and they check it for null.
     */
    public CurrentLocationListner currentLocationListner;

    public GPSTracker(Activity context, CurrentLocationListner currentLocationListner) {
        this.activity = context;
        this.currentLocationListner = currentLocationListner;
        // Starts locating at once, so the activity must be usable for permission requests when
        // this object is built.
        getCurrentLocation(currentLocationListner);
    }

    /**
     * Checks whether the settings allow high-accuracy location. If the user can change them, it
     * opens the system dialog, and the answer comes back to the activity.
     */
    public void askForGPS() {
        // This request only describes what the settings check needs. No updates are requested with
        // it.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // Asks to show the settings dialog even if the user has declined before.
        builder.setAlwaysShow(true);
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);

        // Only failure is handled. When the settings already fit, nothing more happens here.
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                // Any other failure, such as settings that cannot be changed, is dropped without
                // telling the listener.
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Request code 1006 identifies the settings dialog result in the
                        // activity's onActivityResult.
                        resolvable.startResolutionForResult(activity,
                                1006);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });


    }

    public void getCurrentLocation(CurrentLocationListner listener) {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        // Without fine location permission it only requests it and returns; nothing retries here
        // once permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request in the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(MIN_TIME_BW_UPDATES);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {

                    return;
                }
                // Each non-null location in the batch overwrites the previous one, so the last in
                // the list is what stays.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        currentLocation = location;
                        // Stops updates after the first non-null fix, so this acts as a one-shot
                        // refresh of currentLocation; it does not notify the listener.
                        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                    }
                }

            }
        };
        // A null looper means callbacks arrive on the calling thread's looper, which must exist.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
        // Runs alongside the update request above, and whichever result arrives last sets
        // currentLocation.
        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        // Bound to the activity, so this callback is dropped once the activity stops.
        task.addOnCompleteListener(activity, new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                try {
                    // Only the cached last location reaches listener.onSuccess; a null result,
                    // such as with no recent fix, leads to the settings prompt instead.
                    if (task.isComplete() && task.getResult() != null) {
                        currentLocation = task.getResult();
                        if (listener != null) {
                            listener.onSuccess(currentLocation);
                        }
                    } else {

                        askForGPS();
                    }
                } catch (Exception e) {
                    // Getting the result of a failed task throws, and that case also falls back to
                    // the settings prompt.
                    e.printStackTrace();
                    askForGPS();
                }
            }
        });


    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "onLocationChanged: ");
        // Only the field changes here; the listener is not told.
        currentLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(TAG, "onStatusChanged: ");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG, "onProviderEnabled: ");
        // Re-runs the whole lookup, including a new update request, each time a provider is
        // enabled.
        if (currentLocationListner != null)
            getCurrentLocation(currentLocationListner);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(TAG, "onProviderDisabled: ");
        // true marks this as a GPS problem, the case of a provider being switched off.
        if (currentLocationListner != null)
            currentLocationListner.onFail(true);
    }

    /**
     * onFail's flag tells a provider problem (true) from other failures.
     */
    public interface CurrentLocationListner {
        void onSuccess(Location location);

        void onFail(boolean isGPSProblem);
    }

}
