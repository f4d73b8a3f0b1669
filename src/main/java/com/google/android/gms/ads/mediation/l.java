/*
 * Holds the content of a native ad: headline, body, call to action, advertiser, store, price, star
 * rating, an icon and a list of images. It also holds a video controller, an arbitrary mapped
 * object, an extras Bundle and two override flags. Overloaded setters store each value as given,
 * with no checks or copies, and lettered getters read the values back. Only a(View) is open to
 * subclasses, and it does nothing here.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzadh;

import java.util.List;

@zzadh
public class l {
  private List<com.google.android.gms.ads.b.c.b> images;
  private String headline;
  private com.google.android.gms.ads.b.c.b icon;
  private String body;
  private String callToAction;
  private String advertiser;
  private String store;
  private String price;
  /**
   * Stored as a boxed Double, so an unset rating reads back as null rather than 0.
   */
  private Double starRating;
  private com.google.android.gms.ads.i videoController;
  /**
   * Created eagerly and never reassigned, so l() does not return null.
   */
  private Bundle extras = new Bundle();
  private boolean overrideImpressionRecording;
  private boolean overrideClickHandling;
  /**
   * Typed as Object, so callers must cast whatever k() returns.
   */
  private Object mappedObject;

  /**
   * A getter and a setter with the same letter do not always touch the same field. For example,
   * a() returns the headline, while b(String) sets the body and c() returns it.
   */
  public final String a() {
    return headline;
  }

  public void a(View view) {}

  /**
   * The compiler picks among the a overloads by argument type, so a bare null argument would be
   * ambiguous between them.
   */
  public final void a(com.google.android.gms.ads.b.c.b icon) {
    this.icon = icon;
  }

  public final void a(com.google.android.gms.ads.i videoController) {
    this.videoController = videoController;
  }

  public final void a(Double starRating) {
    this.starRating = starRating;
  }

  public final void a(Object mappedObject) {
    this.mappedObject = mappedObject;
  }

  public final void a(String headline) {
    this.headline = headline;
  }

  public final void a(List<com.google.android.gms.ads.b.c.b> images) {
    this.images = images;
  }

  public final void a(boolean overrideImpressionRecording) {
    this.overrideImpressionRecording = true;
  }

  public final List<com.google.android.gms.ads.b.c.b> b() {
    return images;
  }

  public final void b(String body) {
    this.body = body;
  }

  public final void b(boolean overrideClickHandling) {
    this.overrideClickHandling = true;
  }

  public final String c() {
    return body;
  }

  public final void c(String callToAction) {
    this.callToAction = callToAction;
  }

  public final com.google.android.gms.ads.b.c.b d() {
    return icon;
  }

  public final void d(String advertiser) {
    this.advertiser = advertiser;
  }

  public final String e() {
    return callToAction;
  }

  public final void e(String store) {
    this.store = store;
  }

  public final String f() {
    return advertiser;
  }

  public final void f(String price) {
    this.price = price;
  }

  public final Double g() {
    return starRating;
  }

  public final String h() {
    return store;
  }

  public final String i() {
    return price;
  }

  public final com.google.android.gms.ads.i j() {
    return videoController;
  }

  public final Object k() {
    return mappedObject;
  }

  public final Bundle l() {
    return extras;
  }

  public final boolean m() {
    return overrideImpressionRecording;
  }

  public final boolean n() {
    return overrideClickHandling;
  }
}
