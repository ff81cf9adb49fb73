// Stand-in for Google Maps' GoogleMap (Play services cannot run here): keeps markers, polylines, camera and padding in memory and calls its listeners.
package com.google.android.gms.maps;

import android.graphics.Rect;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView. Nothing is drawn: the map holds its state, camera moves take effect at
 * once, and the test hooks clickMarker, clickInfoWindow and moveCameraByGesture stand for the
 * user's touches.
 */
public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Rect padding = new Rect();
    private CameraPosition cameraPosition;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;

    GoogleMap(View view, GoogleMapOptions options, CameraPosition restoredCamera) {
        this.view = view;
        CameraPosition camera = restoredCamera;
        if (camera == null && options != null) {
            camera = options.getCamera();
        }
        this.cameraPosition = camera != null ? clampZoom(camera) : CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The camera arrives at once.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Insets the area that camera targets and framed bounds refer to.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Nothing is drawn, so a style changes nothing; returns whether it is null or its JSON is an
     * array of style rules.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    // Test-visible state and touches.

    /**
     * The markers on the map, in the order they were added (a read-only live view).
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /**
     * The polylines on the map, in the order they were added (a read-only live view).
     */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    /**
     * A tap on the marker. The click listener runs first; unless it returns true the marker shows
     * its info window and the camera centres on it. Returns whether the listener consumed the tap.
     */
    public boolean clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()),
                OnCameraMoveStartedListener.REASON_API_ANIMATION);
        return false;
    }

    /**
     * A tap on the marker's info window.
     */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /**
     * The user dragging or pinching the map to the camera of the update. Ignored while scroll
     * gestures are disabled.
     */
    public void moveCameraByGesture(CameraUpdate update) {
        if (uiSettings.isScrollGesturesEnabled()) {
            changeCamera(update, OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    // Used by CameraUpdate.

    int getViewportWidth() {
        return view.getWidth() - padding.left - padding.right;
    }

    int getViewportHeight() {
        return view.getHeight() - padding.top - padding.bottom;
    }

    float getDensity() {
        return view.getResources().getDisplayMetrics().density;
    }

    private void changeCamera(CameraUpdate update, int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        cameraPosition = clampZoom(update.apply(this));
    }

    private static CameraPosition clampZoom(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        return zoom == position.zoom ? position : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public interface OnMarkerClickListener {
        /**
         * Returns true to consume the click, so the default behaviour (info window, centring) does
         * not run.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        /** The user moved the map. */
        int REASON_GESTURE = 1;
        /** The map moved itself in answer to a user action, such as centring on a tapped marker. */
        int REASON_API_ANIMATION = 2;
        /** The app moved the camera. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }
}
