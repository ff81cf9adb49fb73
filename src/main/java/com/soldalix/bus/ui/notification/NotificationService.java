package com.soldalix.bus.ui.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import stops.Stop;

/**
 * Shows the upcoming departures of a stop in a notification, refreshes it and dismisses it.
 */
public final class NotificationService extends Service {
    private static final String ACTION_SHOW = "com.soldalix.bus.ui.notification.SHOW";
    private static final String ACTION_REFRESH = "com.soldalix.bus.ui.notification.REFRESH";
    private static final String ACTION_DISMISS = "com.soldalix.bus.ui.notification.DISMISS";
    private static final String EXTRA_STOP = "STOP";
    private static final String EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";

    public static final Companion COMPANION = new Companion();

    /**
     * Shows a new notification for the stop.
     */
    public static void start(Context context, Stop stop) {
        context.startService(new Intent(context, NotificationService.class)
                .setAction(ACTION_SHOW)
                .putExtra(EXTRA_STOP, stop));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reloads the stop's departures into its notification.
         */
        public final Intent createRefreshIntent(Context context, Stop stop) {
            return new Intent(context, NotificationService.class)
                    .setAction(ACTION_REFRESH)
                    .putExtra(EXTRA_STOP, stop);
        }

        /**
         * Removes the notification with this id.
         */
        public final Intent createDismissIntent(Context context, int notificationId) {
            return new Intent(context, NotificationService.class)
                    .setAction(ACTION_DISMISS)
                    .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        }
    }
}
