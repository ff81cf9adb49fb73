package k7;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Combines one value from each source into a single result through the zipper. An error or completion
 * signal from any source ends the result early.
 */
public final class MaybeZipArray<T, R> extends Maybe<R> {

    final MaybeSource<? extends T>[] sources;

    final Function<? super Object[], ? extends R> zipper;

    public MaybeZipArray(MaybeSource<? extends T>[] sources, Function<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        MaybeSource<? extends T>[] srcs = this.sources;
        int n = srcs.length;

        // A single source bypasses the shared counter. SingletonArrayFunc still hands the zipper an array, here
        // of length one.
        if (n == 1) {
            new MaybeMap<>(srcs[0], new SingletonArrayFunc()).subscribe(observer);
            return;
        }

        // With zero sources the counter starts at 0, so isDisposed() is already true and no source gets
        // subscribed.
        ZipCoordinator<T, R> parent = new ZipCoordinator<>(observer, n, zipper);
        // The downstream receives the parent before any source is subscribed, so it can dispose
        // mid-loop; the isDisposed() check stops further subscriptions.
        observer.onSubscribe(parent);
        for (int i = 0; i < n; i++) {
            if (parent.isDisposed()) {
                return;
            }

            MaybeSource<? extends T> source = srcs[i];

            // A null source is reported as an error at its index, which disposes the inner
            // observers of every other index.
            if (source == null) {
                parent.innerError(new NullPointerException("One of the sources is null"), i);
                return;
            }

            source.subscribe(parent.observers[i]);
        }
    }

    final class SingletonArrayFunc implements Function<T, R> {
        @Override
        public R apply(T t) throws Exception {
            // The single value is wrapped in a one-element array so the same array-taking zipper
            // serves every source count.
            return ObjectHelper.requireNonNull(MaybeZipArray.this.zipper.apply(new Object[] { t }), "The zipper returned a null value");
        }
    }

    // The counter starts at the number of sources; the zipped value is emitted once it reaches zero.
    static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {

        final MaybeObserver<? super R> downstream;

        final Function<? super Object[], ? extends R> zipper;

        final ZipMaybeObserver<T>[] observers;

        final Object[] values;

        @SuppressWarnings("unchecked")
        ZipCoordinator(MaybeObserver<? super R> observer, int n, Function<? super Object[], ? extends R> zipper) {
            super(n);
            this.downstream = observer;
            this.zipper = zipper;
            ZipMaybeObserver<T>[] o = new ZipMaybeObserver[n];
            for (int i = 0; i < n; i++) {
                o[i] = new ZipMaybeObserver<>(this, i);
            }
            this.observers = o;
            this.values = new Object[n];
        }

        // Disposes every inner observer except the one at the given index.
        void disposeExcept(int except) {
            ZipMaybeObserver<T>[] a = observers;
            int n = a.length;
            for (int i = 0; i < except; i++) {
                a[i].dispose();
            }
            for (int i = except + 1; i < n; i++) {
                a[i].dispose();
            }
        }

        void innerComplete(int index) {
            // getAndSet(0) lets only the first terminal signal through; later ones read 0 and are
            // ignored.
            if (getAndSet(0) > 0) {
                disposeExcept(index);
                downstream.onComplete();
            }
        }

        void innerError(Throwable ex, int index) {
            if (getAndSet(0) > 0) {
                disposeExcept(index);
                downstream.onError(ex);
            } else {
                // This error arrives after termination and can no longer reach the downstream, so
                // it goes to RxJavaPlugins.onError.
                RxJavaPlugins.onError(ex);
            }
        }

        void innerSuccess(T value, int index) {
            // The slot is written before the decrement, so the thread that brings the count to
            // zero sees every stored value.
            values[index] = value;
            // After a terminal signal or dispose the count is 0, so a late value drives it
            // negative and it never reaches zero again.
            if (decrementAndGet() == 0) {
                R v;

                try {
                    // The zipper receives values itself, not a copy.
                    v = ObjectHelper.requireNonNull(zipper.apply(values), "The zipper returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(ex);
                    return;
                }

                downstream.onSuccess(v);
            }
        }

        @Override
        public void dispose() {
            // Skips the inner disposes when a terminal signal has already reset the count.
            if (getAndSet(0) > 0) {
                for (ZipMaybeObserver<T> a : observers) {
                    a.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            // Uses <= 0 because late values can push the count below zero.
            return get() <= 0;
        }
    }

    /**
     * Per-source observer that holds that source's upstream handle. Its index routes values and
     * signals to the matching slot.
     */
    static final class ZipMaybeObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {

        final ZipCoordinator<T, ?> parent;

        final int index;

        ZipMaybeObserver(ZipCoordinator<T, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            parent.innerSuccess(value, index);
        }

        @Override
        public void onError(Throwable ex) {
            parent.innerError(ex, index);
        }

        @Override
        public void onComplete() {
            parent.innerComplete(index);
        }

        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
