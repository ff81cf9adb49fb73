/*
 * Dagger factory that supplies the RouteSettingsView from RouteSettingsModule on each get().
 */
package routesettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<RouteSettingsView> {
    private final RouteSettingsModule module;

    public ViewFactory(RouteSettingsModule routeSettingsModule) {
        this.module = routeSettingsModule;
    }

    public static Factory<RouteSettingsView> create(RouteSettingsModule routeSettingsModule) {
        return new ViewFactory(routeSettingsModule);
    }

    @Override
    public RouteSettingsView get() {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
