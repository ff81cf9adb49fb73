/*
 * Builds the object graph that fills a ScheduleActivity with a SchedulePresenter and a
 * StopRepository. The Builder must receive a ScheduleModule and an AppComponent; build() checks
 * both and the constructor runs initialize() once. initialize() assembles one members injector and
 * twelve providers for SchedulePresenterFactory: three come from the module (the ScheduleView, a
 * Stop and a Boolean) and nine are thin factories over AppComponent getters. A tenth AppComponent
 * factory supplies the StopRepository, which goes only to the activity injector and is not a
 * presenter input.
 */
package com.soldalix.bus.ui.schedule;

import app.schedule.FavouritesModeFactory;
import scheduling.ScheduleActivityMembersInjector;
import com.soldalix.bus.ui.schedule.ScheduleComponent;
import app.schedule.ScheduleModule;
import app.schedule.ScheduleView;
import app.schedule.ScheduleViewFactory;
import app.schedule.SchedulePresenter;
import scheduling.SchedulePresenterFactory;
import scheduling.SchedulePresenterMembersInjector;
import app.schedule.StopFactory;
import app.schedulers.SchedulerProvider;
import javax.inject.Provider;
import domain.RouteSettingRepository;
import route.RouteSettingService;
import schedule.ScheduleObservableCache;
import schedule.ScheduleService;
import stops.Stop;
import stop.StopRepository;
import settings.FavouritesRepository;
import settings.RecentsRepository;
import settings.SettingRepository;
import settings.StopSettingRepository;
import app.di.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerScheduleComponent implements ScheduleComponent {
  /**
   * Members injector for SchedulePresenter, passed as the first argument to
   * SchedulePresenterFactory.create(); read every field here by its declared type parameter.
   */
  private MembersInjector<SchedulePresenter> scopeProvider;

  private Provider<ScheduleView> presenterProvider;

  private Provider<ScheduleService> dataProvider;

  private Provider<FavouritesRepository> routeRepositoryProvider;

  private Provider<RecentsRepository> stopRepositoryProvider;

  private Provider<RouteSettingRepository> favouriteProvider;

  private Provider<RouteSettingService> timetableProvider;

  private Provider<SchedulerProvider> locationProvider;

  private Provider<ScheduleObservableCache> alarmProvider;

  private Provider<SettingRepository> clockProvider;

  private Provider<StopSettingRepository> settingsProvider;

  private Provider<Stop> analyticsProvider;

  private Provider<Boolean> debugFlagProvider;

  private Provider<SchedulePresenter> schedulePresenterProvider;

  private Provider<StopRepository> navigatorProvider;

  private MembersInjector<ScheduleActivity> activityInjector;

  private DaggerScheduleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.scopeProvider = SchedulePresenterMembersInjector.create();

    this.presenterProvider = ScheduleViewFactory.create(builder.scheduleModule);

    // App component dependencies are exposed through null-checked factories.
    this.dataProvider =
        new Factory<ScheduleService>() {
          // Like each AppComponent-backed factory below, this one keeps the AppComponent read from
          // the builder at initialize() time and calls its getter on every get(), caching nothing;
          // a null result throws a NullPointerException with the message below rather than
          // reaching the presenter.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ScheduleService get() {
            return Preconditions.checkNotNull(
                appComponent.getContextProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The pairing of getter and type is fixed by the declared return types: getStopProvider() must
    // yield a FavouritesRepository here, and the same holds for each getter and type in the
    // factories that follow.
    this.routeRepositoryProvider =
        new Factory<FavouritesRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FavouritesRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getStopProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.stopRepositoryProvider =
        new Factory<RecentsRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RecentsRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getSettingsProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.favouriteProvider =
        new Factory<RouteSettingRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RouteSettingRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getSerializerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.timetableProvider =
        new Factory<RouteSettingService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RouteSettingService get() {
            return Preconditions.checkNotNull(
                appComponent.getRouteRuleProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationProvider =
        new Factory<SchedulerProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.alarmProvider =
        new Factory<ScheduleObservableCache>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ScheduleObservableCache get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferencesProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.clockProvider =
        new Factory<SettingRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SettingRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getSettingsStoreProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.settingsProvider =
        new Factory<StopSettingRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StopSettingRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getLocalRepositoryProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The Stop and the Boolean come from the same module instance as the view; both must be
    // assigned before SchedulePresenterFactory.create() below, which receives the current field
    // values.
    this.analyticsProvider = StopFactory.create(builder.scheduleModule);

    this.debugFlagProvider = FavouritesModeFactory.create(builder.scheduleModule);

    // Argument order must match the factory's parameter list: the members injector, the view, the
    // nine AppComponent providers, then the Stop and Boolean providers.
    this.schedulePresenterProvider =
        SchedulePresenterFactory.create(
            scopeProvider,
            presenterProvider,
            dataProvider,
            routeRepositoryProvider,
            stopRepositoryProvider,
            favouriteProvider,
            timetableProvider,
            locationProvider,
            alarmProvider,
            clockProvider,
            settingsProvider,
            analyticsProvider,
            debugFlagProvider);

    // Assigned after the presenter provider because only the activity injector uses it; it is not
    // among the presenter's inputs.
    this.navigatorProvider =
        new Factory<StopRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StopRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getTripProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // inject() delegates to this injector, so one call supplies the activity with both the
    // presenter provider and the StopRepository provider wired here.
    this.activityInjector =
        ScheduleActivityMembersInjector.create(schedulePresenterProvider, navigatorProvider);
  }

  @Override
  public void inject(ScheduleActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ScheduleModule scheduleModule;

    private Builder() {}

    public ScheduleComponent build() {
      // Checks the module first, so a builder with neither set reports ScheduleModule; because the
      // setters reject null immediately, these checks only catch a setter that was never called.
      if (scheduleModule == null) {
        throw new IllegalStateException(ScheduleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Passing null fails here with a NullPointerException, before build() is reached; a second
      // call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setScheduleModule(ScheduleModule scheduleModule) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      return this;
    }
  }
}
