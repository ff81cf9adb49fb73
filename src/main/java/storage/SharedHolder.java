/*
 * Stateless singleton. The private constructor keeps INSTANCE the only instance.
 */
package storage;

public final class SharedHolder {

  public static final SharedHolder INSTANCE = new SharedHolder();

  private SharedHolder() {}
}
