/*
 * Assembles the dependency graph that gives a RealTimeMapActivity its presenter. The nested
 * builder collects a RealTimeModule and an AppComponent, and build refuses to go on until both are
 * set. The private constructor then runs initialize once, which creates every provider in
 * dependency order: three from the module and six small Factory adapters that forward to
 * AppComponent getters. All of them feed RealTimeMapPresenterFactory, whose provider backs the
 * members injector that inject uses.
 */
package com.soldalix.bus.ui.map.realtime;

import cache.Cache;

import app.departures.RealTimeService;
import schedule.ScheduleItem;

import app.di.AppComponent;

import app.realtime.RealTimeMapActivityInjector;
import app.realtime.RealTimeMapActivityInjectorFactory;
import app.realtime.RealTimeMapPresenter;
import app.realtime.RealTimeMapPresenterFactory;
import app.realtime.RealTimeMapView;
import app.realtime.RealTimeMapViewFactory;
import app.realtime.RealTimeModule;
import app.realtime.RealTimePresenterLazyFactory;
import app.realtime.RealTimeScheduleFactory;
import app.realtime.StopProviderFactory;

import app.schedulers.SchedulerProvider;

import settings.SettingRepository;

import shape.ShapeService;

import stops.Stop;
import stop.StopRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealTimeMapComponent implements RealTimeMapActivityInjector {
  private Provider<RealTimeMapView> repositoryProvider;

  private Provider<Stop> stopProvider;

  private Provider<ScheduleItem> scheduleProvider;

  private Provider<Cache> mapProvider;

  private Provider<RealTimeService> realtimeProvider;

  private Provider<ShapeService> contextProvider;

  private Provider<SchedulerProvider> networkProvider;

  private Provider<StopRepository> stopsProvider;

  private Provider<SettingRepository> clockProvider;

  private Provider<RealTimeMapPresenter> presenterProvider;

  private MembersInjector<RealTimeMapPresenter> presenterLazy;

  private MembersInjector<RealTimeMapActivity> activityInjector;

  /**
   * Private, so instances only come from build, which has already checked both inputs; initialize
   * therefore runs exactly once per component.
   */
  private RealTimeMapComponent(RealTimeMapComponentBuilder builder) {
    initialize(builder);
  }

  public static RealTimeMapComponentBuilder builder() {
    return new RealTimeMapComponentBuilder();
  }

  /**
   * Each provider is handed by reference to the factories created after it, so this order matters.
   * Moving the presenter or activity injector above one of their inputs would pass those factories
   * a still-null field.
   */
  private void initialize(final RealTimeMapComponentBuilder builder) {
    this.presenterLazy = RealTimePresenterLazyFactory.create();
    this.repositoryProvider = RealTimeMapViewFactory.create(builder.realtimeModule);
    this.stopProvider = StopProviderFactory.create(builder.realtimeModule);
    this.scheduleProvider = RealTimeScheduleFactory.create(builder.realtimeModule);
    // The instance initializer copies builder.appComponent once, so a later setAppModule on the
    // same builder does not reach this component. Nothing is cached here: every get() calls the
    // app component again, and checkNotNull turns a null result into a NullPointerException with
    // this message.
    this.mapProvider = new Factory<Cache>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public Cache get() {
        return Preconditions.checkNotNull(
            appComponent.getCacheProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same adapter shape as the previous one; only the forwarded getter and the result type
    // differ, as in the four that follow.
    this.realtimeProvider = new Factory<RealTimeService>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public RealTimeService get() {
        return Preconditions.checkNotNull(
            appComponent.getRouteProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contextProvider = new Factory<ShapeService>() {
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
    // Arguments are matched by position to RealTimeMapPresenterFactory.create, so any reordering
    // has to be made on both sides.
    this.presenterProvider = RealTimeMapPresenterFactory.create(presenterLazy,
        repositoryProvider,
        stopProvider,
        scheduleProvider,
        mapProvider,
        realtimeProvider,
        contextProvider,
        networkProvider,
        stopsProvider,
        clockProvider);
    // Only the presenter provider is given to the activity injector, so the presenter is the one
    // dependency it can set.
    this.activityInjector = RealTimeMapActivityInjectorFactory.create(presenterProvider);
  }

  @Override
  public void inject(RealTimeMapActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class RealTimeMapComponentBuilder {
    private RealTimeModule realtimeModule;

    private AppComponent appComponent;

    private RealTimeMapComponentBuilder() {
    }

    /**
     * The module is checked first, so when both inputs are missing the message names
     * RealTimeModule. Each call creates a separate component over the same inputs.
     */
    public RealTimeMapActivityInjector build() {
      if (realtimeModule == null) {
        throw new IllegalStateException(RealTimeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RealTimeMapComponent(this);
    }

    /**
     * Null is rejected here, so a bad argument fails at the setter rather than later in build.
     */
    public RealTimeMapComponentBuilder setRealtimeModule(RealTimeModule realtimeModule) {
      this.realtimeModule = Preconditions.checkNotNull(realtimeModule);
      return this;
    }

    /**
     * Stores the AppComponent whose getters back all six adapter factories.
     */
    public RealTimeMapComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
