/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp; a(Context) and b(Context) give its height and width in px.
 */
public final class AdSize {
    private final int widthDp;
    private final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public final int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * There is no special case for the SDK's FULL_WIDTH (-1), so it gives a negative px width
     * here.
     */
    public final int b(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }
}
