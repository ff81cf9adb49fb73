/*
 * Fills a NotificationService's scheduleLoader field from a provider. The field is written
 * directly from another package, so it must stay public for this to compile.
 */
package app.notification;

import com.soldalix.bus.ui.notification.NotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a notification service its schedule loader.
 */
public final class NotificationServiceMembersInjector implements MembersInjector<NotificationService> {
    private final Provider<NotificationScheduleLoader> scheduleLoaderProvider;

    public NotificationServiceMembersInjector(Provider<NotificationScheduleLoader> scheduleLoaderProvider) {
        this.scheduleLoaderProvider = scheduleLoaderProvider;
    }

    public static MembersInjector<NotificationService> create(Provider<NotificationScheduleLoader> scheduleLoaderProvider) {
        return new NotificationServiceMembersInjector(scheduleLoaderProvider);
    }

    @Override
    public void injectMembers(NotificationService instance) {
        // A null service fails here, before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection.
        instance.scheduleLoader = scheduleLoaderProvider.get();
    }
}
