// Stand-in for Google Maps' UiSettings (Play services cannot run here): which gestures a map allows.
package com.google.android.gms.maps;

/**
 * Gestures are enabled at first. A map with gestures disabled ignores camera gestures.
 */
public final class UiSettings {
    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
