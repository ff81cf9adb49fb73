package app.notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.soldalix.bus.ui.notification.ScheduleNotification;

import java.util.EnumSet;

import stops.Stop;

/**
 * The schedule notifications on show. Each stop has one, under an id taken from its code, so a
 * refresh replaces the stop's notification even after the service has been restarted.
 */
public final class NotificationRepository {
    private final Context context;

    private final NotificationManagerCompat notificationManager;

    public NotificationRepository(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(context);
    }

    public int getNotificationId(Stop stop) {
        return stop.getCode().hashCode();
    }

    /**
     * A new notification for the stop, with refresh and dismiss actions.
     */
    public ScheduleNotification create(Stop stop) {
        return new ScheduleNotification(context, getNotificationId(stop), stop,
                EnumSet.of(ScheduleNotificationStyle.Refreshable, ScheduleNotificationStyle.Persistent));
    }

    public void show(Stop stop, Notification notification) {
        notificationManager.notify(getNotificationId(stop), notification);
    }

    public void remove(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
