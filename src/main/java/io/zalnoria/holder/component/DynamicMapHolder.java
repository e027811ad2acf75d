/*
 * Binds a map component row. It checks the optional display condition, then asks the MapView for
 * its map asynchronously. Once the map is ready, it sets up gestures and UI, loads the streets
 * style and fetches locations from the component's source. The fetch resolves variables in the
 * source, checks that it is a URL, and calls the fake or the real endpoint depending on ser_fake.
 * Each returned item becomes a marker whose snippet holds the item as JSON; clicking a marker
 * shows its info window and runs the component's action. Fields set in bindView (context,
 * componentView, mapView) are read later by the callbacks, so bindView must run before onMapReady.
 */
package io.zalnoria.holder.component;

import static com.mapbox.mapboxsdk.style.layers.Property.ICON_ROTATION_ALIGNMENT_VIEWPORT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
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

import java.util.List;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicMapLocations;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.DynamicMap;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicMapHolder implements ComponentAdapter.ItemBinder, OnMapReadyCallback, MapboxMap.OnMarkerClickListener {

    /**
     * The component model; its ifX, source and actionId drive binding, fetching and marker clicks.
     */
    public final DynamicMap dynamicMap;
    private final LocalAppo localAppo;
    private final Form form;
    private MapView mapView;
    private MapboxMap map;
    private ComponentView componentView;
    private Context context;
    /**
     * Body of the last successful location response, replaced on each fetch.
     */
    private DynamicMapLocations dynamicMapLocations;
    /**
     * Kept so the next onMapReady can remove it before adding a new one; otherwise each rebind
     * would stack another listener that hides info windows.
     */
    private MapboxMap.OnMapClickListener mapClickListener;

    public DynamicMapHolder(DynamicMap dynamicMap, LocalAppo localAppo, Form form) {
        this.dynamicMap = dynamicMap;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        this.context = context;
        ViewGroup viewGroup = holder.itemView;
        componentView = (ComponentView) viewGroup;

        mapView = componentView.findViewById(R.id.mapView);

        if (dynamicMap.ifX.length() > 0) {
            ConditionAttributeProcess process = new ConditionAttributeProcess(context, dynamicMap.ifX, localAppo, form);
            boolean result = process.compare();
            if (result) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }

        mapView.clearAnimation();
        // The map arrives later through onMapReady, which does the rest of the setup.
        mapView.getMapAsync(this::onMapReady);
    }

    @Override
    public int getViewResource() {
        return R.layout.item_dynamic_map;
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
        // Marker clicks are routed to onMarkerClick in this class.
        map.setOnMarkerClickListener(this::onMarkerClick);

        if (mapClickListener != null) {
            map.removeOnMapClickListener(mapClickListener);
        }
        // A tap on the map hides every marker's info window, and returning true consumes the
        // click.
        mapClickListener = new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull LatLng point) {
                List<Marker> markers = map.getMarkers();
                for (Marker marker : markers) {
                    marker.hideInfoWindow();
                }
                return true;
            }
        };
        map.addOnMapClickListener(mapClickListener);

        // The symbol manager needs the loaded Style, so it is configured only in this callback.
        // Icons may overlap, are shifted by -4 on x and 5 on y, and rotate with the viewport.
        map.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                SymbolManager symbolManager = new SymbolManager(mapView, mapboxMap, style);
                symbolManager.setIconAllowOverlap(true);
                symbolManager.setIconTranslate(new Float[]{-4f, 5f});
                symbolManager.setIconRotationAlignment(ICON_ROTATION_ALIGNMENT_VIEWPORT);
            }
        });
        // Sets zoom 10 with no tilt or bearing. No target is given, so the center stays where it
        // is until markers animate the camera.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .zoom(10)
                .bearing(0)
                .tilt(0)
                .build();
        map.setCameraPosition(cameraPosition);

        // A missing or empty source shows the error view and stops before any request is made.
        if (dynamicMap.source == null || dynamicMap.source.isEmpty()) {
            componentView.showErrorView("DynamicMap: the source is not set.");
            return;
        }
        getLocations(context, dynamicMap, localAppo.versionId);
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        Gson gson = new Gson();
        DynamicMapLocations.Items items = gson.fromJson(marker.getSnippet(), DynamicMapLocations.Items.class);
        marker.setSnippet(null);
        marker.showInfoWindow(map, mapView);

        Action action = form.getComponentAction(dynamicMap.actionId);
        Variable variable = new Variable(context, localAppo, form);
        variable.checkAction(action);

        return true;
    }

    /**
     * Reads the member id from the stored token and resolves the source. If URLUtil does not
     * accept the result as a URL, the error view is shown and no request is sent. A ser_fake of 1
     * picks the fake endpoint, and any other value the real one; both get the resolved source,
     * localAppo.versionId and the member id.
     */
    private void getLocations(Context context, DynamicMap dynamicMap, String versionId) {
        APIService service = AppoServiceGenerator.createService(context, APIService.class, localAppo);
        JWTSettings settings = new JWTSettings(context);
        String token = SharedPreference.getString(context, "token", null);
        String memberId = settings.getMemberId(token);

        Variable variable = new Variable(context, localAppo, form);
        // Variables in the source are substituted before validation, into a local copy, so a later
        // bind resolves them again.
        String source = variable.checkVariable(dynamicMap.source);

        Call<DynamicMapLocations> call;

        if (!URLUtil.isValidUrl(source)) {
            componentView.showErrorView("DynamicMap: the source is not valid.");
            return;
        }

        if (localAppo.ser_fake == 1) {
            service = AppoServiceGenerator.createService(context, APIService.class, localAppo);
            call = service.getFakeDynamicMapLocations(source, localAppo.versionId, memberId);
        } else
            call = service.getDynamicMapLocations(source, localAppo.versionId, memberId);

        // Retrofit on Android delivers these callbacks on the main thread, so the map and toasts
        // are touched directly.
        call.enqueue(new Callback<DynamicMapLocations>() {
            @Override
            public void onResponse(Call<DynamicMapLocations> call, Response<DynamicMapLocations> response) {
                // A non-successful response only shows a toast and leaves the existing markers in
                // place.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                dynamicMapLocations = response.body();
                // Old annotations are removed first so a refetch replaces the markers instead of
                // adding duplicates.
                map.removeAnnotations();
                for (DynamicMapLocations.Items items : dynamicMapLocations.items) {
                    addMarker(items, 16);
                }
            }

            @Override
            public void onFailure(Call<DynamicMapLocations> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Places a marker at the item's coordinates, with its title and the whole item as JSON in the
     * snippet, then animates the camera there at the given zoom. It runs once per item, so with
     * three items the camera ends on the third at zoom 16.
     */
    private void addMarker(DynamicMapLocations.Items items, double zoom) {
        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(items.latitude, items.longitude))
                .snippet(gson.toJson(items))
                .title(items.title);

        map.addMarker(markerOptions);

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(items.latitude, items.longitude), zoom));
    }
}
