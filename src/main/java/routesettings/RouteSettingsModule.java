/*
 * Holds the view and route short name given at construction and hands them out unchanged, for
 * ViewFactory and RouteShortNameFactory to read.
 */
package routesettings;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSettingsModule {
    private final String routeShortName;
    private final RouteSettingsView view;

    public RouteSettingsModule(RouteSettingsView _view, String _routeShortName) {
        // Both arguments are checked here, so the provide methods never return null.
        Intrinsics.checkNotNullParameter(_view, "_view");
        Intrinsics.checkNotNullParameter(_routeShortName, "_routeShortName");
        this.view = _view;
        this.routeShortName = _routeShortName;
    }

    public final String provideRouteShortName() {
        return this.routeShortName;
    }

    public final RouteSettingsView provideView() {
        return this.view;
    }
}
