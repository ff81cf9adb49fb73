package cache;

/**
 * An in-memory cache of values, which AppModule provides for schedules. Nothing reads or writes
 * through it yet, so it has no members.
 */
public interface Cache<T> {
}
