package cache;

/**
 * A cache whose values never expire.
 */
public final class SimpleCache<T> implements Cache<T> {
}
