/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Counts as loaded once loadAd was called; show() displays nothing and tells the listener the ad
 * was closed.
 */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public final void loadAd(AdRequest adRequest) {
        // Loaded at once, with no callback; the SDK loads over the network and calls onAdLoaded
        // later.
        loaded = true;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
