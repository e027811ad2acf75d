// Stand-in for the Mapbox Maps SDK's CameraUpdate (its map renderer can't run under
// Robolectric): a camera move, worked out against the map's current camera.
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(@NonNull MapboxMap mapboxMap);
}
