package cache;

/**
 * A cache whose values expire under the policy.
 */
public final class ExpiringCache<T> implements Cache<T> {

    public ExpiringCache(ExpiryPolicy expiryPolicy) {
    }
}
