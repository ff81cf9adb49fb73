/*
 * Keeps the map view and search parameters given at construction and returns them unchanged
 * through its getters, which MapViewFactory and RouteSearchParametersFactory call when building
 * objects.
 */
package app.routesearch;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSearchModule {

    private final RouteSearchMapView mapView;
    private final RouteSearchParameters routeSearchParameters;

    public RouteSearchModule(RouteSearchMapView _mapView, RouteSearchParameters _routeSearchParameters) {

        // Null arguments throw here, so neither getter can return null.
        Intrinsics.checkNotNullParameter(_mapView, "_mapView");
        Intrinsics.checkNotNullParameter(_routeSearchParameters, "_routeSearchParameters");

        mapView = _mapView;
        routeSearchParameters = _routeSearchParameters;
    }

    public final RouteSearchMapView getMapView() {
        return mapView;
    }

    public final RouteSearchParameters getRouteSearchParameters() {
        return routeSearchParameters;
    }
}
