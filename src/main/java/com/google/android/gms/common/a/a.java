/*
 * Offers a lazily created single instance and static helpers for binding and unbinding service
 * connections. Before Context.bindService is called, the package of the intent's explicit
 * component is checked through ClientLibraryUtils. b() and c() do nothing.
 */
package com.google.android.gms.common.a;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.ClientLibraryUtils;

public final class a {
    private static final Object lock = new Object();
    /**
     * Declared volatile so that a thread skipping the lock still sees a fully constructed
     * instance.
     */
    private static volatile a instance = null;

    private a() {
    }

    public static a a() {
        // Uses double-checked locking. The outer test skips the lock once the instance exists. The
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new a();
                }
            }
        }
        return instance;
    }

    // Refuses to bind to a service whose package is in the stopped state.
    public static boolean a(Context context, String packageName, Intent intent,
                                      ServiceConnection serviceConnection, int flags) {
        boolean result;
        ComponentName componentName = intent.getComponent();

        // An intent without an explicit component skips the check and goes straight to
        // bindService.
        if (componentName != null
                && ClientLibraryUtils.zzc(context, componentName.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            result = false;
        } else {
            // Passes on bindService's result; false means the connection will not be made.
            result = context.bindService(intent, serviceConnection, flags);
        }
        return result;
    }

    @SuppressLint("UntrackedBindService")
    public static void a(Context context, ServiceConnection serviceConnection) {
        // unbindService throws IllegalArgumentException if the connection is not currently bound.
        context.unbindService(serviceConnection);
    }

    public static void b() {
    }

    public static void c() {
    }
}
