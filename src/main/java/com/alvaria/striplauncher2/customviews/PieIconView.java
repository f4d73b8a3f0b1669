/*
 * Draws two opposing translucent wedges, a dark centre disc with a theme rim, and two open arcs
 * between the wedges. Everything goes into a cached ARGB_4444 bitmap the first time the view draws
 * at a non-zero size, and that bitmap is copied on each later draw. Radii come from half the
 * smaller dimension less size = w/35. The drawing order matters: the black disc is painted over
 * the wedges and hides their centres, so they read as ring segments. A size change discards the
 * bitmap so the next draw rebuilds it.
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

public final class PieIconView extends RelativeLayout {
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private String themeColor = "00FF00";

    private Paint paint;
    private RectF rect;

    public PieIconView(Context context, String themeColor) {
        super(context);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = null;
        bitmapCanvas = null;
        this.themeColor = themeColor;

        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Discarding the bitmap makes the next onDraw render again at the new dimensions.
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
        int circleRadius = 0;
        // Example 350x350: size 10, centre (175,175), circleRadius 175-10 = 165.
        if (h < w) {
            circleRadius = h / 2 - size;//circle radius
        } else {
            circleRadius = w / 2 - size;//circle radius
        }
        int circleXPos = w / 2;
        int circleYPos = h / 2;

        // createBitmap rejects zero dimensions, so draws that happen before layout return here.
        if (w == 0 || h == 0) {
            return;
        }
        if (bitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            paint.setStrokeWidth(size/4);
            paint.setColor(Color.parseColor("#66"+themeColor));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            rect.set(circleXPos - circleRadius, circleYPos - circleRadius, circleXPos + circleRadius, circleYPos + circleRadius);
            // With useCenter=true these are pie wedges, spanning 150°–210° on the left and
            // 330°–30° on the right (angles clockwise from 3 o'clock). They are filled at alpha
            // 0x66 (about 40%) and then outlined in full theme color.
            bitmapCanvas.drawArc(rect,150,60,true,paint);
            bitmapCanvas.drawArc(rect,330,60,true,paint);
            paint.setColor(Color.parseColor("#"+themeColor));
            paint.setStyle(Paint.Style.STROKE);
            bitmapCanvas.drawArc(rect,150,60,true,paint);
            bitmapCanvas.drawArc(rect,330,60,true,paint);


            // An opaque black disc of radius circleRadius/2+size*4 (82+40 = 122 in the example) is
            // drawn over the wedge tips, then outlined in theme color.
            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL);
            bitmapCanvas.drawCircle(circleXPos,circleYPos,circleRadius/2+size*4,paint);
            paint.setColor(Color.parseColor("#"+themeColor));
            paint.setStyle(Paint.Style.STROKE);
            bitmapCanvas.drawCircle(circleXPos,circleYPos,circleRadius/2+size*4,paint);

            // innerRadius is 155 in the example, one size inside the wedges' rim. The open arcs
            // (useCenter=false) from 210° and from 30°, each 120°, run through the top and bottom
            // gaps between the wedges.
            int innerRadius = circleRadius-size;
            rect.set(circleXPos - innerRadius, circleYPos - innerRadius, circleXPos + innerRadius, circleYPos + innerRadius);
            bitmapCanvas.drawArc(rect,210,120,false,paint);
            bitmapCanvas.drawArc(rect,30,120,false,paint);

        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
