/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package android.arch.lifecycle.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** The SDK's platform checks, each computed on the running device. */
public final class a_2 {

    /** Whether the package is in the stopped state; an unknown package is not. */
    public static boolean b(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether this app runs as an instant app. */
    public static boolean e(Context context) {
        return j() && context.getPackageManager().isInstantApp();
    }

    public static boolean g() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean j() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
