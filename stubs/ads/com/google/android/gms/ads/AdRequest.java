/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public final AdRequest build() {
            // The request built here is empty; the SDK's Builder also takes keywords, extras and
            // test devices.
            return new AdRequest();
        }
    }
}
