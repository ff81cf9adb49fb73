/*
 * Holds one point of a shape read from JSON (its shape id, coordinates and position within the
 * shape) and copies it into a Shape. All fields are final, so a point never changes after
 * construction, and only shapeId is checked for null.
 */
package com.soldalix.bus.api.at.contract.entity;

import shape.Shape;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class ShapePoint {

    @Json(name = "shape_id")
    private final String shapeId;

    @Json(name = "shape_pt_lat")
    private final double latitude;

    @Json(name = "shape_pt_lon")
    private final double longitude;

    @Json(name = "shape_pt_sequence")
    private final int sequence;

    public ShapePoint(String shapeId, double latitude, double longitude, int sequence) {
        Intrinsics.checkNotNullParameter(shapeId, "shapeId");
        this.shapeId = shapeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sequence = sequence;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final String getShapeId() {
        return this.shapeId;
    }

    /**
     * Copies id, latitude, longitude and sequence in the same order the constructor takes them.
     */
    public final Shape toDomain() {
        return new Shape(this.shapeId, this.latitude, this.longitude, this.sequence);
    }
}
