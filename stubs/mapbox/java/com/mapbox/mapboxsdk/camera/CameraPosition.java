// Stand-in for the Mapbox Maps SDK's CameraPosition (its map renderer can't run under
// Robolectric): where the camera looks. A position built without a target keeps the map's
// current target when set.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /**
     * Lacks the SDK Builder's target(), so build gives a null target.
     */
    public static final class Builder {

        private double zoom;
        private double tilt;
        private double bearing;

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(double tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(null, zoom, tilt, bearing);
        }
    }
}
