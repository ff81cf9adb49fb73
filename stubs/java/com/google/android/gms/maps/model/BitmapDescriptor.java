// Stand-in for Google Maps' BitmapDescriptor (Play services cannot run here): a marker image, which nothing draws.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
