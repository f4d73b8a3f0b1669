/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that is inflated from a layout and shows nothing, so it takes no room.
 */
public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Requests nothing; the SDK's loadAd fetches a banner.
     */
    public final void loadAd(AdRequest adRequest) {
    }
}
