package l0;

import androidx.core.util.Pools;

// Pool backed by a fixed-size array; offering fails once it is full.
public class d_2<T> implements Pools.Pool<T> {
    private final Object[] a;
    private int b;

    public d_2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        a = new Object[maxPoolSize];
    }

    /**
     * Identity scan over the occupied slots only, so an equal but distinct object does not count
     * as a duplicate.
     */
    private boolean c(T instance) {
        for (int index = 0; index < b; index++) {
            if (a[index] == instance) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean release(T item) {
        // Offering an instance the pool already holds throws; false only ever means the pool is
        // full.
        if (c(item)) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (b < a.length) {
            a[b] = item;
            b++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T acquire() {
        // Takes from the top, so the most recently offered instance comes back first; an empty
        // pool returns null.
        if (b > 0) {
            int index = b - 1;
            @SuppressWarnings("unchecked")
            T item = (T) a[index];
            // Clears the slot so the pool no longer references an instance it has handed out.
            a[index] = null;
            b--;
            return item;
        } else {
            return null;
        }
    }
}
