package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public class f {
  private Bundle c = new Bundle();
  private com.google.android.gms.ads.i d;
  private boolean a;
  private boolean b;

  @Deprecated
  public void a(View view) {}

  public final void a(com.google.android.gms.ads.i videoController) {
    this.d = videoController;
  }

  /**
   * The flag only ever turns on; nothing here sets it back to false.
   */
  public final void a(boolean overrideImpressionRecording) {
    this.a = true;
  }

  public final boolean a() {
    return a;
  }

  public final void b(boolean overrideClickHandling) {
    this.b = true;
  }

  public final boolean b() {
    return b;
  }

  /**
   * Returns the same Bundle each time, so callers add extras into it directly.
   */
  public final Bundle c() {
    return c;
  }

  public final com.google.android.gms.ads.i d() {
    return d;
  }
}
