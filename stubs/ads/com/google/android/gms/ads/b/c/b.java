/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.ads.b.c;

/** The native ad image type that the mediation classes hold. */
public abstract class b {
}
