/*
 * Injects a NotificationService rather than an activity. The builder requires a NotificationModule
 * and an AppComponent. The module supplies the NotificationRepository, and three adapters forward
 * ScheduleService, SchedulerProvider and SettingRepository requests to AppComponent getters. These
 * four providers build the NotificationScheduleLoader provider, which is the only input of the
 * members injector that inject calls.
 */
package com.soldalix.bus.ui.notification;

import schedule.ScheduleService;

import app.di.AppComponent;

import app.notification.NotificationInjector;
import app.notification.NotificationModule;
import app.notification.NotificationRepository;
import app.notification.NotificationRepositoryFactory;
import app.notification.NotificationScheduleLoader;
import app.notification.NotificationServiceFactory;
import app.notification.NotificationServiceMembersInjector;

import app.schedulers.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import settings.SettingRepository;

public final class NotificationComponent implements NotificationInjector {
  private Provider<NotificationRepository> repositoryProvider;

  private Provider<ScheduleService> contextProvider;

  private Provider<SchedulerProvider> networkProvider;

  private Provider<SettingRepository> clockProvider;

  private Provider<NotificationScheduleLoader> serviceLazy;

  private MembersInjector<NotificationService> serviceInjector;

  /**
   * Private, so a component exists only after build has confirmed both inputs.
   */
  private NotificationComponent(NotificationComponentBuilder builder) {
    initialize(builder);
  }

  public static NotificationComponentBuilder builder() {
    return new NotificationComponentBuilder();
  }

  /**
   * The order matters, because NotificationServiceFactory and the members injector keep the
   * provider references passed to them.
   */
  private void initialize(final NotificationComponentBuilder builder) {
    this.repositoryProvider = NotificationRepositoryFactory.create(builder.notificationModule);
    // Reads builder.appComponent once; getContextProvider is called on every get(), and a null
    // result fails with a NullPointerException and this message.
    this.contextProvider = new Factory<ScheduleService>() {
      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }

      @Override
      public ScheduleService get() {
        return Preconditions.checkNotNull(
            appComponent.getContextProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same forwarding adapter, here for the scheduler provider; the settings adapter below follows
    // the same shape.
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
    // The four providers are positional and must keep the parameter order of
    // NotificationServiceFactory.create.
    this.serviceLazy = NotificationServiceFactory.create(repositoryProvider,
        contextProvider,
        networkProvider,
        clockProvider);
    // The service injector depends only on the loader provider, so the loader is what inject sets
    // on the service.
    this.serviceInjector = NotificationServiceMembersInjector.create(serviceLazy);
  }

  @Override
  public void inject(NotificationService service) {
    serviceInjector.injectMembers(service);
  }

  public static final class NotificationComponentBuilder {
    private NotificationModule notificationModule;

    private AppComponent appComponent;

    private NotificationComponentBuilder() {
    }

    /**
     * Checks the module before the AppComponent; a missing input raises IllegalStateException with
     * the class's canonical name.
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

    /**
     * Rejects null immediately.
     */
    public NotificationComponentBuilder setNotificationModule(
        NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Stores the AppComponent backing the three adapter factories; null fails here.
     */
    public NotificationComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
