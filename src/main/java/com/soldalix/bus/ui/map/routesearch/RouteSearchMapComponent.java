/*
 * Builds the object graph that injects a RouteSearchMapActivity. The builder takes a
 * RouteSearchModule and an AppComponent, and build checks that both are present before the private
 * constructor calls initialize. Two providers come from the module: the map view and the
 * RouteSearchParameters. Five Factory adapters forward to AppComponent getters. Together they are
 * passed to RouteSearchPresenterFactory, and the resulting presenter provider is the only input of
 * the activity members injector behind injectActivity.
 */
package com.soldalix.bus.ui.map.routesearch;

import app.di.AppComponent;

import app.model.TripRepository;

import app.routesearch.MapViewFactory;
import app.routesearch.RouteSearchMapActivityInjector;
import app.routesearch.RouteSearchMapActivityInjectorFactory;
import app.routesearch.RouteSearchMapView;
import app.routesearch.RouteSearchModule;
import app.routesearch.RouteSearchParameters;
import app.routesearch.RouteSearchParametersFactory;
import app.routesearch.RouteSearchPresenter;
import app.routesearch.RouteSearchPresenterFactory;
import app.routesearch.RouteSearchPresenterMembersInjector;

import app.schedulers.SchedulerProvider;

import settings.SettingRepository;

import shape.ShapeService;

import stop.StopRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteSearchMapComponent implements RouteSearchMapActivityInjector {
  private Provider<RouteSearchMapView> repositoryProvider;

  private Provider<RouteSearchParameters> routeProvider;

  private Provider<TripRepository> busesProvider;

  private Provider<ShapeService> mapProvider;

  private Provider<SchedulerProvider> networkProvider;

  private Provider<StopRepository> stopsProvider;

  private Provider<SettingRepository> clockProvider;

  private Provider<RouteSearchPresenter> presenterProvider;

  private MembersInjector<RouteSearchPresenter> presenterLazy;

  private MembersInjector<RouteSearchMapActivity> activityInjector;

  /**
   * Reached only through build, after both required inputs have been checked.
   */
  private RouteSearchMapComponent(RouteSearchMapComponentBuilder builder) {
    initialize(builder);
  }

  public static RouteSearchMapComponentBuilder builder() {
    return new RouteSearchMapComponentBuilder();
  }

  /**
   * Later factories keep the provider references they receive, so every provider must be assigned
   * before the factory that takes it.
   */
  private void initialize(final RouteSearchMapComponentBuilder builder) {
    this.presenterLazy = RouteSearchPresenterMembersInjector.create();
    this.repositoryProvider = MapViewFactory.create(builder.routeSearchModule);
    this.routeProvider = RouteSearchParametersFactory.create(builder.routeSearchModule);
    // Reads builder.appComponent once in its initializer and forwards to getListCacheProvider on
    // each get(), with no caching. A null result fails with a NullPointerException carrying the
    // message.
    this.busesProvider = new Factory<TripRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public TripRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getListCacheProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The remaining adapters repeat this pattern with other AppComponent getters.
    this.mapProvider = new Factory<ShapeService>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public ShapeService get() {
        return Preconditions.checkNotNull(
            appComponent.getShapeProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.networkProvider = new Factory<SchedulerProvider>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getConfigProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.stopsProvider = new Factory<StopRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public StopRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getTripProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.clockProvider = new Factory<SettingRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public SettingRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getSettingsStoreProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Eight providers are passed by position; their order has to stay in step with
    // RouteSearchPresenterFactory.create's parameters.
    this.presenterProvider = RouteSearchPresenterFactory.create(presenterLazy,
        repositoryProvider,
        routeProvider,
        busesProvider,
        mapProvider,
        networkProvider,
        stopsProvider,
        clockProvider);
    this.activityInjector = RouteSearchMapActivityInjectorFactory.create(presenterProvider);
  }

  @Override
  public void injectActivity(RouteSearchMapActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class RouteSearchMapComponentBuilder {
    private RouteSearchModule routeSearchModule;

    private AppComponent appComponent;

    private RouteSearchMapComponentBuilder() {
    }

    /**
     * Throws IllegalStateException naming the first missing input, checking the module before the
     * AppComponent.
     */
    public RouteSearchMapActivityInjector build() {
      if (routeSearchModule == null) {
        throw new IllegalStateException(RouteSearchModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RouteSearchMapComponent(this);
    }

    /**
     * Fails at once on null.
     */
    public RouteSearchMapComponentBuilder setRouteSearchModule(
        RouteSearchModule routeSearchModule) {
      this.routeSearchModule = Preconditions.checkNotNull(routeSearchModule);
      return this;
    }

    /**
     * Supplies the AppComponent for all five adapter factories; null is rejected here.
     */
    public RouteSearchMapComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
