package app.notification;

import com.soldalix.bus.ui.notification.NotificationService;

/**
 * Entry point that fills the dependencies of a notification service.
 */
public interface NotificationInjector {
    void inject(NotificationService service);
}
