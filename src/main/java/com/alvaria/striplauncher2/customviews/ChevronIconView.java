/*
 * Draws a translucent shape with a curved left end, two slanted bars and a ring on its right into
 * an offscreen ARGB_4444 bitmap the first time the view draws at a non-zero size. Every later draw
 * only copies that cached bitmap. All geometry scales from size = w/35 and from fractions of the
 * height. One Paint and one Path are shared across the steps, so each step sets its style, color
 * and width before drawing. A size change recycles the bitmap, so the next draw rebuilds it at the
 * new dimensions.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

public final class ChevronIconView extends RelativeLayout
{
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private String themeColor = "00FF00";

    private Paint paint;
    private Path path;

    public ChevronIconView(Context context, String themeColor)
    {
        super(context);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = null;
        bitmapCanvas = null;
        this.themeColor = themeColor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Recycling and nulling the cached bitmap makes onDraw render again at the new width and
     * height; otherwise the image drawn at the old size would keep being copied.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Initialize variables used for the computation
        int w = getWidth();
        int h = getHeight();
        // size is the unit for stroke width and offsets; a view narrower than 35 px gives 0, and
        // Paint draws a width of 0 as a one-pixel hairline.
        int size = w / 35;
        // Bitmap.createBitmap rejects zero dimensions, so draws that happen before layout gives
        // the view a size return here.
        if (w == 0 || h == 0)
        {
            return;
        }
        if (bitmap == null)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            paint.setStrokeWidth(size/2);
            paint.setStyle(Paint.Style.FILL);
            // The 40 prefix builds an #AARRGGBB string with alpha 0x40 (about 25%), so themeColor
            // must be six hex digits for both this form and the plain # form below to parse.
            paint.setColor(Color.parseColor("#40"+themeColor));
            path.reset();
            // Example w=350, h=100, size=10: from (234,20) left to (50,20), a curve bulging out
            // toward control point (-20,50) and ending at (50,80), then back right to (234,80).
            path.moveTo(w-w/3, h/5);
            path.lineTo(size*5, h/5);
            path.quadTo(-size*2, h/2, size*5, h-h/5);
            path.lineTo(w-w/3,h-h/5);
            path.close();
            bitmapCanvas.drawPath(path,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            bitmapCanvas.drawPath(path,paint);

            // The path is not reset here, so the next stroke redraws the closed outline together
            // with two bars. The bars start at the right edge at h/5 and h-h/5, slant inward to
            // h/3 and h-h/3, and stop at w-w/3.
            path.moveTo(w,h/5);
            path.lineTo(w-size*3,h/5);
            path.lineTo(w-size*6,h/3);
            path.lineTo(w-w/3, h/3);
            path.moveTo(w,h-h/5);
            path.lineTo(w-size*3,h-h/5);
            path.lineTo(w-size*6,h-h/3);
            path.lineTo(w-w/3, h-h/3);
            bitmapCanvas.drawPath(path,paint);

            paint.setStyle(Paint.Style.STROKE);
            // The ring is centred at (w-size*4, h/2) with radius size*2; in the example that is
            // centre (310,50), radius 20, in the gap between the bars.
            bitmapCanvas.drawCircle(w-size*4, h/2, size*2, paint);

        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
