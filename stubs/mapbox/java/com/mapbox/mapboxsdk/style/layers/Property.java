// Stand-in for the Mapbox Maps SDK's style Property constants (the map renderer can't run under
// Robolectric): the one the app uses.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

    public static final String ICON_ROTATION_ALIGNMENT_VIEWPORT = "viewport";

    private Property() {
    }
}
