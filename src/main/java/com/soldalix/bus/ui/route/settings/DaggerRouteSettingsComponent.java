/*
 * Builds the object graph that fills a RouteSettingsActivity: the Builder collects an AppComponent
 * and a RouteSettingsModule, build() checks both, and the constructor runs initialize() once to
 * wire every provider. The presenter provider combines a members injector for
 * RouteSettingsPresenterImpl, the view and short-name String taken from the module, and a
 * RouteSettingRepository pulled from the AppComponent. inject() then passes that presenter
 * provider's output to the activity through its members injector.
 */
package com.soldalix.bus.ui.route.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import domain.RouteSettingRepository;
import routesettings.RouteSettingsActivity_MembersInjector;
import routesettings.RouteSettingsComponent;
import routesettings.RouteSettingsModule;
import routesettings.RouteSettingsPresenterFactory;
import routesettings.RouteSettingsPresenterImpl;
import routesettings.RouteSettingsPresenterImpl_MembersInjector;
import routesettings.RouteSettingsView;
import routesettings.RouteShortNameFactory;
import routesettings.ViewFactory;

public final class DaggerRouteSettingsComponent implements RouteSettingsComponent {
  private MembersInjector<RouteSettingsPresenterImpl> settingsProvider;

  private Provider<RouteSettingsView> repositoryProvider;

  private Provider<RouteSettingRepository> appDependenciesProvider;

  private Provider<String> stringProvider;

  private Provider<RouteSettingsPresenterImpl> presenterProvider;

  private MembersInjector<RouteSettingsActivity> activityInjector;

  private DaggerRouteSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.settingsProvider = RouteSettingsPresenterImpl_MembersInjector.create();

    this.repositoryProvider = ViewFactory.create(builder.routeSettingsModule);

    // App component dependencies are exposed through null-checked factories.
    this.appDependenciesProvider =
        new Factory<RouteSettingRepository>() {
          // The AppComponent is captured when initialize() runs, and get() asks it again on every
          // call, so nothing is cached here; a null result throws a NullPointerException carrying
          // the message below.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RouteSettingRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getSerializerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.stringProvider = RouteShortNameFactory.create(builder.routeSettingsModule);

    // All four inputs must be assigned before this call, since create() receives their current
    // values; moving it higher would pass null providers.
    this.presenterProvider =
        RouteSettingsPresenterFactory.create(
            settingsProvider, repositoryProvider, appDependenciesProvider, stringProvider);

    this.activityInjector = RouteSettingsActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RouteSettingsActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private RouteSettingsModule routeSettingsModule;

    private Builder() {}

    public RouteSettingsComponent build() {
      // The module is checked before the AppComponent, so with neither set the message names
      // RouteSettingsModule. The setters already reject null, so these checks only fire when a
      // setter was never called.
      if (routeSettingsModule == null) {
        throw new IllegalStateException(RouteSettingsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRouteSettingsComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setRouteSettingsModule(RouteSettingsModule routeSettingsModule) {
      this.routeSettingsModule = Preconditions.checkNotNull(routeSettingsModule);
      return this;
    }
  }
}
