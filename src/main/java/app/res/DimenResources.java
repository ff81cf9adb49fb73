/*
 * Holds one public static int constant, dimenId, and nothing else.
 */
package app.res;

public final class DimenResources {

    public static final int dimenId = 2131165292;
}
