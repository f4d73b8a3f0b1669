/*
 * Deprecated implementation of j that exposes a private Bundle through a().
 */
package com.google.android.gms.ads.mediation.a;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.j;

@Deprecated
public final class a implements j {
    private Bundle a;

    public final Bundle a() {
        return a;
    }
}
