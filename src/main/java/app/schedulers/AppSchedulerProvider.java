/*
 * Returns the Android main-thread scheduler and RxJava's shared io scheduler, each null-checked
 * before return; SchedulerTransformer uses such a provider to move work off and back onto the main
 * thread.
 */
package app.schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;

public final class AppSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler mainThread() {
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread()");
        return mainThread;
    }

    @Override
    public Scheduler io() {
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io()");
        return io;
    }
}
