// Stand-in for Google Maps' MapView (Play services cannot run here): a plain-background FrameLayout that hands out its in-memory GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner forwards its lifecycle. The map is made in onCreate (with the camera saved by
 * onSaveInstanceState, else the options' camera); getMapAsync callbacks run on the main thread
 * once it exists. Nothing is drawn but a plain background.
 */
public class MapView extends FrameLayout {
    private static final String CAMERA_KEY = "com.google.android.gms.maps.MapView.camera";
    private static final int BACKGROUND_COLOR = 0xffe8e4dc;

    private final GoogleMapOptions options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        this(context, (GoogleMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.options = null;
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options;
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            deliver(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map != null) {
            return;
        }
        CameraPosition restoredCamera = null;
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(CameraPosition.class.getClassLoader());
            restoredCamera = savedInstanceState.getParcelable(CAMERA_KEY);
        }
        map = new GoogleMap(this, options, restoredCamera);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
    }

    public void onStart() {
        // Nothing is rendered, so there is nothing to start.
    }

    public void onResume() {
        // Nothing is rendered, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing is rendered, so there is nothing to pause.
    }

    public void onStop() {
        // Nothing is rendered, so there is nothing to stop.
    }

    /**
     * Drops map callbacks that have not run yet.
     */
    public void onDestroy() {
        pendingCallbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the camera, which onCreate restores.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(CAMERA_KEY, map.getCameraPosition());
        }
    }

    public void onLowMemory() {
        // No tiles are cached, so there is nothing to free.
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(() -> callback.onMapReady(readyMap));
    }
}
