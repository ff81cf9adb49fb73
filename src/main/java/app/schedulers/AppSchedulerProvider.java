package app.schedulers;

import a7.AndroidSchedulers;

import n8.Intrinsics;

import v7.Schedulers;

import y6.Scheduler;

/**
 * Production provider that pairs the Android main-thread scheduler with the io scheduler.
 */
public final class AppSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler mainThread() {
        Scheduler mainThread = AndroidSchedulers.a();
        Intrinsics.f(mainThread, "mainThread()");
        return mainThread;
    }

    @Override
    public Scheduler io() {
        Scheduler io = Schedulers.b();
        Intrinsics.f(io, "io()");
        return io;
    }
}
