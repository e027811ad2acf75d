/*
 * Obtains one device location for an activity and reports it through CurrentLocationListener,
 * stepping through permission, GPS state and location settings on the way. The constructor starts
 * getCurrentLocation at once. Without permission, it requests it and waits on ManagementActivity's
 * permission callback. With GPS off, askForGPS shows the settings resolution dialog and waits on
 * the activity-result callback. Both waits end in retryGetCurrentLocation, which runs
 * getCurrentLocation again from the start. The activity and currentLocation are static, so every
 * instance shares the most recently passed activity and the last location found. The waiting paths
 * cast the activity to ManagementActivity.
 */
package io.zalnoria.help;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.help.constant.RequestCode;

import java.util.Arrays;

public class PlaceGPSTracker {

    private static final String TAG = "PlaceGPSTracker";

    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 50; // 50 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    public LocationManager locationManager;
    /**
     * Static, so each new tracker overwrites it, and getActivity returns the activity of the
     * latest tracker.
     */
    private static Activity activity;
    public CurrentLocationListener currentLocationListener;

    /**
     * Not cancelable. It is shown at the start of every attempt and in askForGPS. It is dismissed
     * on a delivered location, on any permission or settings result, and on a non-resolvable
     * settings failure.
     */
    private ProgressDialog progressDialog;
    /**
     * Cached coordinates; the getters return 0.0 until some location has been seen.
     */
    private double latitude;
    private double longitude;
    /**
     * Static and shared across instances. Location updates and both last-location callbacks write
     * it, so it may be set even when the listener never received onSuccess.
     */
    public static Location currentLocation;
    public final FusedLocationProviderClient fusedLocationClient;

    /**
     * onFail's canRetry is true only when the user declined the permission or the GPS dialog. It
     * is false otherwise, including the interim failure reported just before asking for permission
     * or GPS. A listener may therefore get onFail and later onSuccess within one lookup.
     */
    public interface CurrentLocationListener {
        void onSuccess(Location result);

        void onFail(boolean canRetry, Throwable e);
    }

    /**
     * The lookup starts inside the constructor, so the listener can be called before the
     * constructor returns.
     */
    public PlaceGPSTracker(Activity activity, CurrentLocationListener currentLocationListener) {
        PlaceGPSTracker.activity = activity;
        this.currentLocationListener = currentLocationListener;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("در حال دریافت مکان...");
        progressDialog.setCancelable(false);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        getCurrentLocation();
    }

    /**
     * The lint suppression covers the location calls below, which run only after
     * hasLocationPermission passed.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        try {
            progressDialog.show();

            if (!hasLocationPermission(activity)) {
                Log.i(TAG, "getCurrentLocation: Location is not granted");

                if (currentLocationListener != null) {
                    // Reported before the request, with canRetry false. If the user then grants
                    // permission, the retry can still deliver a location.
                    currentLocationListener.onFail(false, null);
                }
                // The same request code is checked in the permission callback below; results with
                // other codes are ignored there.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, RequestCode.PERMISSION_LOCATION);

                ((ManagementActivity) activity).setOnPermissionListener(new ManagementActivity.OnPermissionListener() {
                    @Override
                    public void onRequest(int requestCode, String[] permissions, int[] grantResults) {
                        // Any permission result closes the dialog, even before the request code is
                        // checked.
                        progressDialog.dismiss();
                        Log.i(TAG, "onRequest: setOnPermissionListener  requestCode: " + requestCode
                                + " permissions: " + Arrays.toString(permissions) + "  grantResults: " + Arrays.toString(grantResults));
                        if (requestCode == RequestCode.PERMISSION_LOCATION) {
                            // Either fine or coarse is enough, matching hasLocationPermission. The
                            // granted state is read back instead of indexing grantResults.
                            if (hasLocationPermission(activity)) {
                                // Permission granted: GPS on restarts the whole lookup, GPS off
                                // reports an interim failure and asks the user to enable location.
                                if (isGpsOn(PlaceGPSTracker.this)) {
                                    retryGetCurrentLocation(PlaceGPSTracker.this);
                                } else {
                                    if (currentLocationListener != null) {
                                        currentLocationListener.onFail(false, null);
                                    }
                                    askForGPS();
                                }

                            } else {
                                // Denied: canRetry true, and no further request is made here.
                                if (currentLocationListener != null) {
                                    currentLocationListener.onFail(true, null);
                                }
                            }
                        }
                    }
                });
            } else {
                // permission had granted by user
                boolean gpsOn = gpsIsOn();
                if (gpsOn) {
                    // High accuracy with a 60 s interval and a 10 s fastest interval. Updates stop
                    // after the first delivered location, so only the first fix matters.
                    LocationRequest locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    locationRequest.setInterval(60000);
                    locationRequest.setFastestInterval(10000);
                    LocationCallback locationCallback = new LocationCallback() {
                        // Only the first non-null location reaches the listener. The update
                        // request is removed once that location has been delivered.
                        private boolean delivered = false;

                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            Log.i(TAG, "onLocationResult: " + locationResult);

                            if (locationResult == null) {
                                return;
                            }
                            for (Location location : locationResult.getLocations()) {
                                if (location != null) {
                                    // With no listener set, nothing is recorded here and the
                                    // update request is never removed.
                                    if (currentLocationListener != null && !delivered) {
                                        currentLocation = location;
                                        currentLocationListener.onSuccess(location);
                                        progressDialog.dismiss();
                                        delivered = true;
                                        // Removing this callback ends further updates; delivered
                                        // also guards later locations in the same batch.
                                        fusedLocationClient.removeLocationUpdates(this);
                                    }
                                }
                            }
                        }
                    };
                    // Callbacks are posted to the Looper of the thread that called
                    // getCurrentLocation.
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    // The last known location only seeds currentLocation; it is never passed to
                    // the listener and does not dismiss the dialog.
                    fusedLocationClient.getLastLocation().addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            Log.i(TAG, "onSuccess:  fusedLocationProviderClient  addOnSuccessListener  " + location);
                            if (location != null) {
                                currentLocation = location;
                            }
                        }
                    });
                    fusedLocationClient.getLastLocation().addOnCompleteListener(activity, new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            try {
                                // getResult throws when the task failed; the catch below absorbs
                                // that.
                                Log.i(TAG, "onComplete: fusedLocationProviderClient  addOnCompleteListener" + task.getResult());
                                if (task.isComplete() && task.getResult() != null) {
                                    currentLocation = task.getResult();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {
                    // GPS off with permission held: interim failure, then the settings dialog
                    // flow.
                    if (currentLocationListener != null) {
                        currentLocationListener.onFail(false, null);
                    }
                    askForGPS();
                }

            }
        } catch (Exception e) {
            // Any exception in the flow, including the ManagementActivity cast failing, ends as
            // onFail with canRetry false and the exception.
            Log.i(TAG, "getCurrentLocation: Exception" + e.getMessage());
            e.printStackTrace();
            if (currentLocationListener != null) {
                currentLocationListener.onFail(false, e);
            }
        }
    }

    /**
     * Checks only the GPS provider. A device with only network location enabled counts as off and
     * goes to askForGPS.
     */
    private boolean gpsIsOn() {
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        Log.i(TAG, "getCurrentLocation: GPS is: " + isGPSEnabled);
        return isGPSEnabled;
    }


    /**
     * Either fine or coarse counts as granted. It is static so callers can test before creating a
     * tracker.
     */
    public static boolean hasLocationPermission(Context context) {
        int fineLocationPermissionState = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either permission on its own counts as granted here, as in the permission callback.
        return fineLocationPermissionState == PackageManager.PERMISSION_GRANTED || coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the settings client whether a high-accuracy request can be met. setAlwaysShow(true)
     * shows the resolution dialog without a "never" choice. Only the failure path is handled, via
     * the resolution dialog and the activity-result callback.
     */
    public void askForGPS() {
        progressDialog.show();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(10000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        final Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
        result.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.i(TAG, "onFailure: LocationSettingsResponse");
                if (e instanceof ResolvableApiException) {
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        ((ResolvableApiException) e).startResolutionForResult(activity, RequestCode.REQUEST_GPS);
                        ((ManagementActivity) activity).setOnResultListener(new ManagementActivity.OnResultListener() {
                            @Override
                            public void onRequest(int requestCode, int resultCode, Intent data) {
                                Log.i(TAG, "onRequest: " + "requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);
                                progressDialog.dismiss();
                                if (requestCode == RequestCode.REQUEST_GPS) {
                                    // Accepting restarts the whole lookup; declining reports
                                    // onFail with canRetry true.
                                    if (resultCode == Activity.RESULT_OK) {
                                        retryGetCurrentLocation(PlaceGPSTracker.this);
                                    } else {
                                        if (currentLocationListener != null) {
                                            currentLocationListener.onFail(true, null);
                                        }
                                    }
                                }
                            }
                        });
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        // Ignore the error.
                    }
                } else {
                    // Failures that cannot be resolved through a dialog end the flow with canRetry
                    // false and the exception.
                    progressDialog.dismiss();
                    if (currentLocationListener != null) {
                        currentLocationListener.onFail(false, e);
                    }
                }
            }
        });
    }

    /**
     * Static entry used by the callbacks to rerun the full lookup on the given tracker.
     */
    public static void retryGetCurrentLocation(PlaceGPSTracker placeGPSTracker) {
        placeGPSTracker.getCurrentLocation();
    }

    /**
     * Returns the shared current location's latitude when one exists, otherwise the last cached
     * value, or 0.0 if none was ever seen.
     */
    public double getLatitude() {
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
        }

        return latitude;
    }

    /**
     * Same rule as getLatitude for longitude.
     */
    public double getLongitude() {
        if (currentLocation != null) {
            longitude = currentLocation.getLongitude();
        }

        return longitude;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static ProgressDialog getProgressDialog(PlaceGPSTracker placeGPSTracker) {
        return placeGPSTracker.progressDialog;
    }

    public static boolean isGpsOn(PlaceGPSTracker placeGPSTracker) {
        return placeGPSTracker.gpsIsOn();
    }

    public static String getTag() {
        return TAG;
    }
}
