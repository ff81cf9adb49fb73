/*
 * Hands Dagger the map view stored in a RouteSearchModule, reading the module again on every get()
 * call.
 */
package app.routesearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
        // The module rejects a null view in its constructor and keeps it in a final field, so this
        // check passes for any module that was built.
        return Preconditions.checkNotNull(module.getMapView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
