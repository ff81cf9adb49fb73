/*
 * Exposes one fixed integer constant, layoutResId.
 */
package app.resids;

public final class LayoutRes {
  public static final int layoutResId = 2130903151;
}
