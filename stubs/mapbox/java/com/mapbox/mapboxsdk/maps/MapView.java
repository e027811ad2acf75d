// Stand-in for the Mapbox Maps SDK's MapView (its native renderer, libmapbox-gl, can't run under
// Robolectric): a plain coloured FrameLayout holding one MapboxMap. getMapAsync hands the map
// over on the main thread, unless the view has been destroyed by then; a tap goes to the map.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap = new MapboxMap();
    private boolean destroyed;

    public MapView(@NonNull Context context) {
        super(context);
        init();
    }

    public MapView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(232, 236, 224));
    }

    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is used, so a drag ends as a tap where it is lifted; the SDK would pan
        // instead.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mapboxMap.onTap(this, event.getX(), event.getY());
        }
        return true;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
