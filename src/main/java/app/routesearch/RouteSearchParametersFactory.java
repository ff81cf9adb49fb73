/*
 * Hands Dagger the RouteSearchParameters stored in a RouteSearchModule, reading the module again
 * on every get() call.
 */
package app.routesearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteSearchParametersFactory implements Factory<RouteSearchParameters> {
    private final RouteSearchModule module;

    public RouteSearchParametersFactory(RouteSearchModule module) {
        this.module = module;
    }

    public static Factory<RouteSearchParameters> create(RouteSearchModule module) {
        return new RouteSearchParametersFactory(module);
    }

    @Override
    public RouteSearchParameters get() {
        // The module's constructor already rejects null parameters, so this check passes for any
        // module that was built.
        return Preconditions.checkNotNull(module.getRouteSearchParameters(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
