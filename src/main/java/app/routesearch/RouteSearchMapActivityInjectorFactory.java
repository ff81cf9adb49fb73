/*
 * Fills a RouteSearchMapActivity's presenter field from a RouteSearchPresenter provider and throws
 * a NullPointerException for a null activity; create is a static shortcut for the constructor.
 */
package app.routesearch;

import javax.inject.Provider;

import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity;

import dagger.MembersInjector;

public final class RouteSearchMapActivityInjectorFactory implements MembersInjector<RouteSearchMapActivity> {
    private final Provider<RouteSearchPresenter> presenterProvider;

    public RouteSearchMapActivityInjectorFactory(Provider<RouteSearchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RouteSearchMapActivity> create(Provider<RouteSearchPresenter> presenterProvider) {
        return new RouteSearchMapActivityInjectorFactory(presenterProvider);
    }

    @Override
    public void injectMembers(RouteSearchMapActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every call, so whether two activities get the same
            // presenter depends on how that provider is scoped.
            instance.presenter = presenterProvider.get();
        }
    }
}
