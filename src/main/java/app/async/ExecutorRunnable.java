/*
 * Wraps a handler and a task so that running this object passes a lambda to yr.a.execute, and that
 * lambda calls handleTask on the handler with the task.
 */
package app.async;

import com.google.android.gms.internal.ads.yr;

final class ExecutorRunnable implements Runnable {
    private final TaskHandler target;
    private final Runnable task;

    ExecutorRunnable(TaskHandler target, Runnable task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskHandler target = this.target;
        Runnable task = this.task;
        yr.a.execute(() -> target.handleTask(task));
    }
}
