// Stand-in for the Mapbox Maps SDK's UiSettings (its map renderer can't run under Robolectric):
// there are no gestures, logo or attribution to configure, so the settings are accepted and
// dropped.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoEnabled(boolean enabled) {
    }

    public void setAttributionEnabled(boolean enabled) {
    }

    public void setAllVelocityAnimationsEnabled(boolean enabled) {
    }

    public void setIncreaseScaleThresholdWhenRotating(boolean enabled) {
    }

    public void setIncreaseRotateThresholdWhenScaling(boolean enabled) {
    }

    public void setDeselectMarkersOnTap(boolean enabled) {
    }
}
