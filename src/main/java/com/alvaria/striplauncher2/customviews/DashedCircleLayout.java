/*
 * Draws two concentric dashed circles centred in the view into a cached ARGB_4444 bitmap, which
 * later draws copy to the canvas. onSizeChanged drops the cache, so the next onDraw rebuilds it at
 * the new size. The colour string must be six hex digits for Color.parseColor.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public final class DashedCircleLayout extends RelativeLayout {
   private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private Bitmap bitmap = null;
   private Canvas bitmapCanvas = null;
   private String color = "00FF00";
   private Paint dashPaint;

   public DashedCircleLayout(Context context, String color) {
      super(context);
      this.color = color;
      dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   }

   @Override
   protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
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
      // Example: w=350 and h=200 give a padding of 10 and, from the shorter side,
      // smallRadius=100-10=90.
      int commomPadding = w / 35;
      int smallRadius = 0;
      if (h < w) {
         smallRadius = h / 2 - commomPadding;
      } else {
         smallRadius = w / 2 - commomPadding;
      }
      int centerWidth = w / 2;
      int centerHeight = h / 2;
      if (w == 0 || h == 0) {
         return;
      } else {
         if (bitmap == null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            dashPaint.setColor(Color.parseColor("#"+ color));
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(commomPadding / 2);
            // Dashes 5 px on and 10 px off for a padding of 10, drawn 5 px thick. Integer division
            // runs before the conversion to float.
            DashPathEffect pathDashed = new DashPathEffect(new float[]{commomPadding / 2, commomPadding}, 0);
            dashPaint.setPathEffect(pathDashed);
            // The outer circle keeps one padding of margin from the shorter side.
            bitmapCanvas.drawCircle(centerWidth, centerHeight, smallRadius, dashPaint);
            // Example: 90/2+30 gives an inner radius of 75.
            bitmapCanvas.drawCircle(centerWidth, centerHeight, smallRadius / 2 + commomPadding * 3, dashPaint);
         }
         canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
      }
   }
}
