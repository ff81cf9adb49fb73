package app.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {

    private final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Checks the binder caller, or this app itself when no incoming call is being handled.
     */
    public int checkCallingPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Checks whether a particular package has been granted a particular permission.
     *
     * @param permission The name of the permission to check.
     * @param packageName The name of the package to check.
     * @return {@link PackageManager#PERMISSION_GRANTED} if the package has been granted the
     *     permission, else {@link PackageManager#PERMISSION_DENIED}.
     * @see PackageManager#checkPermission(String, String)
     */
    public int checkPermission2(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Looks the package up with flags 0 and throws NameNotFoundException for an unknown package.
     */
    public CharSequence getApplicationLabel2(String packageName)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(
                this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * Retrieves information about an installed package.
     *
     * @param packageName The name of the desired package.
     * @param flags Option flags passed on to {@link PackageManager#getPackageInfo(String, int)}.
     * @return A {@link PackageInfo} object containing information about the package. If the package
     *     is not found, a {@link PackageManager.NameNotFoundException} is thrown.
     */
    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Can return null when no package has this uid.
     */
    public final String[] getPackagesForUid2(int uid) {
        return this.context.getPackageManager().getPackagesForUid(uid);
    }

    /**
     * Returns whether the calling app is an instant app.
     */
    public boolean isCallerInstantApp() {
        // The caller is this process, so the cached answer for this app applies.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp2(this.context);
        }
        // Another caller can only be reported as instant on Android O and later, when its uid has a name;
        // otherwise the result is false.
        if (PlatformVersion.isAtLeastO()) {
            final String name =
                    this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (name != null) {
                return this.context.getPackageManager().isInstantApp(name);
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public final PackageInfo getSignedPackageInfo(String packageName, int majorVersion,
                                                  int minorVersion)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    }

    /**
     * Returns whether the given package belongs to the given uid.
     *
     * @param uid The uid to check
     * @param packageName The package to check
     * @return true if the package belongs to the uid
     */
    @TargetApi(19)
    public final boolean isPackageOfUid(int uid, String packageName) {
        // checkPackage throws SecurityException on a mismatch, so returning normally means the
        // package belongs to the uid.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE)).
                        checkPackage(uid, packageName);
                return true;
            } catch (SecurityException se) {
                return false;
            }
        } else {
            final String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
            // A null name or a uid with no packages counts as no match.
            if (packageName == null || packages == null) { return false; }
            for (int cur = 0; cur < packages.length; cur++) {
                if (packageName.equals(packages[cur])) { return true; }
            }
            return false;
        }
    }

}
