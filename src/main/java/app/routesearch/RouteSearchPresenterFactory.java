/*
 * Builds a new RouteSearchPresenter on each get() call. It asks each of its seven providers for
 * one value, passes them to the presenter constructor in that constructor's order, and then hands
 * the new instance to the members injector, returning the same instance afterwards. When the
 * injector is RouteSearchPresenterMembersInjector, that second step calls attachView, so the
 * presenter is tied to its view before anyone receives it. create is a static shortcut for the
 * constructor with the same argument order.
 */
package app.routesearch;

import app.model.TripRepository;
import app.schedulers.SchedulerProvider;
import settings.SettingRepository;
import shape.ShapeService;
import stop.StopRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RouteSearchPresenterFactory implements Factory<RouteSearchPresenter> {
    /**
     * Runs after construction, never before; MembersInjectors.injectMembers calls it and returns
     * the instance it was given.
     */
    private final MembersInjector<RouteSearchPresenter> membersInjector;
    /**
     * Each provider is asked once per get(), so whether views, repositories or services are shared
     * across presenters depends on how those providers are scoped.
     */
    private final Provider<RouteSearchMapView> mapView;
    private final Provider<RouteSearchParameters> routeSearchParameters;
    private final Provider<TripRepository> tripRepository;

    private final Provider<ShapeService> shapeService;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<StopRepository> stopRepository;
    private final Provider<SettingRepository> settingRepository;

    public RouteSearchPresenterFactory(MembersInjector<RouteSearchPresenter> membersInjector,
                                       Provider<RouteSearchMapView> mapView,
                                       Provider<RouteSearchParameters> routeSearchParameters,
                                       Provider<TripRepository> tripRepository,

                                       Provider<ShapeService> shapeService,
                                       Provider<SchedulerProvider> schedulerProvider,
                                       Provider<StopRepository> stopRepository,
                                       Provider<SettingRepository> settingRepository) {

        this.membersInjector = membersInjector;
        this.mapView = mapView;
        this.routeSearchParameters = routeSearchParameters;
        this.tripRepository = tripRepository;
        this.shapeService = shapeService;
        this.schedulerProvider = schedulerProvider;
        this.stopRepository = stopRepository;
        this.settingRepository = settingRepository;
    }

    /**
     * Every parameter has a distinct type, so passing them in the wrong order fails to compile
     * rather than wiring the wrong dependency.
     */
    public static Factory<RouteSearchPresenter> create(MembersInjector<RouteSearchPresenter> membersInjector,
                                                       Provider<RouteSearchMapView> mapView,
                                                       Provider<RouteSearchParameters> routeSearchParameters,
                                                       Provider<TripRepository> tripRepository,
                                                       Provider<ShapeService> shapeService,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<StopRepository> stopRepository,
                                                       Provider<SettingRepository> settingRepository) {

        return new RouteSearchPresenterFactory(membersInjector, mapView, routeSearchParameters, tripRepository, shapeService, schedulerProvider, stopRepository, settingRepository);
    }

    @Override
    public RouteSearchPresenter get() {
        // A null from any provider makes the presenter's null checks throw, so the members
        // injector is never reached for a half-built presenter.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RouteSearchPresenter(
                        mapView.get(),
                        routeSearchParameters.get(),
                        tripRepository.get(),
                        shapeService.get(),
                        schedulerProvider.get(),
                        stopRepository.get(),
                        settingRepository.get()));
    }
}
