package app.notification;

import app.schedule.ErrorType;
import app.schedulers.SchedulerProvider;

import com.soldalix.bus.ui.notification.ScheduleNotification;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import schedule.ScheduleService;

import settings.SettingRepository;

import stops.Stop;

/**
 * Loads a stop's departures into its notification: loading first, then the next departures or the
 * error. One load runs per notification at a time.
 */
public final class NotificationScheduleLoader {
    private final NotificationRepository notificationRepository;

    private final ScheduleService scheduleService;

    private final SchedulerProvider schedulerProvider;

    /**
     * Handed in by the component with the other app services; no notification setting exists yet.
     */
    private final SettingRepository settingRepository;

    private final Map<Integer, Disposable> loads = new HashMap<>();

    public NotificationScheduleLoader(NotificationRepository notificationRepository, ScheduleService scheduleService,
            SchedulerProvider schedulerProvider, SettingRepository settingRepository) {
        this.notificationRepository = notificationRepository;
        this.scheduleService = scheduleService;
        this.schedulerProvider = schedulerProvider;
        this.settingRepository = settingRepository;
    }

    /**
     * Drops a load still running for the stop and starts a new one; onFinished runs once it has
     * shown its departures or its error.
     */
    public void load(final Stop stop, final Runnable onFinished) {
        final int notificationId = notificationRepository.getNotificationId(stop);
        cancel(notificationId);
        notificationRepository.show(stop, notificationRepository.create(stop).showLoading().build());
        Disposable load = scheduleService.getSchedule(stop.getCode())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        schedule -> finish(stop, notificationRepository.create(stop).showSchedule(schedule.getItems()), onFinished),
                        error -> finish(stop, notificationRepository.create(stop).showError(ErrorType.Companion.fromThrowable(error)), onFinished));
        // A load that finished at once has nothing left to cancel.
        if (!load.isDisposed()) {
            loads.put(notificationId, load);
        }
    }

    public void dismiss(int notificationId) {
        cancel(notificationId);
        notificationRepository.remove(notificationId);
    }

    public boolean isLoading() {
        return !loads.isEmpty();
    }

    private void finish(Stop stop, ScheduleNotification notification, Runnable onFinished) {
        loads.remove(notificationRepository.getNotificationId(stop));
        notificationRepository.show(stop, notification.build());
        onFinished.run();
    }

    private void cancel(int notificationId) {
        Disposable load = loads.remove(notificationId);
        if (load != null) {
            load.dispose();
        }
    }
}
