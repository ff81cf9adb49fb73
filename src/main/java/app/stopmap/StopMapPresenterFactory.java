/*
 * Makes a new stop map presenter on every get. It takes the view, stop repository and stop from
 * their providers, then runs the members injector. With StopMapPresenterMembersInjector, that step
 * calls attachView, so the view already holds the presenter when get returns. The stop may
 * legitimately be null, for example from StopMapStopFactory, and the presenter then fits all stops
 * instead of centring on one.
 */
package app.stopmap;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import stop.StopRepository;
import stops.Stop;

/**
 * Builds a new presenter on every get from its providers, then runs the members injector.
 */
public final class StopMapPresenterFactory implements Factory<StopMapPresenter> {
    private final MembersInjector<StopMapPresenter> membersInjector;
    private final Provider<StopMapView> viewProvider;
    private final Provider<StopRepository> stopRepositoryProvider;
    private final Provider<Stop> stopProvider;

    public StopMapPresenterFactory(MembersInjector<StopMapPresenter> membersInjector, Provider<StopMapView> viewProvider,
                                   Provider<StopRepository> stopRepositoryProvider, Provider<Stop> stopProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.stopRepositoryProvider = stopRepositoryProvider;
        this.stopProvider = stopProvider;
    }

    public static Factory<StopMapPresenter> create(MembersInjector<StopMapPresenter> membersInjector,
                                                   Provider<StopMapView> viewProvider,
                                                   Provider<StopRepository> stopRepositoryProvider,
                                                   Provider<Stop> stopProvider) {
        return new StopMapPresenterFactory(membersInjector, viewProvider, stopRepositoryProvider, stopProvider);
    }

    @Override
    public StopMapPresenter get() {
        // Arguments follow StopMapPresenter's constructor order: view, repository, stop.
        return MembersInjectors.injectMembers(membersInjector,
                new StopMapPresenter(viewProvider.get(), stopRepositoryProvider.get(), stopProvider.get()));
    }
}
