/*
 * Dagger factory that builds a RouteSettingsPresenterImpl on each get(). It pulls the view,
 * repository and route short name from their providers, constructs a new presenter and then runs
 * the members injector on it before returning it.
 */
package routesettings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import domain.RouteSettingRepository;

public final class RouteSettingsPresenterFactory implements Factory<RouteSettingsPresenterImpl> {
    private final MembersInjector<RouteSettingsPresenterImpl> membersInjector;
    private final Provider<RouteSettingRepository> repositoryProvider;
    private final Provider<String> routeShortNameProvider;
    private final Provider<RouteSettingsView> viewProvider;

    public RouteSettingsPresenterFactory(MembersInjector<RouteSettingsPresenterImpl> membersInjector, Provider<RouteSettingsView> viewProvider, Provider<RouteSettingRepository> repositoryProvider, Provider<String> routeShortNameProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.routeShortNameProvider = routeShortNameProvider;
    }

    public static Factory<RouteSettingsPresenterImpl> create(MembersInjector<RouteSettingsPresenterImpl> membersInjector, Provider<RouteSettingsView> viewProvider, Provider<RouteSettingRepository> repositoryProvider, Provider<String> routeShortNameProvider) {
        return new RouteSettingsPresenterFactory(membersInjector, viewProvider, repositoryProvider, routeShortNameProvider);
    }

    @Override
    public RouteSettingsPresenterImpl get() {
        // Arguments go in the order view, repository, route short name, matching
        // RouteSettingsPresenterImpl's constructor; each provider is asked once per get().
        RouteSettingsPresenterImpl routeSettingsPresenterImpl = new RouteSettingsPresenterImpl(this.viewProvider.get(), this.repositoryProvider.get(), this.routeShortNameProvider.get());
        // Injection runs only after construction. With RouteSettingsPresenterImpl_MembersInjector
        // this calls attach(), so the view has been given the presenter by the time it is
        // returned.
        return MembersInjectors.injectMembers(this.membersInjector, routeSettingsPresenterImpl);
    }
}
