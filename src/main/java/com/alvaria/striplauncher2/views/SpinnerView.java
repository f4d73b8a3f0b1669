/*
 * Draws a fixed decorative dial of concentric rings, arcs and small dots in one color at several
 * alpha levels plus translucent white, sized from the view's width and height. The whole figure is
 * painted once into an off-screen bitmap on the first draw, and every draw copies that bitmap to
 * the canvas. The constructor takes the color as six hex digits, which are prefixed with '#' or
 * '#' plus an alpha byte before parsing.
 */
package com.alvaria.striplauncher2.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class SpinnerView  extends RelativeLayout {

    /**
     * One rectangle reused as the bounding box of each arc in turn, so each set must come before
     * the arcs it serves.
     */
    private RectF arcRect;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer = null;
    private Canvas bufferCanvas = null;
    /**
     * Replaced by the constructor argument; must be six hex digits for the prefixes below to form
     * valid colors.
     */
    private String colorHex = "7DD2D9";
    private Paint ringPaint;
    private int viewHeight;
    private int viewWidth;

    public SpinnerView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.arcRect = new RectF();
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        // Example used below: a 600 x 800 view gives margin 600 / 30 = 20 and insetSz 600 / 40 =
        // 15.
        int margin = this.viewWidth / 30;
        int insetSz = this.viewWidth / 40;
        if (insetSz < 0) {
            insetSz = 2;
        }
        // Center of the view; every ring and arc is centered here.
        int semic = this.viewWidth / 2;
        int midY = this.viewHeight / 2;
        int radC;
        // Outer radius from the shorter side so the figure fits: 600 x 800 gives 300 - 20 = 280.
        if (this.viewWidth < this.viewHeight) {
            radC = (this.viewWidth / 2) - margin;
        } else {
            radC = (this.viewHeight / 2) - margin;
        }
        // The rings are drawn once into an off-screen bitmap and reused on later draws.
        if (this.buffer == null) {
            // Software rendering is what the BlurMaskFilter below needs.
            // createBitmap throws if the view's width or height is still 0 at the first draw. The
            // bitmap is sized once, so later size changes keep the first drawing.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            this.buffer = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
            this.bufferCanvas = new Canvas(this.buffer);
            this.bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.ringPaint.setColor(Color.parseColor("#" + this.colorHex));
            this.ringPaint.setStyle(Paint.Style.STROKE);
            this.ringPaint.setStrokeWidth((float) (insetSz / 2));
            this.ringPaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
            // Innermost ring, blurred: radius 280 / 6 - 20 - 10 = 16, stroke 15 / 2 = 7.
            this.bufferCanvas.drawCircle((float) semic, (float) midY, (float) (((radC / 6) - margin) - (margin / 2)), this.ringPaint);
            // The blur is dropped so the rings after this one are drawn sharp.
            this.ringPaint.setMaskFilter(null);
            this.ringPaint.setStrokeWidth((float) (insetSz / 3));
            this.bufferCanvas.drawCircle((float) semic, (float) midY, (float) ((radC / 6) - margin), this.ringPaint);
            this.ringPaint.setColor(Color.parseColor("#99" + this.colorHex));
            this.ringPaint.setStrokeWidth((float) (insetSz / 5));
            // Radius 280 / 5 - 20 = 36, in the lighter "#99" shade.
            this.bufferCanvas.drawCircle((float) semic, (float) midY, (float) ((radC / 5) - margin), this.ringPaint);
            this.ringPaint.setStrokeWidth((float) (insetSz / 2));
            // Outermost ring, half a margin beyond radC: 290.
            this.bufferCanvas.drawCircle((float) semic, (float) midY, (float) ((margin / 2) + radC), this.ringPaint);
            this.ringPaint.setColor(Color.parseColor("#" + this.colorHex));
            // Square of half-side 280 / 2 - 20 = 120; a 360-degree arc in it is a full circle.
            this.arcRect.set((float) (semic - ((radC / 2) - margin)), (float) (midY - ((radC / 2) - margin)), (float) (semic + ((radC / 2) - margin)), (float) (midY + ((radC / 2) - margin)));
            this.ringPaint.setStrokeWidth((float) (insetSz / 4));
            this.ringPaint.setColor(Color.parseColor("#" + this.colorHex));
            this.bufferCanvas.drawArc(this.arcRect, 0.0f, 360.0f, false, this.ringPaint);
            this.ringPaint.setMaskFilter(null);
            this.ringPaint.setColor(Color.parseColor("#99" + this.colorHex));
            this.ringPaint.setStyle(Paint.Style.STROKE);
            this.ringPaint.setStrokeWidth((float) (insetSz / 3));
            // Half-side 140 - 20 / 10 = 138, just outside the previous circle.
            this.arcRect.set((float) (semic - ((radC / 2) - (margin / 10))), (float) (midY - ((radC / 2) - (margin / 10))), (float) (semic + ((radC / 2) - (margin / 10))), (float) (midY + ((radC / 2) - (margin / 10))));
            this.bufferCanvas.drawArc(this.arcRect, 0.0f, 360.0f, false, this.ringPaint);
            // Radius 280 - 60 - 10 = 210 for the four arcs below.
            this.arcRect.set((float) (semic - ((radC - (margin * 3)) - (margin / 2))), (float) (midY - ((radC - (margin * 3)) - (margin / 2))), (float) (semic + ((radC - (margin * 3)) - (margin / 2))), (float) (midY + ((radC - (margin * 3)) - (margin / 2))));
            this.ringPaint.setColor(Color.parseColor("#66" + this.colorHex));
            this.bufferCanvas.drawArc(this.arcRect, 110.0f, 20.0f, false, this.ringPaint);
            this.bufferCanvas.drawArc(this.arcRect, 270.0f, 140.0f, false, this.ringPaint);
            this.ringPaint.setColor(Color.parseColor("#BF" + this.colorHex));
            this.ringPaint.setStrokeWidth((float) insetSz);
            // The four arcs on this radius cover 50 to 110, 110 to 130, 130 to 270 and 270 to 410
            // degrees, together a full circle in mixed shades and widths.
            this.bufferCanvas.drawArc(this.arcRect, 130.0f, 140.0f, false, this.ringPaint);
            this.ringPaint.setColor(Color.parseColor("#80" + this.colorHex));
            // The doubled stroke is 30 with insetSz 15.
            this.ringPaint.setStrokeWidth((float) (insetSz * 2));
            this.bufferCanvas.drawArc(this.arcRect, 50.0f, 60.0f, false, this.ringPaint);
            this.ringPaint.setStrokeWidth((float) (insetSz / 3));
            this.ringPaint.setColor(Color.parseColor("#BFFFFFFF"));
            // Radius 280 - 20 - 10 = 250; the dots below also sit on this circle.
            this.arcRect.set((float) (semic - (((radC - margin) - (margin / 2)) + 0)), (float) (midY - (((radC - margin) - (margin / 2)) + 0)), (float) (semic + (((radC - margin) - (margin / 2)) + 0)), (float) (midY + (((radC - margin) - (margin / 2)) + 0)));
            // Sweeping 310 degrees from 60 leaves a gap from 10 to 60 degrees.
            this.bufferCanvas.drawArc(this.arcRect, 60.0f, 310.0f, false, this.ringPaint);
            this.ringPaint.setColor(Color.parseColor("#" + this.colorHex));
            this.ringPaint.setStrokeWidth((float) ((insetSz * 2) + (insetSz / 2)));
            // Thick stroke of 15 * 2 + 7 = 37 from 180 to 360 degrees, the upper half since
            // Android angles run clockwise with y pointing down.
            this.bufferCanvas.drawArc(this.arcRect, 180.0f, 180.0f, false, this.ringPaint);
            this.ringPaint.setStrokeWidth((float) (insetSz + (insetSz / 2)));
            this.bufferCanvas.drawArc(this.arcRect, 60.0f, 90.0f, false, this.ringPaint);
            this.ringPaint.setColor(Color.parseColor("#BFFFFFFF"));
            this.ringPaint.setStrokeWidth((float) (insetSz / 3));
            // The center is the point on the 250 radius at the given angle in radians, via cos and
            // sin; the outline radius is 5 + 20 = 25.
            this.bufferCanvas.drawCircle((float) (((double) semic) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.cos(0.2792526803190927d))), (float) (((double) midY) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.sin(0.2792526803190927d))), (float) ((margin / 4) + margin), this.ringPaint);
            this.ringPaint.setStrokeWidth((float) (insetSz / 5));
            // Same center, a second outline of radius 40 / 3 = 13.
            this.bufferCanvas.drawCircle((float) (((double) semic) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.cos(0.2792526803190927d))), (float) (((double) midY) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.sin(0.2792526803190927d))), (float) ((margin * 2) / 3), this.ringPaint);
            // The last two dots are filled rather than outlined.
            this.ringPaint.setStyle(Paint.Style.FILL);
            this.bufferCanvas.drawCircle((float) (((double) semic) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.cos(0.5759586531581288d))), (float) (((double) midY) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.sin(0.5759586531581288d))), (float) ((margin * 2) / 3), this.ringPaint);
            this.bufferCanvas.drawCircle((float) (((double) semic) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.cos(0.8377580409572781d))), (float) (((double) midY) + (((double) (((radC - margin) - (margin / 2)) + 0)) * Math.sin(0.8377580409572781d))), (float) ((margin * 2) / 3), this.ringPaint);
        }
        // Each draw copies the cached figure at the view's top-left corner.
        canvas.drawBitmap(this.buffer, 0.0f, 0.0f, this.bitmapPaint);
    }
}
