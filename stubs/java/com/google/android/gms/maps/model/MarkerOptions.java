// Stand-in for Google Maps' MarkerOptions (Play services cannot run here): the settings a marker is added with.
package com.google.android.gms.maps.model;

/**
 * Defaults: z-index 0, no rotation. Nothing is drawn, so the icon and anchor are not kept.
 */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private float zIndex;
    private float rotation;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    /**
     * Clockwise rotation in degrees about the anchor.
     */
    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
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

    public float getZIndex() {
        return zIndex;
    }

    public float getRotation() {
        return rotation;
    }
}
