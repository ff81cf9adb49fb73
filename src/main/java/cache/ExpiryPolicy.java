package cache;

import java.util.concurrent.TimeUnit;

/**
 * How long a cached value stays valid.
 */
public final class ExpiryPolicy {
    private final long durationMillis;

    public ExpiryPolicy(long duration, TimeUnit unit) {
        this.durationMillis = unit.toMillis(duration);
    }

    public boolean isExpired(long storedAtMillis, long nowMillis) {
        return nowMillis - storedAtMillis >= durationMillis;
    }
}
