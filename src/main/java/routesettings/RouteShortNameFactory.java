/*
 * Dagger factory that supplies the route short name from RouteSettingsModule on each get().
 */
package routesettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteShortNameFactory implements Factory<String> {
    private final RouteSettingsModule module;

    public RouteShortNameFactory(RouteSettingsModule routeSettingsModule) {
        this.module = routeSettingsModule;
    }

    public static Factory<String> create(RouteSettingsModule routeSettingsModule) {
        return new RouteShortNameFactory(routeSettingsModule);
    }

    @Override
    public String get() {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(this.module.provideRouteShortName(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
