package com.soldalix.bus.api.at.contract.entity;

import route.TransitRoute;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Route {

    @Json(name = "route_id")
    private String routeId;

    @Json(name = "route_long_name")
    private String routeLongName;

    @Json(name = "route_short_name")
    private String routeShortName;

    /**
     * Takes the short name before the long name, so callers must keep that order even though the
     * fields are declared long name first.
     */
    public Route(String routeId, String routeShortName, String routeLongName) {
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
        Intrinsics.checkNotNullParameter(routeLongName, "routeLongName");
        this.routeId = routeId;
        this.routeShortName = routeShortName;
        this.routeLongName = routeLongName;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final String getRouteLongName() {
        return this.routeLongName;
    }

    public final String getRouteShortName() {
        return this.routeShortName;
    }

    public final void setRouteId(String routeId) {
        Intrinsics.checkNotNullParameter(routeId, "<set-?>");
        this.routeId = routeId;
    }

    public final void setRouteLongName(String routeLongName) {
        Intrinsics.checkNotNullParameter(routeLongName, "<set-?>");
        this.routeLongName = routeLongName;
    }

    public final void setRouteShortName(String routeShortName) {
        Intrinsics.checkNotNullParameter(routeShortName, "<set-?>");
        this.routeShortName = routeShortName;
    }

    public final TransitRoute toDomain() {
        // Passes id, short name and long name in that order, and null as TransitRoute's fourth
        // argument.
        return new TransitRoute(this.routeId, this.routeShortName, this.routeLongName, null);
    }
}
