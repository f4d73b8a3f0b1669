/*
 * Draws two concentric outlined circles plus two heavier arc bands on the left and right that hug
 * the inner circle, in the colour given to the constructor. The shape is rendered once into an
 * off-screen bitmap on the first onDraw after creation or after a size change. Every draw then
 * copies that bitmap to the canvas.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public final class SpinnerRingView extends RelativeLayout {

    private Bitmap cacheBitmap = null;
    private Canvas bitmapCanvas = null;
    private Paint strokePaint;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path path;
    private RectF arc_band;
    private String colorHex = "00FF00";

    public SpinnerRingView(Context e, String color) {
        super(e);
        colorHex = color;

        arc_band = new RectF();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the cached bitmap makes the next onDraw recompute every radius from the new
        // size.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    @Override
    protected final void onDraw(Canvas c) {
        super.onDraw(c);

        int view_width = getWidth();
        int view_height = getHeight();

        final int item_width = view_width/40;

        // Taken from the shorter side so the outer circle fits: at 400 wide it is 200-10 = 190.
        final int radius = view_width < view_height ? view_width/2 - item_width : view_height/2 - item_width;

        if ((view_width == 0) || (view_height == 0)){
            return;
        }

        if (cacheBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cacheBitmap = Bitmap.createBitmap(view_width, view_height, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(cacheBitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // At 400 wide, item_width 10 gives a stroke of 5+3 = 8 px, because each part rounds
            // down.
            strokePaint.setStrokeWidth(item_width/2+item_width/3);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#"+colorHex));

            path.reset();

            bitmapCanvas.drawCircle(view_width/2,view_height/2,radius,strokePaint);
            // The inner circle's radius is 95+40 = 135 when the radius is 190.
            bitmapCanvas.drawCircle(view_width/2,view_height/2,radius/2+(item_width*4),strokePaint);

            // An arc_radius of 125 with a 20 px band covers 115..135, so the band's outer edge
            // reaches the inner circle's centre line.
            int arc_radius = radius/2+item_width*3;

            strokePaint.setStrokeWidth(item_width*2);
            strokePaint.setColor(Color.parseColor("#E6"+colorHex));
            arc_band.set(view_width/2-arc_radius,view_height/2-arc_radius,view_width/2+arc_radius,view_height/2+arc_radius);
            // Angles run clockwise from three o'clock: 120..240 spans the left side, and 300..420
            // wraps through 0 on the right.
            bitmapCanvas.drawArc(arc_band,120,120, false, strokePaint);
            bitmapCanvas.drawArc(arc_band,300,120, false, strokePaint);
        }

        c.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
