package com.soldalix.bus.ui.notification;

import app.departures.ScheduleService;

import app.di.AppComponent;

import app.notification.NotificationInjector;
import app.notification.NotificationModule;
import app.notification.NotificationRepository;
import app.notification.NotificationRepositoryFactory;
import app.notification.NotificationScheduleLoader;
import app.notification.NotificationServiceFactory;
import app.notification.NotificationServiceMembersInjector;

import app.schedulers.SchedulerProvider;

import app.settings.SettingRepository;

/**
 * Supplies a NotificationService with its dependencies. The notification repository comes from the
 * NotificationModule. The schedule service, schedulers and settings come from the AppComponent.
 */
public final class NotificationComponent implements NotificationInjector {
  private b8.a_2<NotificationRepository> repositoryProvider;

  private b8.a_2<ScheduleService> contextProvider;

  private b8.a_2<SchedulerProvider> networkProvider;

  private b8.a_2<SettingRepository> clockProvider;

  private b8.a_2<NotificationScheduleLoader> serviceLazy;

  private t6.a_2<NotificationService> serviceInjector;

  /**
   * Only build() calls this, after confirming both builder inputs are set.
   */
  private NotificationComponent(NotificationComponentBuilder builder) {
    initialize(builder);
  }

  public static NotificationComponentBuilder builder() {
    return new NotificationComponentBuilder();
  }

  /**
   * Assignment order matters. NotificationServiceFactory.create and
   * NotificationServiceMembersInjector.create both take the fields' current values, so all four
   * providers, and then serviceLazy, must be set before the call that uses them.
   */
  private void initialize(final NotificationComponentBuilder builder) {
    this.repositoryProvider = NotificationRepositoryFactory.create(builder.notificationModule);
    // The app component is read from the builder once, here. Changing the builder afterwards does
    // not affect this component, and each get() queries the captured app component again.
    this.contextProvider = new u6.b_2<ScheduleService>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public ScheduleService get() {
        return u6.d_2.b(
            appComponent.getContextProvider(),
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
    this.serviceLazy = NotificationServiceFactory.create(repositoryProvider,
        contextProvider,
        networkProvider,
        clockProvider);
    this.serviceInjector = NotificationServiceMembersInjector.create(serviceLazy);
  }

  @Override
  public void inject(NotificationService service) {
    serviceInjector.c(service);
  }

  public static final class NotificationComponentBuilder {
    private NotificationModule notificationModule;

    private AppComponent appComponent;

    private NotificationComponentBuilder() {
    }

    /**
     * Fails fast when either input is missing. The module is checked first.
     */
    public NotificationInjector build() {
      if (notificationModule == null) {
        throw new IllegalStateException(NotificationModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotificationComponent(this);
    }

    public NotificationComponentBuilder setNotificationModule(
        NotificationModule notificationModule) {
      this.notificationModule = u6.d_2.a(notificationModule);
      return this;
    }

    public NotificationComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = u6.d_2.a(appComponent);
      return this;
    }
  }
}
