/*
 * Wires the presenter for a StopMapActivity from a StopMapModule and an AppComponent. The module
 * provides the map view and the Stop, and one adapter forwards StopRepository requests to the
 * AppComponent. StopMapPresenterFactory combines these, and inject hands the activity to a members
 * injector built over that presenter provider.
 */
package com.soldalix.bus.ui.map.stop;

import app.di.AppComponent;

import app.stopmap.StopMapActivityInjector;
import app.stopmap.StopMapActivityInjectorFactory;
import app.stopmap.StopMapModule;
import app.stopmap.StopMapPresenter;
import app.stopmap.StopMapPresenterFactory;
import app.stopmap.StopMapPresenterMembersInjector;
import app.stopmap.StopMapStopFactory;
import app.stopmap.StopMapView;
import app.stopmap.StopMapViewFactory;

import stops.Stop;
import stop.StopRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StopMapComponent implements StopMapActivityInjector {
  private Provider<StopMapView> repositoryProvider;

  private Provider<StopRepository> stopsProvider;

  private Provider<Stop> clockProvider;

  private Provider<StopMapPresenter> presenterLazy;

  private MembersInjector<StopMapPresenter> presenterProvider;

  private MembersInjector<StopMapActivity> activityInjector;

  /**
   * Called only from build, once both inputs are known to be non-null.
   */
  private StopMapComponent(StopMapComponentBuilder builder) {
    initialize(builder);
  }

  public static StopMapComponentBuilder builder() {
    return new StopMapComponentBuilder();
  }

  /**
   * The presenter factory captures its four inputs when it is created, so they are all assigned
   * above it, and the activity injector comes last.
   */
  private void initialize(final StopMapComponentBuilder builder) {
    this.presenterProvider = StopMapPresenterMembersInjector.create();
    this.repositoryProvider = StopMapViewFactory.create(builder.stopMapModule);
    // Copies the AppComponent once; each get() calls getTripProvider again and turns a null result
    // into a NullPointerException.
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
    // The Stop comes from the module rather than the AppComponent.
    this.clockProvider = StopMapStopFactory.create(builder.stopMapModule);
    this.presenterLazy = StopMapPresenterFactory.create(presenterProvider,
        repositoryProvider,
        stopsProvider,
        clockProvider);
    this.activityInjector = StopMapActivityInjectorFactory.create(presenterLazy);
  }

  @Override
  public void inject(StopMapActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class StopMapComponentBuilder {
    private StopMapModule stopMapModule;

    private AppComponent appComponent;

    private StopMapComponentBuilder() {
    }

    /**
     * IllegalStateException names the module when it is missing, and otherwise the AppComponent
     * when that is missing.
     */
    public StopMapActivityInjector build() {
      if (stopMapModule == null) {
        throw new IllegalStateException(StopMapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new StopMapComponent(this);
    }

    /**
     * Null fails here, before build is reached.
     */
    public StopMapComponentBuilder setStopModule(StopMapModule stopMapModule) {
      this.stopMapModule = Preconditions.checkNotNull(stopMapModule);
      return this;
    }

    public StopMapComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
