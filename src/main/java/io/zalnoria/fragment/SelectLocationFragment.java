/*
 * Shows a full-screen map dialog where the user picks a location, either from a GPS fix or by
 * tapping the map, and reports each pick as an address to a registered listener. Once the MapView
 * is ready, onMapReady stores the map, wires the tap handler, loads the style and then asks
 * PlaceGPSTracker for the current position. Both paths move a single marker through addMarker,
 * start a CompleteAddress lookup, show its coordinates and pass its result to onSelecterListener.
 * The fragment lifecycle callbacks forward to the MapView, which the Mapbox SDK requires.
 */
package io.zalnoria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import io.zalnoria.R;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.holder.CompleteAddress;

public class SelectLocationFragment extends DialogFragment implements OnMapReadyCallback, MapboxMap.OnMarkerClickListener {

    private MapView mapView;
    private PlaceGPSTracker placeGPSTracker;
    private CardView card_send, card_address;
    private TextView txt_address;
    private ImageView img_my_location;
    private MapboxMap map;

    private String latitude;
    private String longitude;

    /**
     * Removes every existing marker first, so the map only ever holds the one marker for the
     * latest pick. It uses map, which stays null until onMapReady has run.
     */
    private void addMarker(double latitude, double longitude, double zoom) {
        for (Marker mr : map.getMarkers()) {
            map.removeMarker(mr);
        }

        MarkerOptions m = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title("مکان شما");
        map.addMarker(m);
        // The camera animates to the new point at the given zoom; both callers pass 16, closer
        // than the initial zoom of 10.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity context. Only this path
     * stores latitude and longitude; picks made by tapping the map leave those two fields
     * unchanged.
     */
    private void findCurrentLocation(final Context context) {
        placeGPSTracker = new PlaceGPSTracker((Activity) context, new PlaceGPSTracker.CurrentLocationListener() {
            @Override
            public void onSuccess(Location location) {
                SelectLocationFragment.this.latitude = String.valueOf(location.getLatitude());
                SelectLocationFragment.this.longitude = String.valueOf(location.getLongitude());

                SelectLocationFragment.this.addMarker(location.getLatitude(), location.getLongitude(), 16);
                // The lookup runs on the fix's coordinates, and its result is what the listener
                // gets. The label shows the result's latitude and longitude, not a street address.
                new CompleteAddress(getContext()) {
                    @Override
                    public void onPostExecute(MyAddress address) {
                        txt_address.setText(address.latitude + " , " + address.longitude);
                        // The listener is optional; results that arrive before
                        // addressSelecterListener is called are shown but not reported.
                        if (onSelecterListener != null) {
                            onSelecterListener.onSelect(address);
                        }

                    }
                }.execute(location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onFail(boolean isCancelled, Throwable ex) {

            }
        });
    }

    public interface OnSelecterListener {
        void onSelect(CompleteAddress.MyAddress address);
    }

    private OnSelecterListener onSelecterListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addressSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

    /**
     * If location permission is not granted, the location component is simply not activated; no
     * permission is requested here.
     */
    private void enableLocationComponent(@NonNull Style style) {
        // Check if permissions are enabled

        if (PermissionsManager.areLocationPermissionsGranted(getContext())) {

            // Get an instance of the component
            LocationComponent locationComponent = map.getLocationComponent();

            // Activate with options
            locationComponent.activateLocationComponent(getContext(), style);

            // Set the component's render mode
            locationComponent.setRenderMode(4);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is turned into a cancelled failure on the tracker's listener. The
        // listener built in findCurrentLocation does nothing on failure, so no marker is placed.
        // This needs placeGPSTracker to have been created by findCurrentLocation already.
        switch (requestCode) {
            case 0:
                placeGPSTracker.
                        currentLocationListener.
                        onFail(true, null);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Select any layout in full screen mode
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_location, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed along with the fragment's view, since mapView is created in
        // onViewCreated.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // Every later use of map depends on this assignment, which happens only after getMapAsync
        // delivers the map.
        map = mapboxMap;

        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setLogoEnabled(false);
        map.getUiSettings().setAttributionEnabled(false);

        // Returning false in onMarkerClick leaves the SDK's default marker-click handling in
        // place.
        map.setOnMarkerClickListener(this);

        map.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull LatLng point) {

                // Open info windows are closed before the marker is replaced.
                for (Marker mr : map.getMarkers()) {
                    mr.hideInfoWindow();
                }
                addMarker(point.getLatitude(), point.getLongitude(), 16);
                new CompleteAddress(getContext()) {
                    @Override
                    public void onPostExecute(MyAddress address) {
                        txt_address.setText(address.latitude + " , " + address.longitude);
                        if (onSelecterListener != null) {
                            onSelecterListener.onSelect(address);
                        }
                    }
                }.execute(point.getLatitude(), point.getLongitude());

                // The address card becomes visible only after a tap, not after a GPS fix.
                card_address.setVisibility(View.VISIBLE);

                // Returning true marks the tap as handled.
                return true;
            }
        });

        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                SymbolManager symbolManager = new SymbolManager(mapView, mapboxMap, style);
                symbolManager.setIconAllowOverlap(true);

                symbolManager.setIconTranslate(new Float[]{-4f, 5f});
                symbolManager.setIconRotationAlignment("viewport");

                // The location component needs a loaded style, so it is enabled only inside this
                // callback.
                enableLocationComponent(style);
            }
        });

        // Only zoom, bearing and tilt are set, with no target. The view stays where it is until a
        // marker moves the camera.
        CameraPosition position = new CameraPosition.Builder().zoom(10)
                .bearing(0)
                .tilt(0)
                .build();

        map.setCameraPosition(position);

        // The GPS lookup starts only once the map exists, so its marker has somewhere to go.
        findCurrentLocation(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView img_back = view.findViewById(R.id.img_back);
        TextView txt_info = view.findViewById(R.id.txt_info);

        card_send = view.findViewById(R.id.card_send);
        card_address = view.findViewById(R.id.card_address);
        txt_address = view.findViewById(R.id.txt_address);
        img_my_location = view.findViewById(R.id.img_my_location);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        // The info text is hidden after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_info.setVisibility(View.GONE);
            }
        }, 3000);

        mapView = view.findViewById(R.id.mapView);

        mapView.clearAnimation();
        // Getting the map is asynchronous; onMapReady is called later with the map.
        mapView.getMapAsync(this);

        img_my_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a new GPS fix. If this runs before onMapReady, the map is still null
                // when addMarker uses it.
                findCurrentLocation(getContext());
            }
        });

        card_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog. The listener has already been told about each pick as it
                // was made.
                getDialog().cancel();
            }
        });
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        return false;
    }
}
