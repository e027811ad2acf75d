// Stand-in for the Mapbox Maps SDK's Marker (its map renderer can't run under Robolectric). The
// marker itself is not drawn; its info window is a plain TextView (title, then snippet) at the
// top of the map view.
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class Marker {

    private final LatLng position;
    private final String title;
    private String snippet;
    private TextView infoWindow;

    Marker(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * Returns nothing, unlike the SDK's, which returns the InfoWindow it opens.
     */
    public void showInfoWindow(@NonNull MapboxMap mapboxMap, @NonNull MapView mapView) {
        hideInfoWindow();
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(snippet)) {
            text.append(text.length() > 0 ? "\n" : "").append(snippet);
        }
        infoWindow = new TextView(mapView.getContext());
        infoWindow.setText(text);
        infoWindow.setTextColor(Color.BLACK);
        infoWindow.setBackgroundColor(Color.WHITE);
        int padding = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
        infoWindow.setPadding(padding, padding, padding, padding);
        mapView.addView(infoWindow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
            infoWindow = null;
        }
    }
}
