/*
 * Started service that acts on the action carried by each intent. SHOW and REFRESH both ask the
 * injected NotificationScheduleLoader to load a stop's departures; DISMISS asks it to remove a
 * notification by id. The loader is injected in onCreate, which runs before the first start
 * command. After each command, and again when a load reports back, stopWhenIdle stops the service
 * for the latest start id unless the loader is still loading.
 */
package com.soldalix.bus.ui.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.soldalix.bus.App;

import javax.inject.Inject;

import app.notification.NotificationModule;
import app.notification.NotificationScheduleLoader;

import stops.Stop;

/**
 * Shows the upcoming departures of a stop in a notification, refreshes it and dismisses it. The
 * service stops itself once no load is running.
 */
public final class NotificationService extends Service {
    private static final String ACTION_SHOW = "com.soldalix.bus.ui.notification.SHOW";
    private static final String ACTION_REFRESH = "com.soldalix.bus.ui.notification.REFRESH";
    private static final String ACTION_DISMISS = "com.soldalix.bus.ui.notification.DISMISS";
    private static final String EXTRA_STOP = "STOP";
    private static final String EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";

    public static final Companion COMPANION = new Companion();

    @Inject
    public NotificationScheduleLoader scheduleLoader;

    /**
     * Holds the most recent start id. stopSelf with this id stops the service only if no newer
     * start has arrived since.
     */
    private int lastStartId;

    /**
     * Shows a new notification for the stop.
     */
    public static void start(Context context, Stop stop) {
        context.startService(new Intent(context, NotificationService.class)
                .setAction(ACTION_SHOW)
                .putExtra(EXTRA_STOP, stop));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationComponent.builder()
                .setNotificationModule(new NotificationModule(this))
                .setAppModule(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        // A null intent yields no action and skips straight to the idle check.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_SHOW.equals(action) || ACTION_REFRESH.equals(action)) {
            Stop stop = intent.getParcelableExtra(EXTRA_STOP);
            // stopWhenIdle is handed to the loader as a callback, so the service can stop once a
            // load that outlasts this call finishes.
            scheduleLoader.load(stop, this::stopWhenIdle);
        } else if (ACTION_DISMISS.equals(action)) {
            // If the extra is missing, the id falls back to 0.
            scheduleLoader.dismiss(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
        }
        // This also runs after every command. If a load is still running, the check does nothing
        // and the loader's callback tries again later.
        stopWhenIdle();
        // Not sticky: if the process is killed, the service is not recreated until another start
        // intent arrives.
        return START_NOT_STICKY;
    }

    private void stopWhenIdle() {
        if (!scheduleLoader.isLoading()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; callers reach the service only through start intents.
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
