package util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public final class MapGeometry {
    private MapGeometry() {
    }

    /**
     * The point distance metres away from from, in the heading given in degrees clockwise from north.
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        return SphericalUtil.computeOffset(from, distance, heading);
    }
}
