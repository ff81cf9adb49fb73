package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
    private static Boolean cachedResult;

    private static Context appContext;

    /**
     * Returns whether the app runs as an instant app; the result is cached per
     * application context.
     */
    @SuppressWarnings({"deprecation", "ConstantConditions"})
    public synchronized static boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A cache hit needs the very same application context instance; any other context forces a
        // new check.
        if (appContext != null && cachedResult != null && appContext == applicationContext) {
            return cachedResult;
        }
        // Cleared first so that a throw below leaves no stale result behind.
        cachedResult = null;
        // From Android O on the package manager answers; otherwise the result depends on whether
        // the runtime class loads.
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        appContext = applicationContext;
        return cachedResult;
    }
}
