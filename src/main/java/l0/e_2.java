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
    public boolean a(T item) {
        synchronized (c) {
            return super.a(item);
        }
    }

    @Override
    public T b() {
        synchronized (c) {
            return super.b();
        }
    }
}
