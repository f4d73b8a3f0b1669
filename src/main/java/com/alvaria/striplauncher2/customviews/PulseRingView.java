/*
 * Draws two thick, translucent arcs facing each other below and above the centre of the view, in
 * the colour given to the constructor. The first onDraw with a non-zero size paints them into an
 * off-screen bitmap. Every draw after that only copies the bitmap to the screen. onSizeChanged
 * throws the bitmap away, so the next onDraw rebuilds it at the new size.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public final class PulseRingView extends RelativeLayout {
    private Bitmap cacheBitmap = null;
    private Canvas bitmapCanvas = null;
    private Paint strokePaint;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF arc_band;
    /**
     * Must be six hex digits with no '#', because onDraw puts an alpha byte in front of it and
     * Color.parseColor throws on any other form.
     */
    private String colorHex = "00FF00";

    public PulseRingView(Context context, String color) {
        super(context);
        colorHex = color;

        arc_band = new RectF();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old pixels, and setting the field to null is what makes onDraw build
        // a bitmap that matches the new size.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int view_width = getWidth();
        int view_height = getHeight();

        final int item_width = view_width/40;

        // The radius comes from the shorter side less one margin: a 400x600 view gives item_width
        // 10 and radius 200-10 = 190.
        final int radius = view_width < view_height ? view_width/2 - item_width : view_height/2 - item_width;

        if ((view_width == 0) || (view_height == 0)){
            return;
        }

        if (cacheBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cacheBitmap = Bitmap.createBitmap(view_width, view_height, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(cacheBitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(item_width/2);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#"+colorHex));

            // With radius 190, arc_radius is 190-31 = 159, which pulls the band inward from the
            // edge.
            int arc_radius = radius - radius/6;

            strokePaint.setStrokeWidth(item_width*8);
            strokePaint.setColor(Color.parseColor("#99"+colorHex));
            arc_band.set(view_width/2-arc_radius,view_height/2-arc_radius,view_width/2+arc_radius,view_height/2+arc_radius);
            // Angles run clockwise from three o'clock, so 60..120 is the lower arc and 240..300
            // the upper one, each stroked 80 px wide with alpha 0x99.
            bitmapCanvas.drawArc(arc_band,60,60, false, strokePaint);
            bitmapCanvas.drawArc(arc_band,240,60, false, strokePaint);
        }

        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
