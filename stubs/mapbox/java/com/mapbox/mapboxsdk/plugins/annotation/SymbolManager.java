// Stand-in for the Mapbox annotation plugin's SymbolManager (the map renderer can't run under
// Robolectric): no symbols are drawn, so its layer settings are accepted and dropped.
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class SymbolManager {

    public SymbolManager(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap,
                         @NonNull Style style) {
    }

    public void setIconAllowOverlap(Boolean value) {
    }

    public void setIconTranslate(Float[] value) {
    }

    public void setIconRotationAlignment(String value) {
    }
}
