package repository;

/**
 * Values looked up by key; save stores a value under its own key.
 */
public interface Repository<K, T> {
    T get(K key);

    void save(T value);
}
