package app.notification;

import android.content.Context;

/**
 * Holds the context of one notification service; the repository is made from it.
 */
public final class NotificationModule {
    private final Context context;

    public NotificationModule(Context context) {
        this.context = context;
    }

    public final NotificationRepository notificationRepository() {
        return new NotificationRepository(context);
    }
}
