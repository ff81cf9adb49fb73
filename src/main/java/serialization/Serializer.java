package serialization;

/**
 * Provided by AppModule; nothing in the app serializes through it yet, so it has no members.
 */
public final class Serializer {
}
