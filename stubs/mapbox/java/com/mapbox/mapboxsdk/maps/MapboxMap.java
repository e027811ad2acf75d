// Stand-in for the Mapbox Maps SDK's MapboxMap (its map renderer can't run under Robolectric):
// keeps the markers, the camera and the listeners; camera moves jump without animation. A tap
// on the MapView is mapped to a point by a plain linear projection around the camera target
// (512-dp tiles as in Mapbox): it opens the marker within 24 dp, else goes to the map click
// listeners.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private static final float TAP_RADIUS_DP = 24f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

    MapboxMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    /** Calls back on the main thread, as once a style has loaded. */
    public void setStyle(String styleUri, Style.OnStyleLoaded callback) {
        handler.post(() -> callback.onStyleLoaded(new Style()));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(@NonNull CameraPosition position) {
        cameraPosition = position.target != null ? position : new CameraPosition(
                cameraPosition.target, position.zoom, position.tilt, position.bearing);
    }

    public void animateCamera(@NonNull CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    public Marker addMarker(@NonNull MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        return marker;
    }

    /** A copy, so callers may remove markers while going through it. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(@NonNull Marker marker) {
        marker.hideInfoWindow();
        markers.remove(marker);
    }

    public void removeAnnotations() {
        for (Marker marker : getMarkers()) {
            removeMarker(marker);
        }
    }

    void onTap(MapView mapView, float x, float y) {
        float density = mapView.getResources().getDisplayMetrics().density;
        // Latitude here is linear in screen y, unlike the SDK's Mercator projection; at zoom 0 and
        // density 2 this gives about 0.35 degrees per pixel.
        double degreesPerPixel = 360.0 / (512.0 * Math.pow(2, cameraPosition.zoom)) / density;
        LatLng point = new LatLng(
                cameraPosition.target.getLatitude() - (y - mapView.getHeight() / 2f) * degreesPerPixel,
                cameraPosition.target.getLongitude() + (x - mapView.getWidth() / 2f) * degreesPerPixel);
        double reach = TAP_RADIUS_DP * density * degreesPerPixel;
        // The newest marker lies on top.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (Math.abs(marker.getPosition().getLatitude() - point.getLatitude()) <= reach
                    && Math.abs(marker.getPosition().getLongitude() - point.getLongitude()) <= reach) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow(this, mapView);
                }
                return;
            }
        }
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(point)) {
                return;
            }
        }
    }
}
