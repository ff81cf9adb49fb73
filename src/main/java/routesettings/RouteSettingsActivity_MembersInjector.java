/*
 * Dagger members injector that sets the presenter field of a RouteSettingsActivity to whatever the
 * provider returns on each injectMembers call.
 */
package routesettings;

import com.soldalix.bus.ui.route.settings.RouteSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteSettingsActivity_MembersInjector implements MembersInjector<RouteSettingsActivity> {
    private final Provider<RouteSettingsPresenterImpl> provider;

    public RouteSettingsActivity_MembersInjector(Provider<RouteSettingsPresenterImpl> provider) {
        this.provider = provider;
    }

    public static MembersInjector<RouteSettingsActivity> create(Provider<RouteSettingsPresenterImpl> provider) {
        return new RouteSettingsActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(RouteSettingsActivity routeSettingsActivity) {
        // A null activity is rejected with NullPointerException instead of being skipped silently.
        if (routeSettingsActivity != null) {
            routeSettingsActivity.presenter = this.provider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
