/*
 * Bundles the parameters of one request into a value whose fields are fixed at construction and
 * can only be read through getters.
 */
package com.alvaria.striplauncher2.weatheractivity;

import android.net.Uri;
import android.support.v4.util.Preconditions;

/**
 * Immutable holder for a URI, page index, page size, cache flag and retry count.
 */
public class WeatherScreen {
    private final Uri uri;
    private final int pageIndex;
    private final int pageSize;
    private final boolean cached;
    private final int retryCount;

    public WeatherScreen(final Uri uri, final int pageIndex, final int pageSize,
                         final boolean cached, final int retryCount) {
        super();

        // Preconditions.checkNotNull throws NullPointerException for a null uri and otherwise
        // returns it; the other arguments are stored unchecked, so negative indexes or counts are
        // kept as given.
        this.uri = Preconditions.checkNotNull(uri);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.cached = cached;
        this.retryCount = retryCount;
    }

    public Uri getUri() {
        return this.uri;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public boolean isCached() {
        return this.cached;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

}
