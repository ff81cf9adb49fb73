/*
 * Declares the objects the graph hands out, one abstract getter per type, with no logic of its
 * own. A getter's name says nothing about what it returns, so callers must pick a getter by its
 * return type. Two types are exposed twice: AppUpdaterFactory and SettingRepository each have two
 * getters, which resolve to the same binding.
 */
package app.di;

import datasource.TransitDataSource;
import app.model.TripRepository;
import cache.Cache;
import domain.RouteSettingRepository;
import route.RouteSettingService;
import app.departures.RealTimeService;
import schedule.Schedule;
import schedule.ScheduleObservableCache;
import schedule.ScheduleService;
import app.schedulers.SchedulerProvider;
import settings.FavouritesRepository;
import settings.RecentsRepository;
import settings.SettingRepository;
import settings.StopSettingRepository;
import shape.ShapeService;
import stop.StopRepository;
import app.update.AppUpdaterFactory;

/**
 * Dependency graph for the app. Each getter is looked up by its return type, not by its name. For
 * example, getContextProvider returns the ScheduleService binding and getHttpClientProvider
 * returns TransitDataSource.
 */
public interface AppComponent {
    ScheduleService getContextProvider();

    RouteSettingRepository getSerializerProvider();

    ScheduleObservableCache getSharedPreferencesProvider();

    RecentsRepository getSettingsProvider();

    RealTimeService getRouteProvider();

    FavouritesRepository getStopProvider();

    StopRepository getTripProvider();

    TransitDataSource getHttpClientProvider();

    StopSettingRepository getLocalRepositoryProvider();

    ShapeService getShapeProvider();

    RouteSettingService getRouteRuleProvider();

    /**
     * AppModule.provideConfigStore supplies this type as a new AppSchedulerProvider, so the result
     * is a SchedulerProvider whatever the getter or module method is called.
     */
    SchedulerProvider getConfigProvider();

    /**
     * Only Cache<Schedule> is reachable here, which AppModule.provideRouteCache builds as a
     * SimpleCache; the expiring Cache<List<Schedule>> is a distinct type with no getter on this
     * interface.
     */
    Cache<Schedule> getCacheProvider();

    /**
     * AppModule.provideTripRepository satisfies this type with LocalTripRepository, the same
     * concrete type behind the Repository<String, Trip> store binding.
     */
    TripRepository getListCacheProvider();

    /**
     * Same return type as updateCheckerFactory below, so both getters yield one binding; changing
     * the type of either changes what the other must match.
     */
    AppUpdaterFactory getServiceProvider();
    /**
     * Same return type as preferences below; both resolve to the one SettingRepository binding.
     */
    SettingRepository getSettingsStoreProvider();

    AppUpdaterFactory updateCheckerFactory();

    SettingRepository preferences();
}
