// Stand-in for Google Maps' OnMapReadyCallback (Play services cannot run here): receives the map of a MapView or SupportMapFragment.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
