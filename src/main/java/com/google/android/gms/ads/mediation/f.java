/*
 * Holds mediation settings for an ad in shared fields: an extras Bundle, a video controller and
 * two override flags, each read back by a getter. The a(View) hook does nothing here, and it is
 * not final, so subclasses can override it.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public class f {
  /**
   * Created eagerly and never reassigned, so c() does not return null.
   */
  private Bundle extras = new Bundle();
  private com.google.android.gms.ads.i videoController;
  private boolean overrideImpressionRecording;
  private boolean overrideClickHandling;

  @Deprecated
  public void a(View view) {}

  public final void a(com.google.android.gms.ads.i videoController) {
    this.videoController = videoController;
  }

  public final void a(boolean overrideImpressionRecording) {
    this.overrideImpressionRecording = true;
  }

  public final boolean a() {
    return overrideImpressionRecording;
  }

  public final void b(boolean overrideClickHandling) {
    this.overrideClickHandling = true;
  }

  public final boolean b() {
    return overrideClickHandling;
  }

  public final Bundle c() {
    return extras;
  }

  public final com.google.android.gms.ads.i d() {
    return videoController;
  }
}
