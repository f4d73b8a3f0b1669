/*
 * Renders a translucent body with a curved left end and flared right corners, plus a dark disc
 * near the right edge, both outlined in theme color. The drawing goes into a cached ARGB_4444
 * bitmap on the first non-empty draw and is copied on every draw after that. All coordinates come
 * from size = w/35 and fractions of h. Fills are drawn before strokes so the outlines stay fully
 * visible on top. A size change recycles the bitmap so the next draw rebuilds it.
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

public final class SpeakerView extends RelativeLayout {
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private String themeColor = "00FF00";

    private Paint paint;
    private Path path;

    public SpeakerView(Context context, String themeColor) {
        super(context);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = null;
        bitmapCanvas = null;
        this.themeColor = themeColor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Nulling the bitmap after recycling makes the next onDraw render again at the new size.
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
        int circleXPos = w / 2;
        int circleYPos = h / 2;

        // createBitmap rejects zero dimensions, so draws that happen before layout return early.
        if (w == 0 || h == 0) {
            return;
        }
        if (bitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The stroke width is size/3, zero below 105 px wide, which gives a hairline; the fill
            // uses alpha 0x66 (about 40%).
            paint.setStrokeWidth(size/3);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#66"+themeColor));
            path.reset();
            // Example w=350, h=200, size=10: (350,10) to (310,10) to (280,40) to (30,40), a curve
            // via (-20,100) to (30,160), then (280,160) to (310,190) to (350,190), and close back
            // up the right edge.
            path.moveTo(w,h/20);
            path.lineTo(w-size*4,h/20);
            path.lineTo(w-w/5,h/5);
            path.lineTo(size*3,h/5);
            path.quadTo(-size*2, h/2, size*3, h-h/5);
            path.lineTo(w-w/5,h-h/5);
            path.lineTo(w-size*4,h-h/20);
            path.lineTo(w,h-h/20);
            path.close();
            bitmapCanvas.drawPath(path, paint);
            // The style is still FILL, so this draws an opaque black disc over the translucent
            // body.
            paint.setColor(Color.parseColor("#000000"));
            // 2*circleXPos equals w for even widths and w-1 for odd ones; in the example the disc
            // is centred at (320,100) with radius 20.
            bitmapCanvas.drawCircle(2*circleXPos-size*3,h/2, size*2, paint);

            // The strokes come after both fills, so the outlines of the body and the disc sit
            // fully on top.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            bitmapCanvas.drawPath(path, paint);
            bitmapCanvas.drawCircle(2*circleXPos-size*3,h/2, size*2, paint);



        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
