// Stand-in for Google Maps' CameraUpdate (Play services cannot run here): a camera change, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Made by CameraUpdateFactory; GoogleMap applies it to its current camera and size.
 */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(GoogleMap map) {
        return move.apply(map);
    }
}
