package cache;

/**
 * In-memory values by key.
 */
public interface Cache<T> {
    /**
     * The value put under the key, or null when there is none (or it has expired).
     */
    T get(String key);

    void put(String key, T value);
}
