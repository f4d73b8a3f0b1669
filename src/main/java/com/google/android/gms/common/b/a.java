/*
 * Wraps a Context to answer package and permission questions: permission checks for the caller or
 * for a named package, application and package info lookups, whether the caller is an instant app,
 * and whether a package belongs to a uid. Each call goes to the context or its PackageManager at
 * the time it is made, so no answer is cached.
 */
package com.google.android.gms.common.b;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public final class a {
    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. During an IPC call it checks
     * the binder caller; otherwise it checks this process.
     */
    public final int a(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Checks the named package rather than the caller.
     */
    public final int a(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    /**
     * Both lookups throw NameNotFoundException for an unknown package instead of returning null.
     */
    public final ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Tells whether the calling app is an instant app.
    public final boolean a() {
        boolean isCallerInstantApp = false;
        String callingPackage;
        // A call from this process's own uid is judged by this context's app. A call from another
        // uid is first mapped to a package name, which is only done on Android O and later. On
        // older versions, or when the uid has no name, the result stays false.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            isCallerInstantApp = InstantApps.isInstantApp(this.context);
        } else if (PlatformVersion.isAtLeastO() && (callingPackage = this
                .context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            isCallerInstantApp = this.context.getPackageManager().isInstantApp(callingPackage);
        }
        return isCallerInstantApp;
    }

    // Tells whether the package belongs to the given uid.
    @TargetApi(19)
    public final boolean a(int uid, String packageName) {
        String[] packageNames;
        boolean result = false;

        // On KitKat and later, AppOpsManager.checkPackage throws SecurityException when the uid
        // does not own the package, which leaves the result false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                        .checkPackage(uid, packageName);
                result = true;
            } catch (SecurityException e) {
            }
        } else if (packageName != null && (packageNames = this.context.getPackageManager().getPackagesForUid(uid)) != null) {
            // On older versions the name is compared against every package sharing the uid. A null
            // name, or a uid with no packages, gives false.
            for (int i = 0; i < packageNames.length; i++) {
                if (packageName.equals(packageNames[i])) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

}
