/*
 * Gives the injection graph a NotificationRepository from a NotificationModule. Every get asks the
 * module again, and the module builds a new repository over its one context, so callers that need
 * a single repository must keep the one they get.
 */
package app.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's notification repository, and throws instead of returning null.
 */
public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
    private final NotificationModule module;

    public NotificationRepositoryFactory(NotificationModule module) {
        this.module = module;
    }

    @Override
    public NotificationRepository get() {
        // The module's method always builds a new repository, so this null check does not fail
        // with the shown module.
        return Preconditions.checkNotNull(module.notificationRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationRepository> create(NotificationModule module) {
        return new NotificationRepositoryFactory(module);
    }
}
