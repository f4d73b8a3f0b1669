/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's logger. */
public final class zzane {
    public static void zzb(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
