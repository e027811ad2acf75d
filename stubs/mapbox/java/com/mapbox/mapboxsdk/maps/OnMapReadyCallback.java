// Stand-in for the Mapbox Maps SDK's OnMapReadyCallback (its map renderer can't run under
// Robolectric).
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull MapboxMap mapboxMap);
}
