// Stand-in for an internal Google Mobile Ads class (Play services ads are not served): its shared background Executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class yr {
    /**
     * A cached pool of daemon threads: tasks run in the background and never keep the process
     * alive.
     */
    public static final Executor a = newExecutor();

    private yr() {
    }

    private static ExecutorService newExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "background-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        return Executors.newCachedThreadPool(factory);
    }
}
