package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * A decoded shape as the map draws it: its points and the bounds that hold them.
 */
public final class ShapeParameters {
    private final List<LatLng> points;
    private final LatLngBounds bounds;

    public ShapeParameters(List<LatLng> points, LatLngBounds bounds) {
        this.points = points;
        this.bounds = bounds;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
