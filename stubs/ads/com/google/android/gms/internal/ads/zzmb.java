/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's start call: it starts nothing. */
public final class zzmb {
    private static final zzmb instance = new zzmb();

    public static zzmb zziv() {
        return instance;
    }

    public final void zza(Context context, String applicationId, Object settings) {
    }
}
