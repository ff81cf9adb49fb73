/*
 * Dagger members injector for RouteSettingsPresenterImpl whose only step is calling attach(),
 * giving the view this presenter; a null presenter throws NullPointerException.
 */
package routesettings;

import dagger.MembersInjector;

public final class RouteSettingsPresenterImpl_MembersInjector implements MembersInjector<RouteSettingsPresenterImpl> {
    public static MembersInjector<RouteSettingsPresenterImpl> create() {
        return new RouteSettingsPresenterImpl_MembersInjector();
    }

    @Override
    public void injectMembers(RouteSettingsPresenterImpl routeSettingsPresenterImpl) {
        if (routeSettingsPresenterImpl != null) {
            routeSettingsPresenterImpl.attach();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
