/*
 * Gives the injection graph a NotificationScheduleLoader. get pulls one value from each of the
 * four providers and builds a new loader from them. Each loader keeps its own map of running
 * loads, so loads started through one loader cannot be cancelled or seen through another.
 */
package app.notification;

import app.schedulers.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import schedule.ScheduleService;

import settings.SettingRepository;

/**
 * Builds the schedule loader of a notification service from its four providers.
 */
public final class NotificationServiceFactory implements Factory<NotificationScheduleLoader> {
    private final Provider<NotificationRepository> repositoryProvider;

    private final Provider<ScheduleService> scheduleServiceProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<SettingRepository> settingRepositoryProvider;

    /**
     * The providers are only stored here; none is asked for a value until get runs.
     */
    public NotificationServiceFactory(Provider<NotificationRepository> repositoryProvider,
            Provider<ScheduleService> scheduleServiceProvider, Provider<SchedulerProvider> schedulerProvider,
            Provider<SettingRepository> settingRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.scheduleServiceProvider = scheduleServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    @Override
    public NotificationScheduleLoader get() {
        // Arguments go in the order of the loader's constructor: repository, schedule service,
        // schedulers, settings.
        return new NotificationScheduleLoader(repositoryProvider.get(), scheduleServiceProvider.get(),
                schedulerProvider.get(), settingRepositoryProvider.get());
    }

    /**
     * Does the same as the constructor.
     */
    public static Factory<NotificationScheduleLoader> create(Provider<NotificationRepository> repositoryProvider,
            Provider<ScheduleService> scheduleServiceProvider, Provider<SchedulerProvider> schedulerProvider,
            Provider<SettingRepository> settingRepositoryProvider) {
        return new NotificationServiceFactory(repositoryProvider, scheduleServiceProvider, schedulerProvider,
                settingRepositoryProvider);
    }
}
