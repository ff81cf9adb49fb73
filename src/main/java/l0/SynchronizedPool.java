/*
 * Wraps release and acquire in one private lock, so each call's duplicate check and array update
 * run as a single step.
 */
package l0;

public class SynchronizedPool<T> extends SimplePool<T> {
    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T item) {
        synchronized (lock) {
            return super.release(item);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
