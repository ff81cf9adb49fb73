// Stand-in for Google Maps' Marker (Play services cannot run here): a marker kept in its map's marker list.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Made by GoogleMap.addMarker, which passes the map's marker list; remove() takes the marker out
 * of it. At most one marker of a map shows its info window.
 */
public final class Marker {
    private final Collection<Marker> mapMarkers;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float zIndex;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private boolean flat;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(MarkerOptions options, Collection<Marker> mapMarkers) {
        this.mapMarkers = mapMarkers;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
        this.flat = options.isFlat();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * A hidden marker also hides its info window.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }

    /**
     * Shows the info window, closing any other marker's, if the marker is on its map, visible, and
     * has a title or snippet to show.
     */
    public void showInfoWindow() {
        if (!visible || !mapMarkers.contains(this) || (title == null && snippet == null)) {
            return;
        }
        for (Marker other : mapMarkers) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
