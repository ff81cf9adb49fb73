package shape;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.Collections;

/**
 * The path of a trip, as an encoded polyline.
 */
public final class Shape {
    private final String id;
    private final String encodedPolyline;

    public Shape(String id, String encodedPolyline) {
        this.id = id;
        this.encodedPolyline = encodedPolyline;
    }

    /**
     * A shape of the one point given (its sequence number places it in a longer shape).
     */
    public Shape(String shapeId, double latitude, double longitude, int sequence) {
        this(shapeId, PolyUtil.encode(Collections.singletonList(new LatLng(latitude, longitude))));
    }

    public String getId() {
        return id;
    }

    public String getEncodedPolyline() {
        return encodedPolyline;
    }
}
