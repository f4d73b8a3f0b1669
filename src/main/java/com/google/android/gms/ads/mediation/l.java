package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzadh;

import java.util.List;

/**
 * Holds the assets of a mediated native ad; every setter stores its argument as given, with no
 * checks.
 */
@zzadh
public class l {
  private List<com.google.android.gms.ads.b.c.b> b;
  private String a;
  private com.google.android.gms.ads.b.c.b d;
  private String c;
  private String e;
  private String f_2;
  private String h;
  private String i;
  private Double g;
  private com.google.android.gms.ads.i j;
  /**
   * Created once per instance and never replaced, so l() never returns null and callers write
   * extras into it.
   */
  private Bundle l = new Bundle();
  private boolean m;
  private boolean n;
  private Object k;

  public final String a() {
    return a;
  }

  public void a(View view) {}

  public final void a(com.google.android.gms.ads.b.c.b icon) {
    this.d = icon;
  }

  public final void a(com.google.android.gms.ads.i videoController) {
    this.j = videoController;
  }

  /**
   * Boxed, so an unset rating stays null, distinct from a rating of 0.
   */
  public final void a(Double starRating) {
    this.g = starRating;
  }

  public final void a(Object mappedObject) {
    this.k = mappedObject;
  }

  public final void a(String headline) {
    this.a = headline;
  }

  public final void a(List<com.google.android.gms.ads.b.c.b> images) {
    this.b = images;
  }

  /**
   * Like b(boolean), this only ever sets its flag to true; nothing here clears it.
   */
  public final void a(boolean overrideImpressionRecording) {
    this.m = true;
  }

  public final List<com.google.android.gms.ads.b.c.b> b() {
    return b;
  }

  public final void b(String body) {
    this.c = body;
  }

  public final void b(boolean overrideClickHandling) {
    this.n = true;
  }

  public final String c() {
    return c;
  }

  public final void c(String callToAction) {
    this.e = callToAction;
  }

  public final com.google.android.gms.ads.b.c.b d() {
    return d;
  }

  public final void d(String advertiser) {
    this.f_2 = advertiser;
  }

  public final String e() {
    return e;
  }

  public final void e(String store) {
    this.h = store;
  }

  public final String f() {
    return f_2;
  }

  public final void f(String price) {
    this.i = price;
  }

  public final Double g() {
    return g;
  }

  public final String h() {
    return h;
  }

  public final String i() {
    return i;
  }

  public final com.google.android.gms.ads.i j() {
    return j;
  }

  public final Object k() {
    return k;
  }

  public final Bundle l() {
    return l;
  }

  public final boolean m() {
    return m;
  }

  public final boolean n() {
    return n;
  }
}
