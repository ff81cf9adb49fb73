/*
 * Declares the injection entry point that fills a RouteSettingsActivity's dependencies.
 */
package routesettings;

import com.soldalix.bus.ui.route.settings.RouteSettingsActivity;

public interface RouteSettingsComponent {
    void inject(RouteSettingsActivity route);
}
