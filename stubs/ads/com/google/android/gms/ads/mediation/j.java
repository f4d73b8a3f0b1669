/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.ads.mediation;

/** The network extras type that mediation.a.a implements. */
public interface j {
}
