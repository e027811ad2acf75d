/*
 * Shows a map component whose markers come from the component's point list. bindView hides the
 * item when its condition fails, sizes it from a height in dp, and then asks the MapView for its
 * map. onMapReady sets up the map's gestures and UI and loads a style. It then adds one marker for
 * each point whose own condition passes. markerPoints ties each added marker to its point, so a
 * marker tap can run that point's action. context, mapView and componentView are set in bindView,
 * and map is set in onMapReady; addMarker and the click handlers read them later.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.StaticMap;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaticMapHolder implements ComponentAdapter.ItemBinder, OnMapReadyCallback,
        MapboxMap.OnMarkerClickListener {
    public final StaticMap staticMap;
    private final LocalAppo localAppo;
    private final Form form;
    private Context context;
    private MapboxMap map;
    private MapView mapView;
    private ComponentView componentView;
    /**
     * Filled by addMarker and read by onMarkerClick. Nothing in this class removes entries, so
     * each onMapReady adds more markers to the map alongside the ones already there.
     */
    private final Map<Marker, StaticMap.Point> markerPoints = new HashMap<>();

    public StaticMapHolder(StaticMap staticMap, LocalAppo localAppo, Form form) {
        this.staticMap = staticMap;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, final int position) {
        this.context = context;
        componentView = (ComponentView) holder.itemView;
        mapView = holder.itemView.findViewById(R.id.mapView);

        // Visibility is reset first, so a recycled view does not keep whatever visibility it had
        // last.
        holder.itemView.setVisibility(View.VISIBLE);
        if (staticMap.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, staticMap.ifX, localAppo, form).compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        // An empty height keeps the layout's own height. Otherwise height must be a whole number
        // of dp. For example, "200" at density 2.5 rounds to 500 px, and the item fills the
        // parent's width.
        if (!staticMap.height.isEmpty()) {
            float density = context.getResources().getDisplayMetrics().density;
            int heightPixel = Math.round(Integer.parseInt(staticMap.height) * density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixel);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.requestLayout();
        }
        mapView.clearAnimation();
        // The map is not usable until onMapReady runs, so all map setup and marker work happens in
        // that callback.
        mapView.getMapAsync(this::onMapReady);
    }

    @Override
    public int getViewResource() {
        return R.layout.item_static_map;
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        map = mapboxMap;
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setAllVelocityAnimationsEnabled(false);
        map.getUiSettings().setIncreaseScaleThresholdWhenRotating(false);
        map.getUiSettings().setIncreaseRotateThresholdWhenScaling(false);
        map.getUiSettings().setLogoEnabled(false);
        map.getUiSettings().setDeselectMarkersOnTap(false);
        map.getUiSettings().setAttributionEnabled(false);
        map.setOnMarkerClickListener(this::onMarkerClick);
        // A tap on empty map closes every open info window. Returning true marks the tap as
        // handled.
        map.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull LatLng point) {
                for (Marker marker : map.getMarkers()) {
                    marker.hideInfoWindow();
                }
                return true;
            }
        });
        map.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                SymbolManager symbolManager = new SymbolManager(mapView, mapboxMap, style);
                symbolManager.setIconAllowOverlap(true);
                symbolManager.setIconTranslate(new Float[]{-4f, 5f});
                symbolManager.setIconRotationAlignment("viewport");
            }
        });

        // The position has no target, so only zoom, bearing and tilt are set here. The markers'
        // camera animations then move the view to a point at zoom 16.
        CameraPosition position = new CameraPosition.Builder()
                .zoom(10.0)
                .bearing(0)
                .tilt(0)
                .build();
        map.setCameraPosition(position);
        List<StaticMap.Point> points = staticMap.point;
        // The error view is shown only after the map is set up. An empty list passes this check
        // and adds no markers.
        if (points == null) {
            componentView.showErrorView("StaticMap: the points is not set.");
            return;
        }
        // Each call starts a camera animation to its point, so the last point that passes its
        // condition is the last place the camera is sent.
        for (StaticMap.Point point : points) {
            addMarker(point, 16);
        }

    }

    /**
     * Does nothing when the point's condition fails, so hidden points get no marker and no map
     * entry. The resolved title is written back into point.title, so later binds resolve text that
     * was already resolved.
     */
    private void addMarker(StaticMap.Point point, double zoom) {
        if (point.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, point.ifX, localAppo, form).compare()) {
                return;
            }
        }
        point.title = new Variable(context, localAppo, form).checkVariable(point.title);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(point.latitude, point.longitude))
                .title(point.title);
        // The Marker returned by addMarker becomes the key that onMarkerClick uses to find this
        // point again.
        markerPoints.put(map.addMarker(markerOptions), point);
        map.animateCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(point.latitude, point.longitude), zoom));
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        StaticMap.Point point = markerPoints.get(marker);
        // The info window opens before the lookup, so even a marker with no stored point shows its
        // title.
        marker.showInfoWindow(map, mapView);

        // Returning false for an unknown marker leaves the tap to the map's default handling. For
        // a known marker, the point's actionId is looked up on the form and the action is run, and
        // true marks the tap as handled.
        if (point == null) return false;
        Action componentAction = form.getComponentAction(point.actionId);
        new Variable(context, localAppo, form).checkAction(componentAction);
        return true;
    }
}
