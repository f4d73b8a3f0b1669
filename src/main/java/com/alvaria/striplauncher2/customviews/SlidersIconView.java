/*
 * Draws four polylines that all run right to the same x near the right edge, each ending in a
 * filled dot, in the colour given to the constructor. The first onDraw with a non-zero size
 * renders them into an off-screen bitmap, and later draws only copy that bitmap. onSizeChanged
 * drops the bitmap so the shape is rebuilt at the new size, with every coordinate scaled from the
 * current width and height.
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

public final class SlidersIconView extends RelativeLayout {
    private Bitmap cacheBitmap = null;
    private Canvas bitmapCanvas = null;
    private Paint strokePaint;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path path;
    /**
     * Appended after '#' and passed to Color.parseColor, so it must be a valid hex colour or
     * drawing throws.
     */
    private String colorHex = "00FF00";

    public SlidersIconView(Context context, String color) {
        super(context);
        colorHex = color;


        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the field forces onDraw to redraw the tracks at the new width and height.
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

        // One fortieth of the width sets the line thickness, the right margin and the dot size.
        final int item_width = view_width/40;

        if ((view_width == 0) || (view_height == 0)){
            return;
        }

        if (cacheBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cacheBitmap = Bitmap.createBitmap(view_width, view_height, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(cacheBitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(item_width/3);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#"+colorHex));

            // Without this reset, a rebuild after a resize would add the new segments to the old
            // ones and draw both.
            path.reset();
            // For a 420x420 view, item_width is 10 and this track runs (230,350) to (280,385) to
            // (410,385).
            path.moveTo(view_width/2+view_width/21, view_height - view_height/6);
            path.lineTo(view_width - view_width/3, view_height - view_height/12);
            path.lineTo(view_width - item_width, view_height - view_height/12);

            path.moveTo(view_width/2+view_width/11, view_height - view_height/3);
            // Every track ends at x = width - item_width, which is 410 here, and the dots below
            // are centred there.
            path.lineTo(view_width - item_width, view_height - view_height/3);

            path.moveTo(view_width/2 - item_width, view_height - view_height/2);
            // At 420x420 this track goes from (200,210) to (240,182) to (410,182).
            path.lineTo(view_width - view_width/3 - (item_width*4), view_height - view_height/2 - view_height/15);
            path.lineTo(view_width - item_width, view_height - view_height/2 - view_height/15);

            // At 420x420 this track goes from (105,201) to (140,105) to (410,105).
            path.moveTo(view_width/4, view_height/2 - view_height/45);
            path.lineTo(view_width/3, view_height/4);
            path.lineTo(view_width - item_width, view_height/4);

            bitmapCanvas.drawPath(path, strokePaint);

            // Draw circles at the end of lines
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setStrokeWidth(item_width);
            strokePaint.setColor(Color.parseColor("#"+colorHex));

            // Each dot sits on one track's end point and has radius item_width/2 (5 px at 420
            // wide). These y formulas must stay the same as the path's.
            bitmapCanvas.drawCircle(view_width - item_width,view_height/4,item_width/2,strokePaint);

            bitmapCanvas.drawCircle(view_width - item_width,view_height - view_height/2 - view_height/15,item_width/2,strokePaint);

            bitmapCanvas.drawCircle(view_width - item_width,view_height - view_height/3,item_width/2,strokePaint);

            bitmapCanvas.drawCircle(view_width - item_width,view_height - view_height/12,item_width/2,strokePaint);
        }

        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
