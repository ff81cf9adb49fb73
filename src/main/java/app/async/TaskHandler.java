package app.async;

/**
 * Receives the tasks an ExecutorRunnable hands over on its executor.
 */
interface TaskHandler {
    void handleTask(Runnable task);
}
