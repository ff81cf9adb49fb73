/*
 * Plain JVM tests of library internals, run without Robolectric: a synchronized object pool, an
 * array zip over Maybe sources, MapCache's insertion-ordered entries, and SchedulerTransformer.
 * RxJava's TestObserver records what each stream emits. Two TestSchedulers run queued work only
 * when triggerActions is called, so each step of the scheduler test happens in a fixed order.
 */
package lib;

import static org.junit.Assert.*;

import app.schedulers.SchedulerProvider;
import app.schedulers.SchedulerTransformer;
import cache.MapCache;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import java.util.Arrays;
import k7.MaybeZipArray;
import l0.SimplePool;
import l0.SynchronizedPool;
import org.junit.Test;

/** The first commit's copies of library internals, through their own classes. */
public class LibraryCopiesTest {

    @Test
    public void poolsHandBackTheLastReleasedAndRefuseDuplicates() {
        // The pool has capacity 1, so it holds at most one released instance.
        SimplePool<String> pool = new SynchronizedPool<>(1);
        String a = "a";
        // An empty pool hands back null instead of creating an object.
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        // The pool is already full, so "b" is refused with false instead of an exception.
        assertFalse(pool.release("b"));
        try {
            // Releasing the instance already held throws, even though the pool is full. The
            // duplicate check therefore comes before the capacity refusal.
            pool.release(a);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Already in the pool!", e.getMessage());
        }
        // The held instance comes back once, and then the pool is empty again.
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void zipArrayZipsEverySourceAndCompletesOnAnEmptyOne() {
        MaybeSource<Integer>[] sources = new MaybeSource[] {Maybe.just(1), Maybe.just(2), Maybe.just(3)};
        // The zipper receives the values as an array in source order, so Arrays::toString gives
        // "[1, 2, 3]". A single source is zipped the same way.
        new MaybeZipArray<Integer, String>(sources, Arrays::toString).test().assertResult("[1, 2, 3]");
        new MaybeZipArray<Integer, String>(new MaybeSource[] {Maybe.just(4)}, Arrays::toString).test().assertResult("[4]");
        // An empty middle source makes the zip complete with no value. assertResult() with no
        // arguments checks exactly that.
        sources[1] = Maybe.empty();
        new MaybeZipArray<Integer, String>(sources, Arrays::toString).test().assertResult();
    }

    @Test
    public void mapCacheKeepsTheFirstValueAndFindsThePreviousEntry() {
        MapCache<String, Integer> cache = new MapCache<>();
        // putIfAbsent returns null for a new key. For an existing key it returns the old value and
        // keeps it, so "a" stays 1.
        assertNull(cache.putIfAbsent("a", 1));
        assertNull(cache.putIfAbsent("b", 2));
        assertNull(cache.putIfAbsent("c", 3));
        assertEquals(Integer.valueOf(1), cache.putIfAbsent("a", 9));
        assertTrue(cache.contains("b"));
        // findEntry returns the entry inserted before the key, so "b" gives "a". The first key,
        // "a", has no earlier entry and gives null.
        assertEquals("a", cache.findEntry("b").getKey());
        assertNull(cache.findEntry("a"));
        // remove returns the removed value and relinks the neighbours, so "c" then finds "a" as
        // its previous entry.
        assertEquals(Integer.valueOf(2), cache.remove("b"));
        assertFalse(cache.contains("b"));
        assertNull(cache.findEntry("b"));
        assertEquals("a", cache.findEntry("c").getKey());
        assertEquals(2, cache.size());
    }

    @Test
    public void schedulerTransformerSubscribesOnIoAndDeliversOnMain() {
        // Separate schedulers for io and main let the test check that subscription and delivery
        // each wait for their own trigger.
        TestScheduler io = new TestScheduler();
        TestScheduler main = new TestScheduler();
        SchedulerProvider provider = new SchedulerProvider() {
            @Override public Scheduler io() { return io; }
            @Override public Scheduler mainThread() { return main; }
        };
        // A null second argument applies the schedulers without any lifecycle binding.
        TestObserver<Integer> single = Single.just(1).compose(new SchedulerTransformer<>(provider, null)).test();
        TestObserver<Integer> maybe = Maybe.just(2).compose(new SchedulerTransformer<>(provider, null)).test();
        // Running io subscribes the sources, but delivery is queued on main, so no value has
        // arrived yet.
        io.triggerActions();
        single.assertNoValues();
        main.triggerActions();
        single.assertResult(1);
        maybe.assertResult(2);

        PublishSubject<String> lifecycle = PublishSubject.create();
        // never() emits nothing, so the stream can end only through the lifecycle binding.
        // RxLifecycle.bind completes the stream when the lifecycle subject emits.
        TestObserver<Long> observable = Observable.never().map(o -> 0L)
                .compose(new SchedulerTransformer<>(provider, RxLifecycle.bind(lifecycle))).test();
        // The io trigger performs the subscription, so the binding is active before "destroy" is
        // emitted.
        io.triggerActions();
        lifecycle.onNext("destroy");
        observable.assertComplete();
    }
}
