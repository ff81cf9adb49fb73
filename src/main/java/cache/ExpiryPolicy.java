package cache;

import java.util.concurrent.TimeUnit;

/**
 * How long a cached value stays valid.
 */
public final class ExpiryPolicy {

    public ExpiryPolicy(long duration, TimeUnit unit) {
    }
}
