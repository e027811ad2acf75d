// Stand-in for the Mapbox Maps SDK's Style (its map renderer can't run under Robolectric): no
// style is loaded; MapboxMap.setStyle only calls back with an instance.
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public class Style {

    Style() {
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }
}
