/*
 * Draws a translucent body with bowed top and bottom edges and two short connector lines from the
 * view's top and bottom edges toward that body. Everything is rendered once into a cached
 * ARGB_4444 bitmap on the first draw at a non-zero size, and that bitmap is copied on every later
 * draw. A shared Paint and Path are reconfigured between steps, and the path is reset before the
 * connectors. A size change recycles the bitmap so the next draw rebuilds it at the new size.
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

public final class DocumentIconView extends RelativeLayout {
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private String themeColor = "00FF00";

    private Paint paint;
    private Path path;

    public DocumentIconView(Context context, String themeColor) {
        super(context);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = null;
        bitmapCanvas = null;
        this.themeColor = themeColor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Dropping the bitmap makes the next onDraw render again at the new width and height.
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
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Initialize variables used for the computation
        int w = getWidth();
        int h = getHeight();
        int size = w / 35;

        // createBitmap rejects zero dimensions, so draws that happen before layout return early.
        if (w == 0 || h == 0) {
            return;
        }
        if (bitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // size/3 is zero for views under 105 px wide, giving a hairline stroke; the fill uses
            // alpha 0x40 (about 25%).
            paint.setStrokeWidth(size/3);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.parseColor("#40"+themeColor));
            path.reset();
            // Example w=200, h=360: the corners are (20,30), (20,330), (180,330) and (180,30). The
            // bottom control point (100,339) bows the bottom edge downward, and the top control
            // point (100,21) bows the top edge upward.
            path.moveTo(w/10,h/12);
            path.lineTo(w/10,h-h/12);
            path.quadTo(w/2, h-h/17, w-w/10, h-h/12);
            path.lineTo(w-w/10,h/12);
            path.quadTo(w/2, h/17, w/10,h/12);
            path.close();
            bitmapCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            bitmapCanvas.drawPath(path, paint);

            // The reset is needed so the next stroke draws only the connectors and not the body
            // outline a second time.
            path.reset();
            // Each connector runs from the view edge at x=w/10 to h/35, across to the centre line,
            // then on to h/14. In the example the top one ends at (100,25), just above the top
            // curve's midpoint at (30+2*21+30)/4 = 25.5; the bottom one mirrors it.
            path.moveTo(w/10,0);
            path.lineTo(w/10,h/35);
            path.lineTo(w/2,h/20);
            path.lineTo(w/2, h/14);

            path.moveTo(w/10,h);
            path.lineTo(w/10,h-h/35);
            path.lineTo(w/2,h-h/20);
            path.lineTo(w/2, h-h/14);
            bitmapCanvas.drawPath(path,paint);

        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
