package com.google.android.gms.common.a;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.ClientLibraryUtils;

import java.util.Collections;
import java.util.List;

public final class a {
    private static final Object a_4 = new Object();
    /**
     * Volatile so the double-checked lazy init in a() never hands out a partly built instance.
     */
    private static volatile a b = null;

    private a() {
        List firstList = Collections.EMPTY_LIST;
        List secondList = Collections.EMPTY_LIST;
        List thirdList = Collections.EMPTY_LIST;
        List fourthList = Collections.EMPTY_LIST;
    }

    public static a a() {
        if (b == null) {
            // The second null check under the lock stops two racing threads from each creating
            // one.
            synchronized (a_4) {
                if (b == null) {
                    b = new a();
                }
            }
        }
        return b;
    }

    // Refuses to bind to a service whose package is in the stopped state.
    public static boolean a(Context context, String packageName, Intent intent,
                                      ServiceConnection serviceConnection, int flags) {
        boolean result;
        ComponentName componentName = intent.getComponent();

        // An intent without an explicit component skips the stopped-package check and goes
        // straight to bindService.
        if (componentName != null
                && ClientLibraryUtils.zzc(context, componentName.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            // Nothing is bound, so the connection gets no callbacks.
            result = false;
        } else {
            result = context.bindService(intent, serviceConnection, flags);
        }
        return result;
    }

    @SuppressLint("UntrackedBindService")
    public static void a(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    public static void b() {
    }

    public static void c() {
    }
}
