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

import app.settings.SettingRepository;

import app.shapes.ShapeRepository;

import app.stops.StopRepository;

/**
 * Wires the route-search map screen. The view and route parameters come from the
 * RouteSearchModule. The trip repository, shapes, schedulers, stops and settings come from the
 * AppComponent. All of them reach the activity through the presenter provider.
 */
public final class RouteSearchMapComponent implements RouteSearchMapActivityInjector {
  private b8.a_2<RouteSearchMapView> repositoryProvider;

  private b8.a_2<RouteSearchParameters> routeProvider;

  private b8.a_2<TripRepository> busesProvider;

  private b8.a_2<ShapeRepository> mapProvider;

  private b8.a_2<SchedulerProvider> networkProvider;

  private b8.a_2<StopRepository> stopsProvider;

  private b8.a_2<SettingRepository> clockProvider;

  private b8.a_2<RouteSearchPresenter> presenterProvider;

  private t6.a_2<RouteSearchPresenter> presenterLazy;

  private t6.a_2<RouteSearchMapActivity> activityInjector;

  /**
   * Only reached through build(), so both builder inputs are present when initialize runs.
   */
  private RouteSearchMapComponent(RouteSearchMapComponentBuilder builder) {
    initialize(builder);
  }

  public static RouteSearchMapComponentBuilder builder() {
    return new RouteSearchMapComponentBuilder();
  }

  /**
   * Each provider must be assigned before RouteSearchPresenterFactory.create, and the presenter
   * provider before the injector factory. Both calls receive the fields' current values, so moving
   * an assignment below them would pass null.
   */
  private void initialize(final RouteSearchMapComponentBuilder builder) {
    this.presenterLazy = RouteSearchPresenterMembersInjector.create();
    this.repositoryProvider = MapViewFactory.create(builder.routeSearchModule);
    this.routeProvider = RouteSearchParametersFactory.create(builder.routeSearchModule);
    // The app component is captured from the builder once, at construction. Every get() then asks
    // that same app component afresh.
    this.busesProvider = new u6.b_2<TripRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public TripRepository get() {
        return u6.d_2.b(
            appComponent.getListCacheProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.mapProvider = new u6.b_2<ShapeRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public ShapeRepository get() {
        return u6.d_2.b(
            appComponent.getShapeProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.networkProvider = new u6.b_2<SchedulerProvider>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public SchedulerProvider get() {
        return u6.d_2.b(
            appComponent.getConfigProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.stopsProvider = new u6.b_2<StopRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public StopRepository get() {
        return u6.d_2.b(
            appComponent.getTripProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.clockProvider = new u6.b_2<SettingRepository>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public SettingRepository get() {
        return u6.d_2.b(
            appComponent.getSettingsStoreProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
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
    activityInjector.c(activity);
  }

  public static final class RouteSearchMapComponentBuilder {
    private RouteSearchModule routeSearchModule;

    private AppComponent appComponent;

    private RouteSearchMapComponentBuilder() {
    }

    /**
     * Neither input may be left unset. The module is checked before the app component.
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
     * Returns the builder for chaining.
     */
    public RouteSearchMapComponentBuilder setRouteSearchModule(
        RouteSearchModule routeSearchModule) {
      this.routeSearchModule = u6.d_2.a(routeSearchModule);
      return this;
    }

    public RouteSearchMapComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = u6.d_2.a(appComponent);
      return this;
    }
  }
}
