package app.routesearch;

import u6.Factory;
import u6.Preconditions;

/**
 * Supplies the view held by the module. A null view is rejected instead of being returned.
 */
public final class MapViewFactory implements Factory<RouteSearchMapView> {
    private final RouteSearchModule module;

    public MapViewFactory(RouteSearchModule module) {
        this.module = module;
    }

    public static Factory<RouteSearchMapView> create(RouteSearchModule module) {
        return new MapViewFactory(module);
    }

    @Override
    public RouteSearchMapView get() {
        return Preconditions.b(module.getMapView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
