/*
 * Gives out one scheduler for background work and one for the main thread.
 */
package app.schedulers;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler io();

    Scheduler mainThread();
}
