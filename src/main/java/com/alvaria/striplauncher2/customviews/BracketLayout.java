/*
 * Draws a bracket outline, a frame open at the top with angled shoulders, into a cached ARGB_4444
 * bitmap, then copies that bitmap to the canvas on each draw. onSizeChanged drops the cache, so
 * the next onDraw rebuilds it at the new size. The colour string must be six hex digits for
 * Color.parseColor.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public final class BracketLayout extends RelativeLayout {
   private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private Bitmap bitmap = null;
   private Canvas bitmapCanvas = null;
   private String color = "00FF00";
   private Paint strokePaint;
   private Path path;

   public BracketLayout(Context context, String color) {
      super(context);
      this.color = color;
      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();
   }

   @Override
   protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Recycling frees the old pixels. Setting the field to null is what makes onDraw build a new
      // bitmap.
      if (bitmap != null) {
         bitmap.recycle();
         bitmap = null;
      }
   }

   @Override
   protected final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int w = this.getWidth();
      int h = this.getHeight();
      // Scales with width, e.g. w=350 gives 10.
      int commomPadding = w / 35;
      if (w == 0 || h == 0) {
         return;
      } else {
         if (bitmap == null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Integer division, e.g. a padding of 10 gives a 2 px stroke.
            strokePaint.setStrokeWidth(commomPadding / 5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setDither(true);
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setColor(Color.parseColor("#"+ color));

            path.reset();
            // With a padding of 10 (10/6=1) the path runs (5,0), (5,10), (9,15), (9,h-2),
            // (w-9,h-2), (w-9,15), (w-5,10), (w-5,0). It is never closed, so the top stays open.
            path.moveTo(commomPadding / 2, 0);
            path.lineTo(commomPadding / 2, commomPadding);
            path.lineTo(commomPadding - (commomPadding / 6), commomPadding / 2 + commomPadding);
            path.lineTo(commomPadding - (commomPadding / 6), h - 2);

            path.lineTo(w - (commomPadding - (commomPadding / 6)), h - 2);
            path.lineTo(w - (commomPadding - (commomPadding / 6)), commomPadding / 2 + commomPadding);
            path.lineTo(w - (commomPadding / 2), commomPadding);
            path.lineTo(w - (commomPadding / 2), 0);

            bitmapCanvas.drawPath(path, strokePaint);
         }
         // The bitmap is drawn even when no rebuild was needed, so a redraw costs one blit.
         canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
      }
   }
}
