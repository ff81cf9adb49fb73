/*
 * Applies the same threading to Observable, Single and Maybe streams: subscription runs on the
 * provider's io scheduler and items are delivered on its main-thread scheduler. An optional
 * lifecycle transformer is composed on last, after the thread switch. The three apply overloads
 * differ only in stream type, so a change to one should be made to all three.
 */
package app.schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class SchedulerTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T> {

    /**
     * May be null; then streams get only the thread switch.
     */
    private LifecycleTransformer<T> fallback;

    private SchedulerProvider schedulerProvider;

    public SchedulerTransformer(SchedulerProvider schedulerProvider, LifecycleTransformer<T> fallback) {
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.schedulerProvider = schedulerProvider;
        this.fallback = fallback;
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {

        Intrinsics.checkNotNullParameter(upstream, "upstream");

        // subscribe on the io scheduler, observe on the main thread
        Maybe<T> dUpstream = upstream
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread());

        // Composed after observeOn, so the lifecycle transformer sees items already moved to the
        // main thread.
        if (fallback != null) {
            dUpstream = dUpstream.compose(fallback);
        }

        Maybe<T> maybe = dUpstream;

        Intrinsics.checkNotNullExpressionValue(maybe, "maybe");

        return maybe;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {

        Intrinsics.checkNotNullParameter(upstream, "upstream");

        // subscribeOn moves only the subscription side; values fixed before subscribing, such as
        // one passed to Observable.just, are computed on the caller's thread regardless.
        Observable<T> dUpstream = upstream
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread());

        if (fallback != null) {
            dUpstream = dUpstream.compose(fallback);
        }

        Observable<T> observable = dUpstream;

        Intrinsics.checkNotNullExpressionValue(observable, "observable");

        return observable;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {

        Intrinsics.checkNotNullParameter(upstream, "upstream");

        // Single gets the same chain, so both success and error reach the subscriber on the main
        // thread.
        Single<T> dUpstream = upstream
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread());

        if (fallback != null) {
            dUpstream = dUpstream.compose(fallback);
        }

        Single<T> single = dUpstream;

        Intrinsics.checkNotNullExpressionValue(single, "single");

        return single;
    }
}
