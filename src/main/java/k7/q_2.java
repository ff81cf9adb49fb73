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
public final class q_2<T, R> extends Maybe<R> {

    final MaybeSource<? extends T>[] e;

    final Function<? super Object[], ? extends R> f;

    public q_2(MaybeSource<? extends T>[] sources, Function<? super Object[], ? extends R> zipper) {
        this.e = sources;
        this.f = zipper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        MaybeSource<? extends T>[] srcs = this.e;
        int n = srcs.length;

        // A single source bypasses the shared counter. a_2 still hands the zipper an array, here
        // of length one.
        if (n == 1) {
            new MaybeMap<>(srcs[0], new a_2()).subscribe(observer);
            return;
        }

        // With zero sources the counter starts at 0, so isDisposed() is already true and no source gets
        // subscribed.
        b_2<T, R> parent = new b_2<>(observer, n, f);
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
                parent.c(new NullPointerException("One of the sources is null"), i);
                return;
            }

            source.subscribe(parent.g[i]);
        }
    }

    final class a_2 implements Function<T, R> {
        @Override
        public R apply(T t) throws Exception {
            // The single value is wrapped in a one-element array so the same array-taking zipper
            // serves every source count.
            return ObjectHelper.requireNonNull(q_2.this.f.apply(new Object[] { t }), "The zipper returned a null value");
        }
    }

    // The counter starts at the number of sources; the zipped value is emitted once it reaches zero.
    static final class b_2<T, R> extends AtomicInteger implements Disposable {

        final MaybeObserver<? super R> e;

        final Function<? super Object[], ? extends R> f;

        final c_2<T>[] g;

        final Object[] h;

        @SuppressWarnings("unchecked")
        b_2(MaybeObserver<? super R> observer, int n, Function<? super Object[], ? extends R> zipper) {
            super(n);
            this.e = observer;
            this.f = zipper;
            c_2<T>[] o = new c_2[n];
            for (int i = 0; i < n; i++) {
                o[i] = new c_2<>(this, i);
            }
            this.g = o;
            this.h = new Object[n];
        }

        // Disposes every inner observer except the one at the given index.
        void a(int except) {
            c_2<T>[] a = g;
            int n = a.length;
            for (int i = 0; i < except; i++) {
                a[i].d();
            }
            for (int i = except + 1; i < n; i++) {
                a[i].d();
            }
        }

        void b(int index) {
            // getAndSet(0) lets only the first terminal signal through; later ones read 0 and are
            // ignored.
            if (getAndSet(0) > 0) {
                a(index);
                e.onComplete();
            }
        }

        void c(Throwable ex, int index) {
            if (getAndSet(0) > 0) {
                a(index);
                e.onError(ex);
            } else {
                // This error arrives after termination and can no longer reach the downstream, so
                // it goes to RxJavaPlugins.onError.
                RxJavaPlugins.onError(ex);
            }
        }

        void d(T value, int index) {
            // The slot is written before the decrement, so the thread that brings the count to
            // zero sees every stored value.
            h[index] = value;
            // After a terminal signal or dispose the count is 0, so a late value drives it
            // negative and it never reaches zero again.
            if (decrementAndGet() == 0) {
                R v;

                try {
                    // The zipper receives h itself, not a copy.
                    v = ObjectHelper.requireNonNull(f.apply(h), "The zipper returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    e.onError(ex);
                    return;
                }

                e.onSuccess(v);
            }
        }

        @Override
        public void dispose() {
            // Skips the inner disposes when a terminal signal has already reset the count.
            if (getAndSet(0) > 0) {
                for (c_2<T> a : g) {
                    a.d();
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
    static final class c_2<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {

        final b_2<T, ?> e;

        final int f;

        c_2(b_2<T, ?> parent, int index) {
            this.e = parent;
            this.f = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            e.d(value, f);
        }

        @Override
        public void onError(Throwable ex) {
            e.c(ex, f);
        }

        @Override
        public void onComplete() {
            e.b(f);
        }

        public void d() {
            DisposableHelper.dispose(this);
        }
    }
}
