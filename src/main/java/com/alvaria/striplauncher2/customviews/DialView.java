/*
 * Paints a dial into an ARGB_4444 bitmap on the first draw at a non-zero size, then draws that
 * bitmap on each call after. The dial is made of concentric partial and full rings, a small
 * central triangle and a wide dashed circle. Every radius comes from faceRadius, the smaller
 * half-dimension minus the unit radius = viewWidth/30, and rings step inward in multiples of that
 * unit. One Paint, RectF and Path are shared by all steps, so each ring sets its own color, width
 * and bounds, and the dash effect has to be cleared before later strokes. Once built, the bitmap
 * is not rebuilt by this class.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.striplauncher2.Launcher;

public final class DialView extends RelativeLayout
{
    /**
     * Refreshed from getWidth/getHeight on each draw; only the first non-zero pair sizes the
     * bitmap.
     */
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private RectF rect;


    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Path path;

    /**
     * The constructor always overwrites this initializer with its argument.
     */
    private String themeColor = Launcher.themeColor;

    public DialView(Context context, String themeColor)
    {
        super(context);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmap = null;
        this.bitmapCanvas = null;
        this.themeColor = themeColor;


        this.rect = new RectF();
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        // Example 600x600: radius 20, centre (300,300), faceRadius = 300-20 = 280. A 600x400 view
        // takes the height branch instead: 200-20 = 180.
        int radius = viewWidth / 30;
        int circleXPos = viewWidth / 2;
        int circleYPos = viewHeight / 2;
        int faceRadius = 0;
        if (viewWidth < viewHeight) {
            faceRadius = viewWidth / 2 - radius;//radius of our face
        } else {
            faceRadius = viewHeight / 2 - radius;//radius of our face
        }
        // createBitmap rejects zero dimensions, so draws that happen before layout return here.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // This runs on every draw, not only when the bitmap is built, and only on
        // ICE_CREAM_SANDWICH_MR1 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        final double sAngleOffset = Math.PI;

        // the dial is rendered once into a cached bitmap
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            int bezelRadius = faceRadius + (radius / 2);

            paint.setColor(Color.parseColor("#D3D3D3"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 5);

            rect.set(circleXPos - bezelRadius, circleYPos - bezelRadius, circleXPos + bezelRadius, circleYPos + bezelRadius);

            final double innerBezleOxLocation = circleXPos + faceRadius * Math.sin(sAngleOffset);
            final double innerBezleOyLocation = circleYPos + faceRadius * Math.cos(sAngleOffset);

            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            paint.setStrokeWidth(radius / 5);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#FFFFFF"));
            final double resOxLocation = circleXPos + faceRadius * Math.sin((29 * Math.PI) / 36);
            final double resOyLocation = circleYPos + faceRadius * Math.cos((29 * Math.PI) / 36);
            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            paint.setStrokeWidth(radius / 5);
            paint.setStyle(Paint.Style.STROKE);

            paint.setColor(Color.parseColor("#FFFFFF"));

            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStrokeWidth(radius / 5);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            paint.setColor(Color.parseColor("#" + themeColor));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 2 + radius);
            // The rings below sit at faceRadius minus multiples of radius; in the 600 px example
            // they land at 100 (this one), 90, 70, 80, 88 and 40.
            int mainCircleRadius = faceRadius - radius * 9;

            //main dial rings innest ring
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStrokeWidth(radius / 5);
            rect.set(circleXPos - mainCircleRadius, circleYPos - mainCircleRadius, circleXPos + mainCircleRadius, circleYPos + mainCircleRadius);
            // drawArc angles are degrees clockwise from 3 o'clock. These two 100° arcs, starting
            // at -35° and 145°, are point-mirrors through the centre, one over the right side and
            // one over the left.
            bitmapCanvas.drawArc(rect, (float) -35, (float) 100, false, paint);
            bitmapCanvas.drawArc(rect, (float) 145, (float) 100, false, paint);

            //main dial rings middle ring
            int mainCircleRadius1 = faceRadius - radius * 9 - radius / 2;
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStrokeWidth(radius / 5);
            rect.set(circleXPos - mainCircleRadius1, circleYPos - mainCircleRadius1, circleXPos + mainCircleRadius1, circleYPos + mainCircleRadius1);
            // Radius faceRadius-9.5*radius (90 in the example). The two 135° arcs, from 35° and
            // 215°, cover the bottom and the top and leave gaps near 3 and 9 o'clock.
            bitmapCanvas.drawArc(rect, (float) 35, (float) 135, false, paint);
            bitmapCanvas.drawArc(rect, (float) 215, (float) 135, false, paint);

            //main dial rings outer ring
            int mainCircleRadius2 = faceRadius - radius * 10 - radius / 2;
            // Radius faceRadius-10.5*radius (70 in the example), the smallest of these three
            // rings. It is drawn as a thin full circle, then again with a wider dashed stroke.
            paint.setColor(Color.parseColor("#" + themeColor));
            paint.setStrokeWidth(radius / 5);
            rect.set(circleXPos - mainCircleRadius2, circleYPos - mainCircleRadius2, circleXPos + mainCircleRadius2, circleYPos + mainCircleRadius2);
            bitmapCanvas.drawArc(rect, (float) 0, (float) 360, false, paint);
            paint.setStrokeWidth(radius / 2);
            // The dash intervals {2,2} with phase 2 give 2 px on and 2 px off around the circle;
            // at width radius/2 (10 in the example) this reads as a band of fine ticks.
            paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 2));
            bitmapCanvas.drawArc(rect, (float) 0, (float) 360, false, paint);

            // The Paint is shared, so the dash effect has to be cleared here; otherwise every
            // later stroke, including the grey arcs and the triangle, would also be dashed.
            paint.setPathEffect(null);

            // Light grey arcs at radius 80 in the example, each 75°, from -25° and from 155°,
            // mirrored through the centre.
            int lightCircleRadius = faceRadius - radius * 10;
            paint.setColor(Color.parseColor("#D3d3d3"));
            paint.setStrokeWidth(radius / 2);
            rect.set(circleXPos - lightCircleRadius, circleYPos - lightCircleRadius, circleXPos + lightCircleRadius, circleYPos + lightCircleRadius);
            bitmapCanvas.drawArc(rect, (float) -25, (float) 75, false, paint);
            bitmapCanvas.drawArc(rect, (float) 155, (float) 75, false, paint);

            // Radius faceRadius-9.5*radius-radius/10, 88 in the example; integer division makes
            // radius/10 zero for any view under 300 px wide. The arcs run 25° from 0° and from
            // 180°.
            int lightCircleRadius1 = faceRadius - radius * 9 - radius / 2 - (radius / 10);
            paint.setColor(Color.parseColor("#D3d3d3"));
            paint.setStrokeWidth(radius / 2);
            rect.set(circleXPos - lightCircleRadius1, circleYPos - lightCircleRadius1, circleXPos + lightCircleRadius1, circleYPos + lightCircleRadius1);
            bitmapCanvas.drawArc(rect, (float) 0, (float) 25, false, paint);
            bitmapCanvas.drawArc(rect, (float) 180, (float) 25, false, paint);

            int innerCircleRadius = faceRadius - radius * 12;
            // Thin white full circle at faceRadius-12*radius, 40 in the example, with style, width
            // and color all set afresh after the wider grey arcs.
            paint.setMaskFilter(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 5);
            paint.setColor(Color.parseColor("#FFFFFF"));
            rect.set(circleXPos - innerCircleRadius, circleYPos - innerCircleRadius, circleXPos + innerCircleRadius, circleYPos + innerCircleRadius);
            bitmapCanvas.drawArc(rect, (float) 0, (float) 360, false, paint);

            // triangle in the centre
            final double oxLocation = circleXPos + radius * Math.sin(0);
            final double oyLocation = circleYPos + radius * Math.cos(0);
            // The vertices use sin for x and cos for y, so angle 0 lands straight below the centre
            // because screen y grows downward. With radius 20 they are (300,320), (317,290) and
            // (283,290), a downward-pointing triangle. The final lineTo returns to the first point
            // in place of close().
            path.reset();
            path.moveTo((float) oxLocation, (float) oyLocation);
            final double oxLocation1 = circleXPos + radius * Math.sin((2 * Math.PI) / 3);
            final double oyLocation1 = circleYPos + radius * Math.cos((2 * Math.PI) / 3);
            path.lineTo((float) oxLocation1, (float) oyLocation1);
            final double oxLocation2 = circleXPos + radius * Math.sin((4 * Math.PI) / 3);
            final double oyLocation2 = circleYPos + radius * Math.cos((4 * Math.PI) / 3);
            path.lineTo((float) oxLocation2, (float) oyLocation2);
            final double oxLocation3 = circleXPos + radius * Math.sin(0);
            final double oyLocation3 = circleYPos + radius * Math.cos(0);
            path.lineTo((float) oxLocation3, (float) oyLocation3);

            // Stroked with the white, radius/5-wide settings left over from the inner circle.
            bitmapCanvas.drawPath(path, paint);

            //draw dotted border circle
            paint.setStyle(Paint.Style.STROKE);
            // Dash {radius/4, 5} with phase 1: in the example that gives 5 px dashes and 5 px
            // gaps, stroked 20 px wide and still white. radius/4 is integer division, so views
            // under 120 px wide get zero-length dashes.
            paint.setPathEffect(new DashPathEffect(new float[]{radius / 4, 5}, 1));
            paint.setStrokeWidth(radius);
            // Circle radius faceRadius-5.5*radius, 170 in the example.
            bitmapCanvas.drawCircle(circleXPos, circleYPos, faceRadius - radius * 5 - radius / 2, paint);
        }
        // Every draw, whether or not the bitmap was just built, copies the cached bitmap at the
        // origin.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
