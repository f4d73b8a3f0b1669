/*
 * Renders a panel outline, a tab shape, a ring and six small dots into a cached ARGB_4444 bitmap
 * on the first draw at a non-zero size, then copies that bitmap on every draw after. Everything
 * scales from size = w/40. Several vertical offsets are taken from w rather than h, so those parts
 * keep their shape when only the height changes. A single Paint and Path are reset or reconfigured
 * between steps, and the order of fills and strokes decides what stays visible. Nothing in the
 * class clears the bitmap once it exists.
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

public final class DevicePanelView extends RelativeLayout
{
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private String themeColor = "00FF00";

    private Paint paint;
    private Path path;

    public DevicePanelView(Context context, String themeColor, String shade)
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

        // createBitmap rejects zero dimensions, so draws that happen before layout return here.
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
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            path.reset();
            // Example w=400, h=600, size=10: starts at a square top-left corner (5,5) and runs
            // right to (350,5). It curves via (400,20) down to (395,100), follows the right edge
            // to (395,500), then curves to (350,595). It runs left to (50,595), curves via (5,580)
            // up to (5,500) and goes straight up to the start.
            path.moveTo(size/2,size/2);
            path.lineTo(w-w / 8, size / 2);
            path.quadTo(w, h / 30, w - size / 2, h / 6);
            path.lineTo(w-size/2, h - h / 6);
            path.quadTo(w, h - h / 30, w - w / 8, h - size / 2);
            path.lineTo(w / 8, h - size / 2);
            path.quadTo(size/2, h - h / 30, size/2, h - h / 6);
            path.lineTo(size/2,size/2);
            path.close();
            bitmapCanvas.drawPath(path, paint);

            // These fills come after the stroke and cover its inner half, so only the outer half
            // of the outline stays visible. The opaque black fill goes first so the 25%-alpha
            // theme fill tints black rather than whatever lies behind the view.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#000000"));
            bitmapCanvas.drawPath(path, paint);

            paint.setColor(Color.parseColor("#40"+themeColor));
            bitmapCanvas.drawPath(path, paint);

            // Only the width changes here; the style is still FILL from above, so the tab path is
            // filled at alpha 0x66 (about 40%) first and outlined in full theme color afterwards.
            paint.setStrokeWidth(size/4);
            paint.setColor(Color.parseColor("#66"+themeColor));
            path.reset();
            // The tab sits near the top-left corner. With size=10 and w=400 it spans y from 20 to
            // 110 (size*6+w/8), and its right end bulges toward a control point at (240,67).
            path.moveTo(size/2,size*2);
            path.lineTo(size*3,size*2);
            path.lineTo(size*5-size/2,size*4);
            path.lineTo(w/2+size*2,size*4);
            path.quadTo(w/2+size*4,w/7+size,w/2+size*2,size*4+w/8);
            path.lineTo(size*5-size/2,size*4+w/8);
            path.lineTo(size*3,size*6+w/8);
            path.lineTo(size/3,size*6+w/8);
            path.close();
            bitmapCanvas.drawPath(path,paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            bitmapCanvas.drawPath(path, paint);

            // The ring is stroked first and then filled black, so the fill hides the inner half of
            // the stroke and leaves a dark disc with a thin theme rim; in the example it sits at
            // (20,65) with radius 10.
            bitmapCanvas.drawCircle(size*2,w/8+size+size/2,size,paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#000000"));
            bitmapCanvas.drawCircle(size*2,w/8+size+size/2,size,paint);

            // The style is still FILL, so the six dots below are solid, radius size/3. They come
            // in pairs flanking the top-right, bottom-left and bottom-right corners: one dot is
            // w/8 along an edge and size*2 in from it, the other the reverse.
            paint.setColor(Color.parseColor("#"+themeColor));

            bitmapCanvas.drawCircle(w-w/8,size*2, size/3, paint);
            bitmapCanvas.drawCircle(w-size*2,w/8, size/3, paint);
            bitmapCanvas.drawCircle(w/8,h-size*2, size/3, paint);
            bitmapCanvas.drawCircle(size*2,h-w/8, size/3, paint);
            bitmapCanvas.drawCircle(w-w/8,h-size*2, size/3, paint);
            bitmapCanvas.drawCircle(w-size*2,h-w/8, size/3, paint);




        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
