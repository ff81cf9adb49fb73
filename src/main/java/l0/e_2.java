package l0;

/**
 * The same pool with both operations serialized on a private lock object.
 */
public class e_2<T> extends d_2<T> {
    private final Object c = new Object();

    public e_2(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T item) {
        synchronized (c) {
            return super.release(item);
        }
    }

    @Override
    public T acquire() {
        synchronized (c) {
            return super.acquire();
        }
    }
}
