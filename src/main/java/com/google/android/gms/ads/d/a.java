/*
 * Sizes itself to its first child and centres that child within its own bounds. When there is no
 * first child, or it is GONE, the view measures to the values read from its ad manager's ad size
 * and lays nothing out. The suggested minimum size acts as a floor in both cases, and the parent's
 * measure spec has the final say.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzly;

@zzadh
public final class a extends ViewGroup {
  /**
   * If this is null, onMeasure catches the resulting NullPointerException, logs it and measures as
   * zero before the minimums are applied.
   */
  private zzly adManager;

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int ad_width = 0;
    int ad_height = 0;

    final View child = getChildAt(0);
    if (child == null || child.getVisibility() == GONE) {
      // Without a visible child, fall back to the size of the ad itself.
      AdSize adSize = null;
      try {
        adSize = adManager.getAdSize();
      } catch (NullPointerException e) {
        zzane.zzb("Unable to retrieve ad size.", e);
      }
      if (adSize != null) {
        final Context context = getContext();
        ad_width = adSize.b(context);
        ad_height = adSize.a(context);
      }
    } else {
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      ad_width = child.getMeasuredWidth();
      ad_height = child.getMeasuredHeight();
    }

    // The suggested minimums set a floor for both paths. For example, a 0×0 result becomes the
    // view's minimum size.
    ad_width = Math.max(ad_width, getSuggestedMinimumWidth());
    ad_height = Math.max(ad_height, getSuggestedMinimumHeight());

    // resolveSize lets an EXACTLY spec override the wanted size and lets an AT_MOST spec cap it.
    setMeasuredDimension(resolveSize(ad_width, widthMeasureSpec), resolveSize(ad_height, heightMeasureSpec));
  }

  @Override
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final View child = getChildAt(0);
    if (child != null && child.getVisibility() != GONE) {
      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();
      // Coordinates are relative to this view, which is why the offset uses right - left. For
      // example, a child 320 wide in a space 400 wide gets childLeft 40. A child larger than the
      // space gets a negative offset and overflows on both sides.
      final int childLeft = (right - left - childWidth) / 2;
      final int childTop = (bottom - top - childHeight) / 2;

      child.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
    }
  }

  protected a() {
    super(null);
  }
}
