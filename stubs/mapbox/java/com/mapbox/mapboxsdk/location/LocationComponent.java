// Stand-in for the Mapbox Maps SDK's LocationComponent (its map renderer can't run under
// Robolectric): the user's location is not drawn, so activating it and its render mode change
// nothing.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponent {

    public void activateLocationComponent(@NonNull Context context, @NonNull Style style) {
    }

    public void setRenderMode(int renderMode) {
    }
}
