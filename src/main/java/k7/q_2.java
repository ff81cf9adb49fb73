package k7;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import d7.f_2;
import y6.k_2;
import y6.l_2;

/**
 * Combines one value from each source into a single result through the zipper. An error or a()
 * signal from any source ends the result early.
 */
public final class q_2<T, R> extends y6.j_2<R> {

    final l_2<? extends T>[] e;

    final f_2<? super Object[], ? extends R> f;

    public q_2(l_2<? extends T>[] sources, f_2<? super Object[], ? extends R> zipper) {
        this.e = sources;
        this.f = zipper;
    }

    @Override
    protected void o(k_2<? super R> observer) {
        l_2<? extends T>[] srcs = this.e;
        int n = srcs.length;

        // A single source bypasses the shared counter. a_2 still hands the zipper an array, here
        // of length one.
        if (n == 1) {
            srcs[0].d(new j_2.a_2<>(observer, new a_2()));
            return;
        }

        // With zero sources the counter starts at 0, so e() is already true and no source gets
        // subscribed.
        b_2<T, R> parent = new b_2<>(observer, n, f);
        // The downstream receives the parent before any source is subscribed, so it can dispose
        // mid-loop; the e() check stops further subscriptions.
        observer.b(parent);
        for (int i = 0; i < n; i++) {
            if (parent.e()) {
                return;
            }

            l_2<? extends T> source = srcs[i];

            // A null source is reported as an error at its index, which disposes the inner
            // observers of every other index.
            if (source == null) {
                parent.c(new NullPointerException("One of the sources is null"), i);
                return;
            }

            source.d(parent.g[i]);
        }
    }

    final class a_2 implements f_2<T, R> {
        @Override
        public R apply(T t) throws Exception {
            // The single value is wrapped in a one-element array so the same array-taking zipper
            // serves every source count.
            return f7.b_2.d(q_2.this.f.apply(new Object[] { t }), "The zipper returned a null value");
        }
    }

    // The counter starts at the number of sources; the zipped value is emitted once it reaches zero.
    static final class b_2<T, R> extends AtomicInteger implements b7.b_2 {

        final k_2<? super R> e;

        final f_2<? super Object[], ? extends R> f;

        final c_2<T>[] g;

        final Object[] h;

        @SuppressWarnings("unchecked")
        b_2(k_2<? super R> observer, int n, f_2<? super Object[], ? extends R> zipper) {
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
                e.a();
            }
        }

        void c(Throwable ex, int index) {
            if (getAndSet(0) > 0) {
                a(index);
                e.onError(ex);
            } else {
                // This error arrives after termination and can no longer reach the downstream, so
                // it goes to u7.a_2.p.
                u7.a_2.p(ex);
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
                    v = f7.b_2.d(f.apply(h), "The zipper returned a null value");
                } catch (Throwable ex) {
                    c7.b_2.b(ex);
                    e.onError(ex);
                    return;
                }

                e.c(v);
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
        public boolean e() {
            // Uses <= 0 because late values can push the count below zero.
            return get() <= 0;
        }
    }

    /**
     * Per-source observer that holds that source's upstream handle. Its index routes values and
     * signals to the matching slot.
     */
    static final class c_2<T> extends AtomicReference<b7.b_2> implements k_2<T> {

        final b_2<T, ?> e;

        final int f;

        c_2(b_2<T, ?> parent, int index) {
            this.e = parent;
            this.f = index;
        }

        @Override
        public void b(b7.b_2 d) {
            e7.c_2.s(this, d);
        }

        @Override
        public void c(T value) {
            e.d(value, f);
        }

        @Override
        public void onError(Throwable ex) {
            e.c(ex, f);
        }

        @Override
        public void a() {
            e.b(f);
        }

        public void d() {
            e7.c_2.c(this);
        }
    }
}
