package com.alvaria.striplauncher2.weatheractivity;

import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Immutable holder for a URI, page index, page size, cache flag and retry count. The static fields
 * are views and city text shared with the click listeners in this package.
 */
public class WeatherScreen {
    private final Uri uri;
    private final int pageIndex;
    private final int pageSize;
    private final boolean cached;
    private final int retryCount;

    /**
     * The listeners read these fields with no null checks, so they must be assigned before any
     * listener fires.
     */
    public static TextView resultView;
    public static TextView hintView;
    public static TextView conditionView;
    public static TextView temperatureView;
    public static EditText cityInput;
    public static LinearLayout suggestionLayout;
    public static String cityName;

    public WeatherScreen(final Uri uri, final int pageIndex, final int pageSize,
                         final boolean cached, final int retryCount) {
        super();

        this.uri = android.arch.lifecycle.a.a_2.a(uri);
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
