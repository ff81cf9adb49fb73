package app.di;

import http.HttpService;
import model.TripRepository;
import objectcache.ObjectCache;
import route.RouteSettingRepository;
import route.RouteSettingService;
import schedule.ScheduleCache;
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
 * returns HttpService.
 */
public interface AppComponent {
    ScheduleService getContextProvider();

    RouteSettingRepository getSerializerProvider();

    ScheduleObservableCache getSharedPreferencesProvider();

    RecentsRepository getSettingsProvider();

    ScheduleCache getRouteProvider();

    FavouritesRepository getStopProvider();

    StopRepository getTripProvider();

    HttpService getHttpClientProvider();

    StopSettingRepository getLocalRepositoryProvider();

    ShapeService getShapeProvider();

    RouteSettingService getRouteRuleProvider();

    SchedulerProvider getConfigProvider();

    ObjectCache getCacheProvider();

    TripRepository getListCacheProvider();

    AppUpdaterFactory getServiceProvider();
    SettingRepository getSettingsStoreProvider();
}
