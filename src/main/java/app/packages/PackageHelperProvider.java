/*
 * Lazily creates one PackageHelper shared by the whole process, built on the application context
 * when that context is available.
 */
package app.packages;

import android.content.Context;

public class PackageHelperProvider {

    private static PackageHelperProvider instance = new PackageHelperProvider();

    public static PackageHelper getInstance(Context context) {
        return PackageHelperProvider.instance.getOrCreateHelper(context);
    }

    private PackageHelper helper = null;

    private synchronized PackageHelper getOrCreateHelper(Context context) {
        // The first context passed in wins; later calls return the same helper and ignore their
        // argument.
        if (this.helper != null) { return this.helper; }
        // Falls back to the given context when getApplicationContext() returns null.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        this.helper = new PackageHelper(context);
        return this.helper;
    }

}
