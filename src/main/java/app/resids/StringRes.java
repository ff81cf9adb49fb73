/*
 * Exposes one fixed integer constant, stringResId.
 */
package app.resids;

public final class StringRes {
  public static final int stringResId = 2131820745;
}
