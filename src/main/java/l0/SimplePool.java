/*
 * Stores released objects in a fixed array and hands them back last in, first out: release pushes
 * onto the end and acquire pops from it. Releasing an object that is already held throws, and that
 * identity check scans the held items on every release.
 */
package l0;

import androidx.core.util.Pools;

// Pool backed by a fixed-size array; offering fails once it is full.
public class SimplePool<T> implements Pools.Pool<T> {
    private final Object[] pool;
    private int poolSize;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        pool = new Object[maxPoolSize];
    }

    private boolean isInPool(T instance) {
        for (int index = 0; index < poolSize; index++) {
            if (pool[index] == instance) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean release(T item) {
        if (isInPool(item)) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (poolSize < pool.length) {
            pool[poolSize] = item;
            poolSize++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T acquire() {
        if (poolSize > 0) {
            int index = poolSize - 1;
            @SuppressWarnings("unchecked")
            T item = (T) pool[index];
            // Clearing the slot drops the pool's reference, so the object handed out is held only
            // by its caller.
            pool[index] = null;
            poolSize--;
            return item;
        } else {
            return null;
        }
    }
}
