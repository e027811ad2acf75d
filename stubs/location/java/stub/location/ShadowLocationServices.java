package stub.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * Stand-in for Google Play services' fused location provider: on a device Play services answers
 * the fused location client, and nothing serves it here. This Robolectric shadow gives the app a
 * fused client that answers from the platform's
 * LocationManager (GPS provider), whose location a test sets with ShadowLocationManager: the last
 * location, and one update to a callback on its looper.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = activity.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback) {
                        new Handler((Looper) args[2]).post(() -> ((LocationCallback) args[1])
                                .onLocationResult(LocationResult.create(Collections.singletonList(last))));
                    }
                    // Any other method does nothing and returns a finished task holding null,
                    // where the real client acts on the call.
                    return method.getName().equals("getLastLocation") ? Tasks.forResult(last) : Tasks.forResult(null);
                });
    }
}
