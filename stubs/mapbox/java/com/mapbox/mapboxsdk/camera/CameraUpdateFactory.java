// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (its map renderer can't run under
// Robolectric).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres on latLng at the zoom, keeping tilt and bearing. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return mapboxMap -> {
            CameraPosition current = mapboxMap.getCameraPosition();
            return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
        };
    }
}
