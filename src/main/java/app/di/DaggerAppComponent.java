/*
 * Wires the app's object graph: initialize builds Provider objects in dependency order, and each
 * interface method just calls get() on one of them. Providers wrapped in DoubleCheck keep the
 * first instance they make, while bare lambdas build a new object on every get(), so a fresh
 * ScheduleService or RealTimeService still shares the single transit data source beneath it.
 * Methods are tied to bindings by return type: updateCheckerFactory and getServiceProvider return
 * one AppUpdaterFactory, and preferences and getSettingsStoreProvider use one provider.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldalix.bus.api.ApiClientModule;
import com.soldalix.bus.api.ApiClientModule_ProvidesApiClientFactory;
import com.soldalix.bus.api.ApiClientModule_ProvidesAtApiFactory;
import com.soldalix.bus.api.ApiClientModule_ProvidesRetrofitFactory;
import com.soldalix.bus.api.at.client.AtApi;
import com.soldalix.bus.api.at.client.AtApiClient;
import com.soldalix.bus.api.at.client.AtApiClient_Factory;

import javax.inject.Provider;

import app.departures.RealTimeService;
import app.model.Trip;
import app.model.TripRepository;
import app.model.TripService;
import app.schedulers.SchedulerProvider;
import app.transit.FileStorage;
import app.transit.TransitDownloader;
import app.transit.TransitDownloaderFactory;
import app.update.AppUpdaterFactory;
import app.update.AppUpdaterFactory_Factory;
import app.update.UpdatePreferences;
import app.update.UpdatePreferences_Factory;
import cache.Cache;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import datasource.TransitDataSource;
import domain.RouteSettingRepository;
import h2.VersionService;
import local.LocalShapeRepository;
import local.LocalStopRepository;
import local.LocalTripRepository;
import local.TransitDatabase;
import okhttp3.OkHttpClient;
import r1.DatabaseReplacer;
import repository.Repository;
import retrofit2.Retrofit;
import route.RouteSettingService;
import schedule.Schedule;
import schedule.ScheduleObservableCache;
import schedule.ScheduleService;
import settings.FavouritesRepository;
import settings.RecentsRepository;
import settings.SettingRepository;
import settings.SharedPreferencesSettingRepository;
import settings.StopSettingRepository;
import shape.Shape;
import shape.ShapeService;
import stop.StopRepository;
import storage.RouteSettingRepositoryProvider;

/**
 * The app's component, built once by App from AppModule, ApiClientModule and the transit database.
 * What the app shares (the HTTP clients, the API client, the transit database and everything kept
 * in memory or on disk) is created once; the other bindings are created on each request.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<TransitDataSource> transitDataSourceProvider;

  private Provider<ScheduleService> scheduleServiceProvider;

  private Provider<ScheduleObservableCache> scheduleObservableCacheProvider;

  private Provider<RealTimeService> realTimeServiceProvider;

  private Provider<Cache<Schedule>> scheduleCacheProvider;

  private Provider<TransitDatabase> transitDatabaseProvider;

  private Provider<StopRepository> stopRepositoryProvider;

  private Provider<TripRepository> tripRepositoryProvider;

  private Provider<ShapeService> shapeServiceProvider;

  private Provider<FavouritesRepository> favouritesRepositoryProvider;

  private Provider<RecentsRepository> recentsRepositoryProvider;

  private Provider<SettingRepository> settingRepositoryProvider;

  private Provider<StopSettingRepository> stopSettingRepositoryProvider;

  private Provider<RouteSettingRepository> routeSettingRepositoryProvider;

  private Provider<RouteSettingService> routeSettingServiceProvider;

  private Provider<AppUpdaterFactory> appUpdaterFactoryProvider;

  /**
   * Cached bindings are made lazily, on their first get(), not while initialize runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    final ApiClientModule apiClientModule = builder.apiClientModule;

    this.contextProvider = ContextFactory.create(appModule);
    this.sharedPreferencesProvider = SharedPreferencesFactory.create(appModule);
    // Cached so the transit downloader and VersionService both send through one OkHttpClient.
    this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(appModule));
    this.schedulerProvider = ConfigStoreFactory.create(appModule);

    // The API client, over one Retrofit.
    Provider<Retrofit> retrofitProvider =
        DoubleCheck.provider(ApiClientModule_ProvidesRetrofitFactory.create(apiClientModule));
    // Neither this nor atApiClientProvider is cached; both are reached only through
    // transitDataSourceProvider, whose cache wraps them.
    Provider<AtApi> atApiProvider = ApiClientModule_ProvidesAtApiFactory.create(apiClientModule, retrofitProvider);
    Provider<AtApiClient> atApiClientProvider = AtApiClient_Factory.create(atApiProvider);
    // One data source per component, shared by ScheduleService, RealTimeService, the trip service
    // and getHttpClientProvider.
    this.transitDataSourceProvider = DoubleCheck.provider(
        ApiClientModule_ProvidesApiClientFactory.create(apiClientModule, atApiClientProvider));
    // Not cached: every getContextProvider call builds a new ScheduleService over the shared data
    // source.
    this.scheduleServiceProvider = () -> new ScheduleService(transitDataSourceProvider.get());
    // DoubleCheck makes the constructor reference run at most once, giving one shared cache.
    this.scheduleObservableCacheProvider = DoubleCheck.provider(ScheduleObservableCache::new);
    this.realTimeServiceProvider = () -> new RealTimeService(transitDataSourceProvider.get());
    this.scheduleCacheProvider = DoubleCheck.provider(RouteCacheFactory.create(appModule));

    // The transit database and its repositories.
    this.transitDatabaseProvider = () -> builder.transitDatabase;
    // The local repositories are cached even though stopRepositoryProvider is not, so every
    // StopRepository built rests on one LocalStopRepository.
    Provider<LocalStopRepository> localStopRepositoryProvider =
        DoubleCheck.provider(() -> new LocalStopRepository(transitDatabaseProvider.get()));
    this.stopRepositoryProvider = StopRepositoryFactory.create(appModule, localStopRepositoryProvider);
    Provider<LocalTripRepository> localTripRepositoryProvider =
        DoubleCheck.provider(() -> new LocalTripRepository(transitDatabaseProvider.get()));
    // localTripRepositoryProvider feeds both this and tripStoreProvider, so they sit on the same
    // LocalTripRepository.
    this.tripRepositoryProvider = TripServiceFactory.create(appModule, localTripRepositoryProvider);
    Provider<Repository<String, Trip>> tripStoreProvider = TripStoreFactory.create(appModule, localTripRepositoryProvider);
    Provider<Repository<String, Trip>> tripCacheProvider = DoubleCheck.provider(TripCacheFactory.create(appModule));
    // Uncached and used only by the ShapeService lambda below, which DoubleCheck runs once.
    Provider<TripService> tripServiceProvider =
        app.model.TripServiceFactory.create(transitDataSourceProvider, tripStoreProvider, tripCacheProvider);
    Provider<LocalShapeRepository> localShapeRepositoryProvider =
        DoubleCheck.provider(() -> new LocalShapeRepository(transitDatabaseProvider.get()));
    Provider<Repository<String, Shape>> shapeStoreProvider = ShapeStoreFactory.create(appModule, localShapeRepositoryProvider);
    Provider<Repository<String, Shape>> shapeCacheProvider = DoubleCheck.provider(ShapeCacheFactory.create(appModule));
    // Built on first get from the trip service, the shape store and the cached shape cache, then
    // kept.
    this.shapeServiceProvider = DoubleCheck.provider(
        () -> new ShapeService(tripServiceProvider.get(), shapeStoreProvider.get(), shapeCacheProvider.get()));

    // The user's data.
    this.favouritesRepositoryProvider =
        DoubleCheck.provider(() -> new FavouritesRepository(sharedPreferencesProvider.get()));
    this.recentsRepositoryProvider =
        DoubleCheck.provider(() -> new RecentsRepository(sharedPreferencesProvider.get()));
    Provider<SharedPreferencesSettingRepository> sharedPreferencesSettingRepositoryProvider =
        DoubleCheck.provider(() -> new SharedPreferencesSettingRepository(sharedPreferencesProvider.get()));
    this.settingRepositoryProvider =
        SettingsRepositoryFactory.create(appModule, sharedPreferencesSettingRepositoryProvider);
    this.stopSettingRepositoryProvider = DoubleCheck.provider(SettingsFactory.create(appModule));
    // RouteSettingRepositoryProvider.getInstance() runs once here, while initialize runs, not on
    // each get.
    this.routeSettingRepositoryProvider = DoubleCheck.provider(
        RouteRuleRepositoryFactory.create(appModule, RouteSettingRepositoryProvider.getInstance()));
    this.routeSettingServiceProvider = () -> new RouteSettingService(routeSettingRepositoryProvider.get());

    // The data update.
    Provider<FileStorage> fileStorageProvider = ApiServiceFactory.create(appModule, contextProvider);
    Provider<TransitDownloader> transitDownloaderProvider = TransitDownloaderFactory.create(httpClientProvider);
    Provider<UpdatePreferences> updatePreferencesProvider = UpdatePreferences_Factory.create(sharedPreferencesProvider);
    // A new VersionService per get, over the cached OkHttpClient and the builder's database.
    Provider<VersionService> versionServiceProvider = () -> new VersionService(
        updatePreferencesProvider.get(), transitDatabaseProvider.get(), httpClientProvider.get());
    Provider<DatabaseReplacer> databaseReplacerProvider = () -> new DatabaseReplacer(
        contextProvider.get(), fileStorageProvider.get(), transitDatabaseProvider.get());
    this.appUpdaterFactoryProvider = DoubleCheck.provider(AppUpdaterFactory_Factory.create(versionServiceProvider,
        schedulerProvider, fileStorageProvider, transitDownloaderProvider, databaseReplacerProvider));
  }

  @Override
  public ScheduleService getContextProvider() {
    return scheduleServiceProvider.get();
  }

  @Override
  public RouteSettingRepository getSerializerProvider() {
    // Cached, so this returns the same repository that every RouteSettingService here is built on.
    return routeSettingRepositoryProvider.get();
  }

  @Override
  public ScheduleObservableCache getSharedPreferencesProvider() {
    return scheduleObservableCacheProvider.get();
  }

  @Override
  public RecentsRepository getSettingsProvider() {
    return recentsRepositoryProvider.get();
  }

  @Override
  public RealTimeService getRouteProvider() {
    return realTimeServiceProvider.get();
  }

  @Override
  public FavouritesRepository getStopProvider() {
    return favouritesRepositoryProvider.get();
  }

  @Override
  public StopRepository getTripProvider() {
    // stopRepositoryProvider is not cached, so each call runs the module's factory again; the
    // LocalStopRepository under it stays shared.
    return stopRepositoryProvider.get();
  }

  @Override
  public TransitDataSource getHttpClientProvider() {
    // Returns the cached data source that every schedule, real-time and trip service here is built
    // on.
    return transitDataSourceProvider.get();
  }

  @Override
  public StopSettingRepository getLocalRepositoryProvider() {
    return stopSettingRepositoryProvider.get();
  }

  @Override
  public ShapeService getShapeProvider() {
    return shapeServiceProvider.get();
  }

  @Override
  public RouteSettingService getRouteRuleProvider() {
    // Builds a new RouteSettingService per call, all over the one cached route setting repository.
    return routeSettingServiceProvider.get();
  }

  @Override
  public SchedulerProvider getConfigProvider() {
    return schedulerProvider.get();
  }

  @Override
  public Cache<Schedule> getCacheProvider() {
    return scheduleCacheProvider.get();
  }

  @Override
  public TripRepository getListCacheProvider() {
    return tripRepositoryProvider.get();
  }

  @Override
  public AppUpdaterFactory getServiceProvider() {
    return appUpdaterFactoryProvider.get();
  }

  @Override
  public SettingRepository getSettingsStoreProvider() {
    return settingRepositoryProvider.get();
  }

  @Override
  public AppUpdaterFactory updateCheckerFactory() {
    return appUpdaterFactoryProvider.get();
  }

  @Override
  public SettingRepository preferences() {
    return settingRepositoryProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiClientModule apiClientModule;

    private TransitDatabase transitDatabase;

    private Builder() {}

    /**
     * Checks run appModule, apiClientModule, transitDatabase; with both required values missing
     * only AppModule is named, and a missing ApiClientModule is replaced with a default instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiClientModule == null) {
        this.apiClientModule = new ApiClientModule();
      }
      if (transitDatabase == null) {
        throw new IllegalStateException(TransitDatabase.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull rejects null here with a NullPointerException, so build() only
      // sees null for values never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiClientModule(ApiClientModule apiClientModule) {
      this.apiClientModule = Preconditions.checkNotNull(apiClientModule);
      return this;
    }

    public Builder transitDatabase(TransitDatabase transitDatabase) {
      // This one object is handed to every local repository, VersionService and DatabaseReplacer.
      this.transitDatabase = Preconditions.checkNotNull(transitDatabase);
      return this;
    }
  }
}
