package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgets a value once its policy's time has passed since it was put.
 */
public final class ExpiringCache<T> implements Cache<T> {
    private final ExpiryPolicy expiryPolicy;
    private final Map<String, T> values = new HashMap<>();
    private final Map<String, Long> storedAt = new HashMap<>();

    public ExpiringCache(ExpiryPolicy expiryPolicy) {
        this.expiryPolicy = expiryPolicy;
    }

    @Override
    public synchronized T get(String key) {
        Long time = storedAt.get(key);
        if (time != null && expiryPolicy.isExpired(time, System.currentTimeMillis())) {
            values.remove(key);
            storedAt.remove(key);
        }
        return values.get(key);
    }

    @Override
    public synchronized void put(String key, T value) {
        values.put(key, value);
        storedAt.put(key, System.currentTimeMillis());
    }
}
