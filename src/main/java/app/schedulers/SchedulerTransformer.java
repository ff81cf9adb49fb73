package app.schedulers;

import n8.Intrinsics;

import y6.Maybe;
import y6.MaybeSource;
import y6.MaybeTransformer;
import y6.Observable;
import y6.ObservableSource;
import y6.ObservableTransformer;
import y6.Single;
import y6.SingleSource;
import y6.SingleTransformer;

/**
 * Gives Observable, Single and Maybe streams the same threading, plus one optional fallback step
 * shared by all three.
 */
public final class SchedulerTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T> {

    /**
     * May be null. When it is null, no extra step is added to any stream.
     */
    private p6.a_2<T> fallback;

    private SchedulerProvider schedulerProvider;

    /**
     * The scheduler provider is required, but the fallback may be null.
     */
    public SchedulerTransformer(SchedulerProvider schedulerProvider, p6.a_2<T> fallback) {
        Intrinsics.g(schedulerProvider, "schedulerProvider");
        this.schedulerProvider = schedulerProvider;
        this.fallback = fallback;
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {

        Intrinsics.g(upstream, "upstream");

        // subscribe on the io scheduler, observe on the main thread
        Maybe<T> dUpstream = upstream
                .p(schedulerProvider.io())
                .l(schedulerProvider.mainThread());

        // The fallback step is applied after the threading, so it sees results already switched to
        // the main thread.
        if (fallback != null) {
            dUpstream = dUpstream.g(fallback);
        }

        Maybe<T> maybe = dUpstream;

        Intrinsics.f(maybe, "maybe");

        return maybe;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {

        Intrinsics.g(upstream, "upstream");

        // Same order as the Maybe case: io for subscription, then the main thread for delivery.
        Observable<T> dUpstream = upstream
                .M(schedulerProvider.io())
                .E(schedulerProvider.mainThread());

        if (fallback != null) {
            dUpstream = dUpstream.g(fallback);
        }

        Observable<T> observable = dUpstream;

        Intrinsics.f(observable, "observable");

        return observable;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {

        Intrinsics.g(upstream, "upstream");

        // Same threading and fallback rule as the Observable and Maybe cases.
        Single<T> dUpstream = upstream
                .v(schedulerProvider.io())
                .r(schedulerProvider.mainThread());

        if (fallback != null) {
            dUpstream = dUpstream.g(fallback);
        }

        Single<T> single = dUpstream;

        Intrinsics.f(single, "single");

        return single;
    }
}
