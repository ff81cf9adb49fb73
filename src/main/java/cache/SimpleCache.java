package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps every value until it is replaced.
 */
public final class SimpleCache<T> implements Cache<T> {
    private final Map<String, T> values = new HashMap<>();

    @Override
    public synchronized T get(String key) {
        return values.get(key);
    }

    @Override
    public synchronized void put(String key, T value) {
        values.put(key, value);
    }
}
