/*
 * Strokes a single theme-colored closed frame into a cached ARGB_4444 bitmap on the first draw at
 * a non-zero size, then copies that bitmap onto the canvas on every later draw. The frame has
 * straight top and bottom edges joined by curved sides. Geometry scales from size = w/40. Nothing
 * in this class clears the bitmap once it has been built.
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

public final class CurvedFrameView extends RelativeLayout
{
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private String themeColor = "00FF00";

    private Paint paint;
    private Path path;

    public CurvedFrameView(Context context, String themeColor)
    {
        super(context);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = null;
        bitmapCanvas = null;
        this.themeColor = themeColor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Initialize variables used for the computation
        int w = getWidth();
        int h = getHeight();
        int size = w / 40;
        // createBitmap rejects zero dimensions, so draws that happen before layout return early.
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

            // The stroke width is size/4, so any view under 160 px wide gets width 0, which Paint
            // draws as a hairline.
            paint.setStrokeWidth(size / 4);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#" + themeColor));
            path.reset();
            // Example w=400, h=200, size=10: the top edge runs from (50,5) to (350,5), the right
            // side curves through control point (380,100) to (350,195), and the bottom returns to
            // (50,195). The left side then curves through control point (30,100) back to the
            // start. Both control points lie outside the straight edges' x values, so the sides
            // bow outward.
            path.moveTo(w / 8, size / 2);
            path.lineTo(w - w / 8, size / 2);
            path.quadTo(w-size*2, h / 2, w - w / 8, h - size / 2);
            path.lineTo(w / 8, h - size / 2);
            path.quadTo(size*3, h / 2, w / 8, size / 2);
            path.close();
            bitmapCanvas.drawPath(path, paint);

        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
