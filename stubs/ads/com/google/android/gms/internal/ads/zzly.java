/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdSize;

/** The ad manager that an ad container asks for its size. */
public interface zzly {
    AdSize getAdSize();
}
