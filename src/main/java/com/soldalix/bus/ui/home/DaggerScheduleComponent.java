/*
 * Dependency graph for the home screen. The builder takes an AppComponent and a ScheduleModule,
 * and initialize wires three lambdas from them. One supplies the stop repository, one builds a
 * home presenter, and one injector sets both onto a HomeActivity. None of the lambdas caches its
 * result, so each inject builds a fresh presenter.
 */
package com.soldalix.bus.ui.home;

import app.di.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import di.ScheduleModule;
import home.HomePresenterImpl;
import javax.inject.Provider;
import stop.StopRepository;

/**
 * Component for the home screen: a home presenter attached to the module's home view, and the stop
 * repository the activity's search reads.
 */
public final class DaggerScheduleComponent {
  private Provider<StopRepository> stopRepositoryProvider;

  private Provider<HomePresenterImpl> homePresenterProvider;

  private MembersInjector<HomeActivity> activityInjector;

  private DaggerScheduleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final ScheduleModule scheduleModule = builder.scheduleModule;

    // The repository comes from appComponent.getTripProvider(). A null return throws here with
    // this message instead of reaching the presenter or activity.
    this.stopRepositoryProvider =
        () -> Preconditions.checkNotNull(
            appComponent.getTripProvider(), "Cannot return null from a non-@Nullable component method");

    // A new presenter on every get, attached to the view before it is returned.
    this.homePresenterProvider =
        () -> {
          HomePresenterImpl presenter =
              new HomePresenterImpl(
                  scheduleModule.homeView(),
                  scheduleModule.openSearch(),
                  stopRepositoryProvider.get(),
                  appComponent.getStopProvider(),
                  appComponent.getSettingsProvider(),
                  appComponent.getLocalRepositoryProvider());
          // attach() runs before the presenter is returned, so the activity never receives an
          // unattached presenter.
          presenter.attach();
          return presenter;
        };

    this.activityInjector =
        activity -> {
          // The presenter's repository and the activity's repository come from two separate
          // getTripProvider() calls, so each holds whatever instance its own call returned.
          activity.presenter = homePresenterProvider.get();
          activity.stopRepository = stopRepositoryProvider.get();
        };
  }

  public void inject(HomeActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ScheduleModule scheduleModule;

    private Builder() {}

    /**
     * Both parts are required. The module is checked first, so if neither is set the message names
     * ScheduleModule.
     */
    public DaggerScheduleComponent build() {
      if (scheduleModule == null) {
        throw new IllegalStateException(ScheduleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails right here rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder scheduleModule(ScheduleModule scheduleModule) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      return this;
    }
  }
}
