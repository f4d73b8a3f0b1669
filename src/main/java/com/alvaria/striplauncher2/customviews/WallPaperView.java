/*
 * Paints a theme-colored decorative background by rendering one of several patterns into an
 * offscreen bitmap and then copying that bitmap onto the view's canvas. onDraw works out the
 * shared sizes (width, unit, margin), builds the bitmap and bitmapCanvas when bitmap is null, and
 * then either draws the chosen pattern inline (styles 1, 4 and 7) or calls a helper. Every helper
 * draws into the shared bitmapCanvas and reads unit, width or margin, so a helper only works when
 * onDraw calls it after those fields and the canvas are set. Later draws reuse the cached image
 * until onSizeChanged or setStyle sets bitmap back to null. Every theme color is built from the
 * static Launcher.themeColor with a two-digit alpha prefix.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.shapes.PolygonPath;

import java.util.Random;

/**
 * As a ViewGroup subclass this view starts with willNotDraw set, so the framework calls onDraw
 * only after that flag is cleared or the view is given a background.
 */
public class WallPaperView extends RelativeLayout {

    /**
     * Set on each onDraw to half the smaller side minus one and a half units. In the shown code it
     * is read only by drawDashedLines, which divides it to size the shapes it passes to drawShape.
     */
    private int margin = 0;
    /**
     * Only style gets the initializer 1, so unit and width stay 0 until the first onDraw. unit is
     * width / 35 and is the spacing most patterns are scaled by. style picks the branch in onDraw.
     */
    private int unit,width,style = 1;
    /**
     * Used only to copy the cached bitmap onto the view canvas. Several style branches declare a
     * local named paint that hides this field inside their block.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the rendered pattern. A null value is the signal for onDraw to render it again, so any
     * change that affects the pattern must reset it to null.
     */
    private Bitmap bitmap = null;
    /**
     * Every helper method draws through this canvas. It wraps whichever bitmap was created most
     * recently, so it is only valid after onDraw has set it.
     */
    private Canvas bitmapCanvas = null;

    /**
     * Used when the view is built in code. The style given here picks the pattern on the first
     * draw.
     */
    public WallPaperView(Context context, int style) {

        super(context);
        this.style = style;
    }

    /**
     * The inflation constructors leave style at its default of 1, so a view declared in layout XML
     * shows the style 1 boundary pattern until setStyle is called.
     */
    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallPaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Drops the cached bitmap, so the next onDraw renders the new pattern.
     */
    public final void setStyle(int style){
        this.style = style;
        // Without clearing the bitmap, invalidate would only copy the old image again. Style
        // numbers that match no branch in onDraw leave only the cleared base.
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap's size is fixed when it is created, so a size change must drop it. recycle
        // frees its pixel memory right away, and setting it to null makes the next onDraw build a
        // new one at the new size.
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stored in the field rather than a local because drawGrid and drawThinGrid take only
        // height and read width from this field.
        width = this.getWidth();
        int height = this.getHeight();
        // For example, a 1080 x 1920 view gives unit = 1080 / 35 = 30 after integer division. Only
        // the width counts, so the spacing stays the same when the view gets taller.
        unit = width /35;

        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so
        // nothing is built until the view has been laid out.
        if (width == 0 || height == 0) {
            return;
        }

        // Uses the smaller side. For 1080 x 1920 with unit 30 that is 540 - 30 - 15 = 495, which
        // drawDashedLines later divides into shape sizes.
        if(height < width)
            margin = height / 2 - unit - unit/2;
        else
            margin = width / 2 - unit - unit/2;

        // Puts the view on a software layer on API 14 and later. The call runs on every onDraw,
        // including draws that only copy the cached bitmap.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The pattern is rendered into bitmap only while it is null, which happens on the first
        // draw and after onSizeChanged or setStyle drops it. Later draws just blit the cached
        // image, so a new Launcher.themeColor shows only after the bitmap has been dropped.
        if(bitmap == null) {
            // RGB_565 stores no alpha channel, so the translucent theme colors drawn below are
            // blended into the pixels, and the finished bitmap covers the view completely when it
            // is copied.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmapCanvas = new Canvas(bitmap);
            // Clearing sets every pixel to zero, which reads as black in RGB_565. Every pattern is
            // drawn over this dark base.
            bitmapCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

            // Style 1 draws four closed border shapes along the edges. Each is drawn first with a
            // blurred stroke and then with a faint fill, and it ends with stripes that finish in
            // dots.
            if(style == 1) {
                // Sets up the stroke settings that glowPaint1 copies. In this branch it is never
                // drawn with itself.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAntiAlias(true);
                paint.setDither(true);
                // With no prefix the color is fully opaque, assuming themeColor holds six hex
                // digits. Color.parseColor throws IllegalArgumentException for a string it cannot
                // read, and that exception would leave the draw unfinished.
                paint.setColor(Color.parseColor("#"+Launcher.themeColor));

                paint.setStrokeWidth(4);
                paint.setStyle(Paint.Style.STROKE);

                // glowPaint1.set copies stroke width, style and flags from paint. The overrides
                // then give a 0x80 (about 50%) alpha color, a 3 px width and a 10 px NORMAL blur,
                // which spreads the stroke into a soft halo.
                Paint glowPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                glowPaint1.set(paint);
                glowPaint1.setColor(Color.parseColor("#80"+Launcher.themeColor));
                glowPaint1.setStrokeWidth(3);
                glowPaint1.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));

                // Traces the top edge as a stepped outline that returns to (0, 0). For 1080 x 1920
                // with unit 30 it starts at (0, 0), drops to (0, 240), runs to (108, 240) and
                // rises to (108, 210).
                Path outLinePathEffect = new Path();
                //Top and left Boundary-1
                outLinePathEffect.moveTo(0,0);
                outLinePathEffect.lineTo(0,height/8);
                outLinePathEffect.lineTo(width/10,height/8);
                outLinePathEffect.lineTo(width/10,height/8 - unit);
                // height/8 - height/8/2 is half of height/8. With height 1920 that is 240 - 120 =
                // 120, so this step sits halfway up the first band.
                outLinePathEffect.lineTo(width/5,height/8 - height/8/2);
                outLinePathEffect.lineTo(width/5,height/8 - height/8/2 - unit);
                outLinePathEffect.lineTo(width/5 + unit,unit*2);
                outLinePathEffect.lineTo(width - width/2,unit*2);
                outLinePathEffect.lineTo(width - width/2 + unit,unit);
                outLinePathEffect.lineTo(width - width/4,unit);
                outLinePathEffect.lineTo(width - width/4 + (unit*2),unit*3);
                outLinePathEffect.lineTo(width - width/4 + (unit*2),height/8 - unit);
                outLinePathEffect.lineTo(width - unit,height/8 - unit);
                outLinePathEffect.lineTo(width - unit,height/4);
                outLinePathEffect.lineTo(width,height/4);
                outLinePathEffect.lineTo(width,unit*2);
                outLinePathEffect.lineTo(width - unit,0);
                outLinePathEffect.lineTo(0,0);

                // The blurred outline is drawn before the fill, so the 10% fill lies over the
                // inner half of the halo and the outline stays soft.
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);


                // 0x1A alpha is about 10%, so each shape shows only a faint tint. The same paint
                // is used again later as a stroke and a fill for the stripes and dots.
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(Color.parseColor("#1A"+Launcher.themeColor));
                fillPaint.setStyle(Paint.Style.FILL);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //Right and Bottom Boundary-2
                outLinePathEffect = new Path();
                // The right-edge shape starts just above height / 4, close to where the first
                // shape ends at the right edge, so the two edge shapes nearly meet.
                outLinePathEffect.moveTo(width,height/4 - unit);
                outLinePathEffect.lineTo(width - width/4,height/2 - height/8);
                outLinePathEffect.lineTo(width - width/4,height/2);
                outLinePathEffect.lineTo(width - unit*3,height/2 + height/8);
                outLinePathEffect.lineTo(width - unit*3,height - height/10);
                outLinePathEffect.lineTo(width,height - unit);
                outLinePathEffect.lineTo(width,height/2 + height/8 - unit*3);
                outLinePathEffect.lineTo(width - width/4 + unit*3,height/2 - unit*3);
                outLinePathEffect.lineTo(width - unit,height/2 - height/8);
                outLinePathEffect.lineTo(width,height/2 - height/8);
                outLinePathEffect.lineTo(width,height/4 - unit);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //bottom and left Boundary-3
                outLinePathEffect = new Path();
                // The bottom shape steps up from the bottom-left corner in unit-sized steps (3, 5,
                // 9 and 7 units) and closes along the bottom edge.
                outLinePathEffect.moveTo(0,height);
                outLinePathEffect.lineTo(0,height - unit*3);
                outLinePathEffect.lineTo(width/4,height - unit*3);
                outLinePathEffect.lineTo(width/4+unit,height - unit*5);
                outLinePathEffect.lineTo(width/2+unit,height - unit*5);
                outLinePathEffect.lineTo(width/2+(unit*4),height - unit*9);
                outLinePathEffect.lineTo(width - unit*3,height - unit*9);
                outLinePathEffect.lineTo(width,height - unit*7);
                outLinePathEffect.lineTo(width,height);
                outLinePathEffect.lineTo(0,height);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //Left Boundary-4
                outLinePathEffect = new Path();
                // Runs down the left edge from height / 5 and returns up to height / 5 as a
                // zig-zag, keeping within about four units of the edge.
                outLinePathEffect.moveTo(0,height/5);
                outLinePathEffect.lineTo(unit*2,height/5 + (unit*2));
                outLinePathEffect.lineTo(unit*2,height/4 + unit*3);
                outLinePathEffect.lineTo(unit*4,height/4 + unit*5);
                outLinePathEffect.lineTo(unit*4,height/2 - unit);
                outLinePathEffect.lineTo(unit*2,height/2 + unit);
                outLinePathEffect.lineTo(unit*2,(height*2)/3);
                outLinePathEffect.lineTo(unit/3,(height*2)/3 + unit);
                outLinePathEffect.lineTo(unit/3,(height*4)/5);
                outLinePathEffect.lineTo(unit*3/2,(height*4)/5 + unit);
                outLinePathEffect.lineTo(unit*3/2,height - unit*5);
                outLinePathEffect.lineTo(unit/3,height - (unit*4));
                outLinePathEffect.lineTo(unit/3,height);
                outLinePathEffect.lineTo(0,height);
                outLinePathEffect.lineTo(0,height/2);
                outLinePathEffect.lineTo(unit*2,height/2 - (unit*2));
                outLinePathEffect.lineTo(unit*2,height/4 + unit*6);
                outLinePathEffect.lineTo(0,height/4 + (unit*4));
                outLinePathEffect.lineTo(0,height/5);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                // Switching to STROKE makes the open stripe paths below draw as lines. Filled,
                // open contours would be closed and painted as areas.
                fillPaint.setStyle(Paint.Style.STROKE);
                //Four stripes
                outLinePathEffect = new Path();
                outLinePathEffect.moveTo(0, height/4);
                outLinePathEffect.lineTo(width/4, height/4);
                outLinePathEffect.lineTo(width/4 + (unit*2), height/4 - (unit*2));
                outLinePathEffect.lineTo((width*3)/4, height/4 - (unit*2));

                outLinePathEffect.moveTo(width, (height/2 + unit*3));
                outLinePathEffect.lineTo((width*3)/4, (height/2 + unit*3));
                outLinePathEffect.lineTo((width*3)/4 - (unit*2), (height/2 + unit*5));
                outLinePathEffect.lineTo(width/4, (height/2 + unit*5));

                outLinePathEffect.moveTo(0, (height/2 - unit*6));
                outLinePathEffect.lineTo((width/3 - (unit*2)), (height/2 - unit*6));

                outLinePathEffect.moveTo(width, (height/2 - unit*6));
                outLinePathEffect.lineTo(((width * 2) / 3 + (unit * 2)), (height / 2 - unit * 6));

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                // Each of the four 20 px dots sits on the end of one stripe, the end that does not
                // touch the view edge. For example, the first stripe ends at (width*3/4, height/4
                // - unit*2), which is the first circle's centre.
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                bitmapCanvas.drawCircle((width * 3) / 4, height / 4 - (unit * 2), 20, fillPaint);
                bitmapCanvas.drawCircle((width)/4, (height/2 + unit*5), 20, fillPaint);
                bitmapCanvas.drawCircle(width/3 - (unit * 2), (height/2 - unit*6), 20, fillPaint);
                bitmapCanvas.drawCircle(((width * 2) / 3 + (unit * 2)), (height/2 - unit*6), 20, fillPaint);

            }else if(style == 2){
                // drawGrid and drawThinGrid take only the height. They read width and unit from
                // the fields set earlier in this method.
                drawGrid(height);
            }else if(style == 3){
                drawThinGrid(height);
            }else if(style == 4){

                // Style 4 draws circuit-like traces with rounded corners, each with a wide bright
                // blur under a faint line, plus short stripes and a dot on every open end.
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setAntiAlias(true);
                fillPaint.setDither(true);
                fillPaint.setColor(Color.parseColor("#26"+Launcher.themeColor));
                fillPaint.setStyle(Paint.Style.FILL);

                fillPaint.setStrokeWidth(4);
                // This second setStyle replaces the FILL set just above, so fillPaint strokes 4 px
                // lines at 0x26 alpha (about 15%).
                fillPaint.setStyle(Paint.Style.STROKE);

                Paint glowPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                glowPaint1.set(fillPaint);
                // 0xCC alpha (about 80%) with a 10 px width and a 50 px blur makes the halo much
                // brighter than the line drawn over it.
                glowPaint1.setColor(Color.parseColor("#CC"+Launcher.themeColor));
                glowPaint1.setStrokeWidth(10);
                glowPaint1.setMaskFilter(new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.NORMAL));

                Path outLinePathEffect = new Path();
                //Top and left Boundary-1
                outLinePathEffect.moveTo(width/6,0);
                outLinePathEffect.lineTo(width/6,height/13);
                outLinePathEffect.lineTo(width/6 + unit*3,height/13);
                outLinePathEffect.lineTo(width/6 + unit*3,height/6);
                outLinePathEffect.lineTo(width/6 + unit*5,height/6);
                outLinePathEffect.lineTo(width/6 + unit*5,height/4 + (unit*2));
                outLinePathEffect.lineTo(width/6 + (unit*2),height/4 + (unit*2));
                outLinePathEffect.lineTo(width/6 + (unit*2),height/4 + unit*7);
                outLinePathEffect.lineTo(width/6 - unit,height/4 + unit*7);
                outLinePathEffect.lineTo(width/6 - unit,height/2 - (unit*4));
                outLinePathEffect.lineTo(width/6 + unit,height/2 - (unit*4));
                outLinePathEffect.lineTo(width/6 + unit,(height*2)/3 - (unit*4));

                fillPaint.setDither(true);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeJoin(Paint.Join.ROUND);
                fillPaint.setStrokeCap(Paint.Cap.ROUND);
                // CornerPathEffect(30) rounds each corner of the trace with a 30 px radius. It is
                // set before the first draw, and the same settings are applied again before each
                // later trace.
                fillPaint.setPathEffect(new CornerPathEffect(30));
                fillPaint.setAntiAlias(true);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //Top centre trace
                outLinePathEffect = new Path();
                // For 1080 x 1920 with unit 30, this trace starts at (540, 0), turns at (540, 174)
                // and ends at (540, 990).
                outLinePathEffect.moveTo(width/2,0);
                outLinePathEffect.lineTo(width/2,height/11);
                outLinePathEffect.lineTo(width/2 + unit*5,height/11);
                outLinePathEffect.lineTo(width/2 + unit*5,height/4);
                outLinePathEffect.lineTo(width/2 + (unit*2),height/4);
                outLinePathEffect.lineTo(width/2 + (unit*2),height/4 + unit*7);
                outLinePathEffect.lineTo(width/2,height/4 + unit*7);
                outLinePathEffect.lineTo(width/2,height/2 - (unit*4));
                outLinePathEffect.lineTo(width/2,height/2 + unit);

                fillPaint.setDither(true);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeJoin(Paint.Join.ROUND);
                fillPaint.setStrokeCap(Paint.Cap.ROUND);
                fillPaint.setPathEffect(new CornerPathEffect(30));
                fillPaint.setAntiAlias(true);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //Top right trace
                outLinePathEffect = new Path();
                // Runs down near the right edge in unit-sized steps and ends at (width - unit*3,
                // height*2/3).
                outLinePathEffect.moveTo(width - unit*3,0);
                outLinePathEffect.lineTo(width - unit*3,height/11);
                outLinePathEffect.lineTo(width - unit,height/11);
                outLinePathEffect.lineTo(width - unit,height/4 - (unit*4));
                outLinePathEffect.lineTo(width - (unit*4),height/4 - (unit*4));
                outLinePathEffect.lineTo(width - (unit*4),height/4);
                outLinePathEffect.lineTo(width - unit*7,height/4);
                outLinePathEffect.lineTo(width - unit*7,height/4 + unit*6);
                outLinePathEffect.lineTo(width - unit*5,height/4 + unit*6);
                outLinePathEffect.lineTo(width - unit*5,height/4 + unit*10);
                outLinePathEffect.lineTo(width - unit*3,height/4 + unit*10);
                outLinePathEffect.lineTo(width - unit*3,(height*2)/3);

                fillPaint.setDither(true);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeJoin(Paint.Join.ROUND);
                fillPaint.setStrokeCap(Paint.Cap.ROUND);
                fillPaint.setPathEffect(new CornerPathEffect(30));
                fillPaint.setAntiAlias(true);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //Bottom right trace
                outLinePathEffect = new Path();
                // Starts on the bottom edge at five sixths of the width and climbs to (width*5/6,
                // height/2).
                outLinePathEffect.moveTo(width*5/6,height);
                outLinePathEffect.lineTo(width*5/6,height - unit*3);
                outLinePathEffect.lineTo(width*5/6 - (unit*4),height - unit*3);
                outLinePathEffect.lineTo(width*5/6 - (unit*4),(height*4)/5);
                outLinePathEffect.lineTo(width*5/6 - (unit*2),(height*4)/5);
                // (height*4)/6 equals the next point's (height*2)/3. With height 1920 both are
                // 1280, so this segment is horizontal.
                outLinePathEffect.lineTo(width*5/6 - (unit*2),(height*4)/6);
                outLinePathEffect.lineTo(width*5/6,(height*2)/3);
                outLinePathEffect.lineTo(width*5/6,height/2);

                fillPaint.setDither(true);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeJoin(Paint.Join.ROUND);
                fillPaint.setStrokeCap(Paint.Cap.ROUND);
                fillPaint.setPathEffect(new CornerPathEffect(30));
                fillPaint.setAntiAlias(true);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                //Bottom centre trace
                outLinePathEffect = new Path();
                // Mirrors the top-right trace's steps, but runs from the bottom edge upward and
                // ends at (width/2 - unit*3, height/3).
                outLinePathEffect.moveTo(width/2-unit*3,height);
                outLinePathEffect.lineTo(width/2-unit*3,height*10/11);
                outLinePathEffect.lineTo(width/2 - unit,height*10/11);
                outLinePathEffect.lineTo(width/2 - unit,height*3/4 + (unit*4));
                outLinePathEffect.lineTo(width/2 - (unit*4),height*3/4 + (unit*4));
                outLinePathEffect.lineTo(width/2 - (unit*4),height*3/4);
                outLinePathEffect.lineTo(width/2 - unit*7,height*3/4);
                outLinePathEffect.lineTo(width/2 - unit*7,height*3/4 - unit*6);
                outLinePathEffect.lineTo(width/2 - unit*5,height*3/4 - unit*6);
                outLinePathEffect.lineTo(width/2 - unit*5,height*3/4 - unit*10);
                outLinePathEffect.lineTo(width/2 - unit*3,height*3/4 - unit*10);
                outLinePathEffect.lineTo(width/2 - unit*3,height/3);

                fillPaint.setDither(true);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeJoin(Paint.Join.ROUND);
                fillPaint.setStrokeCap(Paint.Cap.ROUND);
                fillPaint.setPathEffect(new CornerPathEffect(30));
                fillPaint.setAntiAlias(true);

                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);


                //Stripes
                outLinePathEffect = new Path();
                // Each stripe is a single segment that starts on or next to an edge and is drawn
                // with the same halo-then-line pair as the traces.
                outLinePathEffect.moveTo(0, height/5);
                outLinePathEffect.lineTo(width/5,height/5);
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                outLinePathEffect = new Path();
                outLinePathEffect.moveTo(width, height*7/8);
                outLinePathEffect.lineTo((width*4)/5,height*7/8);
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                outLinePathEffect = new Path();
                outLinePathEffect.moveTo(width/8, height);
                outLinePathEffect.lineTo(width/8,height/2 + unit);
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                outLinePathEffect = new Path();
                outLinePathEffect.moveTo(width, height/3 - (unit*2));
                outLinePathEffect.lineTo(width*7/8,height/3 - (unit*2));
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                outLinePathEffect = new Path();
                outLinePathEffect.moveTo(0, height * 7 / 8);
                outLinePathEffect.lineTo(width / 3, height * 7 / 8);
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                outLinePathEffect = new Path();
                outLinePathEffect.moveTo(width * 4 / 5, 0);
                outLinePathEffect.lineTo(width * 4 / 5, height / 8);
                bitmapCanvas.drawPath(outLinePathEffect, glowPaint1);
                bitmapCanvas.drawPath(outLinePathEffect, fillPaint);

                // Eleven 20 px dots, one at the open end of each of the five traces and six
                // stripes. For example, (width/5, height/5) is the end of the first stripe.
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                bitmapCanvas.drawCircle(width / 6 + unit, (height * 2) / 3 - (unit * 4), 20, fillPaint);
                bitmapCanvas.drawCircle(width / 2, height / 2 + unit, 20, fillPaint);
                bitmapCanvas.drawCircle(width - unit * 3, (height * 2) / 3, 20, fillPaint);
                bitmapCanvas.drawCircle(width * 5 / 6, height / 2, 20, fillPaint);
                bitmapCanvas.drawCircle(width / 2 - unit * 3, height / 3, 20, fillPaint);
                bitmapCanvas.drawCircle(width / 3, height * 7 / 8, 20, fillPaint);
                bitmapCanvas.drawCircle(width * 7 / 8, height / 3 - (unit * 2), 20, fillPaint);
                bitmapCanvas.drawCircle(width / 5, height / 5, 20, fillPaint);
                bitmapCanvas.drawCircle(width * 4 / 5, height * 7 / 8, 20, fillPaint);
                bitmapCanvas.drawCircle(width / 8, height / 2 + unit, 20, fillPaint);
                bitmapCanvas.drawCircle(width * 4 / 5, height / 8, 20, fillPaint);



            }else if(style == 5){
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(Color.BLACK);
                fillPaint.setStyle(Paint.Style.FILL);
                Path shapePath = new Path();
                shapePath.moveTo(0,0);
                shapePath.lineTo(width,0);
                shapePath.lineTo(width,height);
                shapePath.lineTo(0,height);
                shapePath.lineTo(0,0);
            }else if(style == 6){
                drawPixelPattern(width, height);
            }else if(style == 7){
                // Style 7 places twelve blurred dots near the border and draws thin filled wedges
                // from ten of them across the view. The dots at (unit*2, height/4) and (width -
                // unit*2, height/4) have no wedge.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(Color.parseColor("#4D"+Launcher.themeColor));
                paint.setStrokeWidth(2);
                paint.setStyle(Paint.Style.STROKE);

                Paint glowPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                glowPaint1.set(paint);
                glowPaint1.setColor(Color.parseColor("#59"+Launcher.themeColor));
                glowPaint1.setStrokeWidth(10);
                glowPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
                // The blur radius comes from integer division, so with unit 30 it is 15 px. The
                // same value is the radius of the dots.
                glowPaint1.setMaskFilter(new BlurMaskFilter(unit/2, BlurMaskFilter.Blur.NORMAL));

                // The dots sit two units in from the corners, at a third and two thirds of the
                // width on the top and bottom rows, and at a quarter of the height from the top
                // and bottom on the sides.
                bitmapCanvas.drawCircle((unit*2), (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width / 3), (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width - width / 3), (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width - unit * 2), (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((unit * 2), height / 4, unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width - unit * 2), height / 4, unit/2, glowPaint1);
                bitmapCanvas.drawCircle((unit*2), height - height / 4, unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width / 3), height - (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width - width / 3), height - (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width - unit * 2), height - height / 4, unit/2, glowPaint1);
                bitmapCanvas.drawCircle((unit * 2), height - (unit*2), unit/2, glowPaint1);
                bitmapCanvas.drawCircle((width - unit * 2), height - (unit*2), unit/2, glowPaint1);


                // The dots above have already been drawn at 0x59 (about 35%) alpha. The wedges use
                // the fainter 0x26 with the same blur.
                glowPaint1.setColor(Color.parseColor("#26"+Launcher.themeColor));
                Path shapePath = new Path();

                // Each wedge runs from a dot to a far edge two or four units wide. For example,
                // with unit 30 this one runs from (60, 60) to a base between x = 420 and x = 480
                // at y = 720. The path is reset and reused for each wedge.
                shapePath.reset();
                shapePath.moveTo(unit*2,unit*2);
                shapePath.lineTo(width / 2 - unit * 2,height / 2 - height / 8);
                shapePath.lineTo(width / 2 - unit * 4,height / 2 - height / 8);
                shapePath.lineTo(unit * 2,unit * 2);
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width / 3,unit*2);
                shapePath.lineTo(width,height / 2 + (unit*2));
                shapePath.lineTo(width,height / 2 + unit * 6);
                shapePath.lineTo(width / 3,unit*2);
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width - width / 3,unit*2);
                shapePath.lineTo(0,height / 2 + (unit*2));
                shapePath.lineTo(0,height / 2 + unit * 6);
                shapePath.lineTo(width - width / 3,unit*2);
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width - (unit*2),unit*2);
                shapePath.lineTo(width / 2 + unit * 2,height / 2 - height / 8);
                shapePath.lineTo(width / 2 + unit * 4,height / 2 - height / 8);
                shapePath.lineTo(width - (unit*2),unit*2);
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(unit*2,height - height / 4);
                shapePath.lineTo(width / 3,height / 2 + height / 10);
                shapePath.lineTo(width / 3 - unit * 2,height / 2 + height / 10 - unit * 4);
                shapePath.lineTo(unit*2,height - height / 4);
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width - unit * 2,height - height / 4);
                shapePath.lineTo(width - width / 3,height / 2 + height / 10);
                shapePath.lineTo(width - width / 3 + unit * 2,height / 2 + height / 10 - unit * 4);
                shapePath.lineTo(width - unit * 2,height - height / 4);
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width / 3,height - (unit*2));
                shapePath.lineTo(width,height / 7);
                shapePath.lineTo(width,height / 7 + (unit*4));
                shapePath.lineTo(width / 3,height - (unit*2));
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width - width / 3,height - (unit*2));
                shapePath.lineTo(0,height / 7);
                shapePath.lineTo(0,height / 7 + (unit*4));
                shapePath.lineTo(width - width / 3,height - (unit*2));
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(unit*2,height - (unit*2));
                shapePath.lineTo(width,height / 2 + height / 12);
                shapePath.lineTo(width,height / 2 + height / 12 + (unit*4));
                shapePath.lineTo(unit*2,height - (unit*2));
                bitmapCanvas.drawPath(shapePath, glowPaint1);

                shapePath.reset();
                shapePath.moveTo(width - unit*2,height - (unit*2));
                shapePath.lineTo(0,height / 2 + height / 12);
                shapePath.lineTo(0,height / 2 + height / 12 + (unit*4));
                shapePath.lineTo(width - unit*2,height - (unit*2));
                bitmapCanvas.drawPath(shapePath, glowPaint1);

            }else if(style == 8){
                // Styles 8 to 11 call helpers that draw straight into bitmapCanvas using the sizes
                // computed above.
                drawNetwork(width, height);
            }else if(style == 9){
                drawBranches(width, height);
            }else if(style == 10){
                drawDashedLines(width, height);
            }else if(style == 11){
                drawDigits(width, height);
            }
            // This copies the newly rendered image. Both branches copy with the field paint, so
            // the result on screen is the same whether or not the bitmap was just rebuilt.
            canvas.drawBitmap(bitmap,0,0, paint);
        } else {
            canvas.drawBitmap(bitmap,0,0, paint);
        }
    }

    /**
     * Builds one path of straight branches between a few shared junctions, such as (width/7,
     * height/4), (width/2, height/15) and (width - unit*2, height/3), and strokes it twice: thin
     * and faint, then wide and blurred.
     */
    private void drawBranches(int width, int height)
    {
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#26"+Launcher.themeColor));
        paint.setStyle(Paint.Style.STROKE);
        // With unit 30 the stroke is 6 px, and glow below is 60 px wide, ten times thicker.
        paint.setStrokeWidth(unit/5);
        // Made without the anti-alias flag. The 20 px blur softens its edges anyway.
        Paint glow = new Paint();
        glow.setStyle(Paint.Style.STROKE);
        glow.setColor(Color.parseColor("#26"+Launcher.themeColor));
        glow.setStrokeWidth(unit*2);
        glow.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL));

        path.reset();
        path.moveTo(0,height/15);
        path.lineTo(width/7, height/4);
        path.lineTo(width/15,0);

        path.moveTo(width/7,height/4);
        path.lineTo(0,height/5);

        // Each moveTo starts a new contour at an existing junction, so branches fan out from
        // shared points without joining lines between them.
        path.moveTo(width/7, height/4);
        path.lineTo(width/2,height/15);
        path.lineTo(width/3,0);

        path.moveTo(width/2,height/15);
        path.lineTo((width/3)+(unit*2),0);
        paint.setColor(Color.parseColor("#26"+Launcher.themeColor));

        path.moveTo(width/2,height/15);
        path.lineTo(width-(unit*2),0);
        paint.setColor(Color.parseColor("#26"+Launcher.themeColor));

        path.moveTo(width/2,height/15);
        path.lineTo(width-(unit*2),height/3);
        path.lineTo(width,height/3-(unit*2));

        path.moveTo(width-(unit*2),height/3);
        path.lineTo(width-(unit*2),height/3 + (unit*4));

        path.moveTo(width-(unit*2),height/3);
        path.lineTo(width/7,height/4);

        path.moveTo(width-(unit*2),height/3 + (unit*4));
        path.lineTo(width/3,height/4 + unit);
        path.lineTo(width/2,height/15);


        path.moveTo(width-(unit*2),height/3 + (unit*4));
        path.lineTo(width/2-(unit*2),height/2);
        path.lineTo(0,height-height/3);

        path.moveTo(width/2-(unit*2),height/2);
        path.lineTo(0,height-height/4);

        path.moveTo(width/2-(unit*2),height/2);
        // From here the path runs on without a moveTo, linking several junctions into one polyline
        // that ends at (width, height/2).
        path.lineTo(width / 5,height);
        path.lineTo(width - width / 4,height - height / 4);

        path.lineTo(width / 2 - (unit*2),height / 2);
        path.lineTo(width / 7,height / 4);
        path.lineTo(0,height / 2);

        path.lineTo(width - width / 4,height - height / 4);
        path.lineTo(width,height / 2);

        path.moveTo(width - width / 4,height - height / 4);
        path.lineTo(width,height);

        path.moveTo(width,height / 2);
        path.lineTo(width - unit * 5,height / 2 - unit * 5);



        // The thin line is drawn first and the 60 px blurred glow over it. Both use 0x26 alpha, so
        // the glow tints the line rather than hiding it.
        bitmapCanvas.drawPath(path, paint);
        bitmapCanvas.drawPath(path, glow);

        // reset returns the paint to its defaults, black and FILL, so the drawPath below fills the
        // path instead of stroking it.
        paint.reset();


        // These calls add one more contour to the same path, which was never reset, so the final
        // draw covers every contour built above.
        path.moveTo(0,height/15);
        path.lineTo(width/7, height/4);

        path.close();
        bitmapCanvas.drawPath(path, paint);
    }

    /**
     * Draws nine vertical dashed lines hanging from the top edge, draws the same lines again as a
     * solid outer glow, and then adds polygon outlines through drawShape.
     */
    private void drawDashedLines(int width, int height)
    {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#33"+Launcher.themeColor));
        mPaint.setStyle(Paint.Style.STROKE);
        // The dash array means 3 px on and 5 px off, repeating every 8 px. The phase 10 starts the
        // pattern 2 px into that cycle.
        mPaint.setPathEffect(new DashPathEffect(new float[]{3, 5}, 10));
        // With unit 30 the dashes are 15 px wide. The glow pass below uses a fixed 30 px width.
        mPaint.setStrokeWidth(unit/2);
        bitmapCanvas.drawLine(width/10, 0, width/10, height/2, mPaint);
        bitmapCanvas.drawLine(width/5, 0, width/5, height - height/7, mPaint);
        bitmapCanvas.drawLine(width/3 - unit, 0, width/3 - unit, height/7, mPaint);
        bitmapCanvas.drawLine(width/3 + unit*3, 0, width/3 + unit*3, height/4, mPaint);
        bitmapCanvas.drawLine(width/2 + unit, 0, width/2 + unit, height/3, mPaint);
        bitmapCanvas.drawLine(width- width/3 - unit, 0, width- width/3 - unit, height/2 + unit*3, mPaint);
        bitmapCanvas.drawLine(width- width/4, 0, width- width/4, height - height/4, mPaint);
        bitmapCanvas.drawLine(width- width/7, 0, width- width/7, height/2 - unit*3, mPaint);
        bitmapCanvas.drawLine(width - unit - unit/2, 0, width- unit - unit/2, height/5, mPaint);


        mPaint.set(mPaint);
        // Clearing the path effect makes the second pass solid. OUTER blur then keeps only the
        // glow outside each line's shape, so the dashes stay visible inside it.
        mPaint.setPathEffect(null);
        mPaint.setColor(Color.parseColor("#33"+Launcher.themeColor));
        mPaint.setStrokeWidth(30);
        mPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.OUTER));
        // These nine lines use the same coordinates as the dashed pass above, so every glow lines
        // up with its dash column.
        bitmapCanvas.drawLine(width/10, 0, width/10, height/2, mPaint);
        bitmapCanvas.drawLine(width/5, 0, width/5, height - height/7, mPaint);
        bitmapCanvas.drawLine(width/3 - unit, 0, width/3 - unit, height/7, mPaint);
        bitmapCanvas.drawLine(width/3 + unit*3, 0, width/3 + unit*3, height/4, mPaint);
        bitmapCanvas.drawLine(width/2 + unit, 0, width/2 + unit, height/3, mPaint);
        bitmapCanvas.drawLine(width- width/3 - unit, 0, width- width/3 - unit, height/2 + unit*3, mPaint);
        bitmapCanvas.drawLine(width- width/4, 0, width- width/4, height - height/4, mPaint);
        bitmapCanvas.drawLine(width- width/7, 0, width- width/7, height/2 - unit*3, mPaint);
        bitmapCanvas.drawLine(width - unit - unit/2, 0, width- unit - unit/2, height/5, mPaint);

        // The sizes come from margin, which is not recomputed here. For a 1080 x 1920 view margin
        // is 495, so margin/8 gives 61, margin/4 gives 123 and margin/10 gives 49.
        drawShape(width-unit*3,height/2,margin/8);
        drawShape(width- width/7 - unit,height - height/3,margin/8);
        drawShape(width- width/4 - unit,height/4,margin/8);
        drawShape(unit*3,height/2 + (unit*2),margin/8);
        drawShape(width/5,height/2 - unit,margin/8);
        drawShape(width/5,height/2 + height/10 - unit/2,margin/8);



        drawShape(width/3,height/2 + height/5,margin/4);
        drawShape(width/2 + (unit*2),height/2 + height/7,margin/7);
        drawShape(width/2,height/2,margin/4);
        drawShape(width/2,height/10,margin/10);
        drawShape(width/4,height/5,margin/5);
        drawShape(width - width/5,height/10,margin/5);
        drawShape(width/2 - (unit*2),height/3,margin/8);

    }

    /**
     * Asks PolygonPath for a path around the given centre with the given radius and the count 6,
     * and strokes it in two passes with width unit/10, which is 3 px when unit is 30.
     */
    private void drawShape(float centreX, float centreY, int radius){
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(centreX, centreY, radius, 6);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit/10);
        paint.setPathEffect(new CornerPathEffect(0));
        // The first pass uses the new paint's default opaque black, which wipes out the glow under
        // the outline. The theme pass then blends over that black.
        bitmapCanvas.drawPath(polygonPath.getPath(), paint);
        // 0x40 alpha is about 25%. The stroke width and path effect are set again with the same
        // values as the first pass.
        paint.setColor(Color.parseColor("#40"+Launcher.themeColor));
        paint.setStrokeWidth(unit/10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new CornerPathEffect(0));
        bitmapCanvas.drawPath(polygonPath.getPath(), paint);
        bitmapCanvas.drawPath(path, paint);
    }

    /**
     * Fills the bitmap and then writes fifteen columns of random single digits down from the top
     * edge, each column stopping at its own height.
     */
    private void drawDigits(int width, int height)
    {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // A new Paint is opaque black by default, so drawPaint paints the whole bitmap black
        // before the text color is set.
        bitmapCanvas.drawPaint(mPaint);
        mPaint.setColor(Color.parseColor("#33"+Launcher.themeColor));
        // The text size equals the loop step of unit*2 (60 px when unit is 30), so each row of
        // digits sits one text height below the previous one.
        mPaint.setTextSize(unit*2);
        // The Random is not seeded, so a new set of digits appears each time the bitmap is
        // rebuilt, for example after a size change or setStyle.
        Random random = new Random();
        // For a 1920 px height and unit 30, this column loops while i < 960 in steps of 60, so i
        // runs from 0 to 900 and draws 16 digits.
        for (int i = 0; i < height/2; i += (unit*2)) {
            // nextInt(9) returns 0 to 8. drawText puts the baseline at y = i, so the digit drawn
            // at i = 0 rises above the top edge and is mostly cut off.
            bitmapCanvas.drawText(""+random.nextInt(9),0,i, mPaint);
        }
        for (int i = 0; i < height - height/3; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/15,i, mPaint);
        }
        for (int i = 0; i < height - height/5; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/7 - unit/2,i, mPaint);
        }
        for (int i = 0; i < height/2 + (unit*2); i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/5 - unit/4,i, mPaint);
        }
        for (int i = 0; i < height/2 + unit*3; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/4 + unit/2,i, mPaint);
        }
        for (int i = 0; i < height - height/4; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/3,i, mPaint);
        }
        for (int i = 0; i < height/3; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/3 + (unit*2) + unit/2,i, mPaint);
        }
        for (int i = 0; i < height - height/3; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/2 - unit,i, mPaint);
        }
        for (int i = 0; i < height - height/7; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width/2 + (unit*2) - unit/2,i, mPaint);
        }
        for (int i = 0; i < height - height/4; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width - width/3 - (unit*2),i, mPaint);
        }
        for (int i = 0; i < height/2 - (unit*2); i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width - width/3 + unit/2,i, mPaint);
        }
        for (int i = 0; i < height - height/4; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width - width/4,i, mPaint);
        }
        for (int i = 0; i < height - height/6; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width - width/7 - unit - unit/2,i, mPaint);
        }
        for (int i = 0; i < height - height/3; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width - width/7 + unit/2,i, mPaint);
        }
        for (int i = 0; i < height - height/5; i += (unit*2)) {
            bitmapCanvas.drawText(""+random.nextInt(9),width - width/15,i, mPaint);
        }

    }

    /**
     * Draws two fans of blurred lines from the left corners to the right edge, then a small node
     * graph of dots joined by thin lines near the left edge.
     */
    private void drawNetwork(int width, int height)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#4D"+Launcher.themeColor));
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);

        Paint glowPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint1.set(paint);
        glowPaint1.setColor(Color.parseColor("#4D"+Launcher.themeColor));
        glowPaint1.setStrokeWidth(10);
        glowPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE with a 10 px width and a blur of unit/2 (15 px when unit is 30) turns
        // each fan line into a soft band.
        glowPaint1.setMaskFilter(new BlurMaskFilter(unit/2, BlurMaskFilter.Blur.NORMAL));
        Path shapePath = new Path();

        // Eight lines from the top-left corner. For height 1920 the ends are at i*1920/7, that is
        // 0, 274, 548, and so on up to 1920 at i = 7.
        for(int i = 0; i < 8;i++) {
            shapePath.reset();
            shapePath.moveTo(0, 0);
            shapePath.lineTo(width, i * height / 7);
            bitmapCanvas.drawPath(shapePath, glowPaint1);
        }
        // Eight lines from the bottom-left corner. This loop multiplies after dividing, so for
        // height 1920, i = 8 gives 274 * 8 = 2192, past the bottom edge, and i = 7 gives 1918.
        for(int i = 8; i > 0;i--) {
            shapePath.reset();
            shapePath.moveTo(0,height);
            shapePath.lineTo(width, (height / 7) * i);
            bitmapCanvas.drawPath(shapePath, glowPaint1);
        }
        glowPaint1.setColor(Color.parseColor("#4D"+Launcher.themeColor));
        // Six node dots. Each one is a vertex of the triangle or the open V drawn below.
        bitmapCanvas.drawCircle(unit*2, height/4, unit/2, glowPaint1);
        bitmapCanvas.drawCircle(unit*2, height - height/4, unit/2, glowPaint1);
        bitmapCanvas.drawCircle(unit*2, height/4 + height/8, unit/2, glowPaint1);
        bitmapCanvas.drawCircle(unit*2, height - height/4- height/8, unit/2, glowPaint1);
        bitmapCanvas.drawCircle(width/3, height/2, unit/2, glowPaint1);
        bitmapCanvas.drawCircle(width/3 - width/8, height/2, unit/2, glowPaint1);

        // A closed triangle through three of the nodes, stroked with the thin 2 px paint at 0x4D
        // (about 30%) alpha.
        shapePath.reset();
        shapePath.moveTo(unit*2, height/4);
        shapePath.lineTo(unit*2, height - height/4);
        shapePath.lineTo(width/3, height/2);
        shapePath.lineTo(unit*2, height/4);
        bitmapCanvas.drawPath(shapePath, paint);

        // An open V from two nodes on the left to a node at (width/3 - width/8, height/2), so its
        // ends stay unconnected.
        shapePath.reset();
        shapePath.moveTo(unit*2, height/4 + height/8);
        shapePath.lineTo(width/3 - width/8, height/2);
        shapePath.lineTo(unit*2, height - height/4- height/8);
        bitmapCanvas.drawPath(shapePath, paint);



    }

    /**
     * Draws a square grid with a line every unit pixels in both directions. Only the blurred
     * glowPaint1 is drawn, and paint only provides its starting settings.
     */
    private void drawGrid(int height)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#"+Launcher.themeColor));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        Paint glowPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint1.set(paint);
        glowPaint1.setColor(Color.parseColor("#80"+Launcher.themeColor));
        glowPaint1.setStrokeWidth(3);
        glowPaint1.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));

        // For width 1080 and unit 30, x runs from 0 to 1050, giving 36 vertical lines. A 1920 px
        // height gives 64 horizontal lines, with y from 0 to 1890.
        for(int x = 0;x < width;x+=unit){
            bitmapCanvas.drawLine(x,0,x,height,glowPaint1);
        }
        for(int y = 0;y < height;y+=unit){
            bitmapCanvas.drawLine(0,y,width,y,glowPaint1);
        }


    }

    /**
     * The same grid spacing as drawGrid, but with plain 3 px lines at 0x26 alpha and no blur, so
     * the lines stay thin and faint.
     */
    private void drawThinGrid(int height)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#26"+Launcher.themeColor));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(3));
        paint.setAntiAlias(true);

        for(int x = 0;x < width;x+=unit){
            bitmapCanvas.drawLine(x,0,x,height,paint);
        }
        for(int y = 0;y < height;y+=unit){
            bitmapCanvas.drawLine(0,y,width,y,paint);
        }
    }

    /**
     * Tiles the bitmap with cells of three nested squares, covers chosen runs of cells with black
     * blocks, and writes rows of binary digit text over the result.
     */
    private void drawPixelPattern(int width, int height)
    {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        paint.setDither(true);
        paint.setColor(Color.parseColor("#26"+Launcher.themeColor));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        Paint glowPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint1.set(paint);
        glowPaint1.setColor(Color.parseColor("#26"+Launcher.themeColor));
        glowPaint1.setStrokeWidth(10);
        glowPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        glowPaint1.setMaskFilter(new BlurMaskFilter(width / 2, BlurMaskFilter.Blur.NORMAL));

        int seedX = 17;
        int offset = 10;
        // Fixes the grid at 17 columns across the width. For width 1080, pixelUnit = 1080 / 17 =
        // 63.
        int pixelUnit = width/seedX;

        // Each cell runs from its grid corner plus offset to the next grid line, so cells are
        // pixelUnit - 10 px square (53 px when pixelUnit is 63) with a 10 px gap on their top and
        // left sides.
        int top = offset, bottom = pixelUnit,left = offset,right = pixelUnit;
        //Pattern
        RectF rect = new RectF();
        // For 1080 x 1920 with pixelUnit 63 there are 31 rows (j up to 1890) and 18 columns. The
        // last column starts at x = 1081, just past the right edge.
        for (int j = 0;j < height; j += pixelUnit) {

            left = offset;
            right = pixelUnit;
            for (int i = 0; i < width; i += pixelUnit) {
                rect.set(left, top, right, bottom);
                // The outline width is pixelUnit / 8, which is 7 px when pixelUnit is 63.
                paint.setStrokeWidth(pixelUnit / 8);
                bitmapCanvas.drawRect(rect, paint);

                //For custom shapes inside
                for (int k = 0; k < 2; k++) {

                    // The loop draws two inner squares, inset by pixelUnit / 6 and pixelUnit / 3
                    // (10 px and 21 px when pixelUnit is 63), so each cell shows three nested
                    // outlines.
                    switch (k) {
                        case 0:
                            rect.set(pixelUnit / 6 + left, pixelUnit / 6 + top, right - pixelUnit / 6, bottom - pixelUnit / 6);
                            bitmapCanvas.drawRect(rect, paint);
                            break;
                        case 1:
                            rect.set(pixelUnit / 3 + left, pixelUnit / 3 + top, right - pixelUnit / 3, bottom - pixelUnit / 3);
                            bitmapCanvas.drawRect(rect, paint);
                            break;
                        default:
                            break;

                    }
                }
                left += pixelUnit;
                right += pixelUnit;
            }
            top += pixelUnit;
            bottom += pixelUnit;
        }
        // The black blocks use FILL_AND_STROKE with the stroke width still at pixelUnit / 8. The
        // stroke reaches half that width past each edge, which covers the cells' outlines
        // completely.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        // Each block is set as (pixelUnit*c + offset, pixelUnit*r + offset, pixelUnit*e,
        // pixelUnit*(r + 1)), which covers cells c to e - 1 of row r and the gaps between them.
        // This first block covers only cell 0 of row 0.
        rect.set(offset, offset, pixelUnit, pixelUnit);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*3 + offset, offset, pixelUnit*6, pixelUnit);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*9 + offset, offset, pixelUnit*11, pixelUnit);
        bitmapCanvas.drawRect(rect, paint);
        // This rect covers columns 13 to 15.
        rect.set(pixelUnit*13 + offset, offset, pixelUnit*16, pixelUnit);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit + offset, pixelUnit*8, pixelUnit*2);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*11 + offset, pixelUnit+offset, pixelUnit*12, pixelUnit*2);
        bitmapCanvas.drawRect(rect, paint);
        rect.set((pixelUnit*16) + offset, pixelUnit+offset, pixelUnit*17, pixelUnit*2);
        bitmapCanvas.drawRect(rect, paint);
        rect.set((pixelUnit*2) + offset, pixelUnit*2+offset, pixelUnit*5, pixelUnit*3);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*6 + offset, pixelUnit*2+offset, pixelUnit*7, pixelUnit*3);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*12 + offset, pixelUnit*2+offset, pixelUnit*14, pixelUnit*3);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(offset, pixelUnit*3+offset, pixelUnit, pixelUnit*4);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*3+offset, pixelUnit*10, pixelUnit*4);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*3+offset, pixelUnit*16, pixelUnit*4);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*2 + offset, pixelUnit*4+offset, pixelUnit*4, pixelUnit*5);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*11 + offset, pixelUnit*4+offset, pixelUnit*13, pixelUnit*5);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*4+offset, pixelUnit*16, pixelUnit*5);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*6 + offset, pixelUnit*5+offset, pixelUnit*8, pixelUnit*6);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*10 + offset, pixelUnit*5+offset, pixelUnit*11, pixelUnit*6);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*5+offset, pixelUnit*14, pixelUnit*6);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*6+offset, pixelUnit*3, pixelUnit*7);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*6+offset, pixelUnit*9, pixelUnit*7);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*15 + offset, pixelUnit*6+offset, pixelUnit*17, pixelUnit*7);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*4 + offset, pixelUnit*7+offset, pixelUnit*6, pixelUnit*8);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*10 + offset, pixelUnit*7+offset, pixelUnit*13, pixelUnit*8);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*15 + offset, pixelUnit*7+offset, pixelUnit*16, pixelUnit*8);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*8+offset, pixelUnit*2, pixelUnit*9);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*8+offset, pixelUnit*9, pixelUnit*9);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*8+offset, pixelUnit*15, pixelUnit*9);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*2 + offset, pixelUnit*9+offset, pixelUnit*4, pixelUnit*10);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*9 + offset, pixelUnit*9+offset, pixelUnit*11, pixelUnit*10);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*9+offset, pixelUnit*16, pixelUnit*10);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(offset, pixelUnit*10+offset, pixelUnit, pixelUnit*11);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*6 + offset, pixelUnit*10+offset, pixelUnit*8, pixelUnit*11);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*11 + offset, pixelUnit*10+offset, pixelUnit*12, pixelUnit*11);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(offset, pixelUnit*11+offset, pixelUnit, pixelUnit*12);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*5 + offset, pixelUnit*11+offset, pixelUnit*7, pixelUnit*12);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*11+offset, pixelUnit*15, pixelUnit*12);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*12+offset, pixelUnit*2, pixelUnit*13);
        bitmapCanvas.drawRect(rect, paint);
        rect.set((pixelUnit*4) + offset, pixelUnit*12+offset, pixelUnit*8, pixelUnit*13);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*10 + offset, pixelUnit*12+offset, pixelUnit*12, pixelUnit*13);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*13+offset, pixelUnit*2, pixelUnit*14);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*3 + offset, pixelUnit*13+offset, pixelUnit*5, pixelUnit*14);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*13+offset, pixelUnit*16, pixelUnit*14);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*3 + offset, pixelUnit*14+offset, pixelUnit*4, pixelUnit*15);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*9 + offset, pixelUnit*14+offset, pixelUnit*12, pixelUnit*15);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*15 + offset, pixelUnit*14+offset, pixelUnit*16, pixelUnit*15);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*3 + offset, pixelUnit*15+offset, pixelUnit*6, pixelUnit*16);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*9 + offset, pixelUnit*15+offset, pixelUnit*11, pixelUnit*16);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*15+offset, pixelUnit*16, pixelUnit*16);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*16+offset, pixelUnit*8, pixelUnit*17);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*11 + offset, pixelUnit*16+offset, pixelUnit*12, pixelUnit*17);
        bitmapCanvas.drawRect(rect, paint);
        rect.set((pixelUnit*16) + offset, pixelUnit*16+offset, pixelUnit*17, pixelUnit*17);
        bitmapCanvas.drawRect(rect, paint);
        rect.set((pixelUnit*2) + offset, pixelUnit*17+offset, pixelUnit*5, pixelUnit*18);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*6 + offset, pixelUnit*17+offset, pixelUnit*7, pixelUnit*18);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*12 + offset, pixelUnit*17+offset, pixelUnit*14, pixelUnit*18);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(offset, pixelUnit*18+offset, pixelUnit, pixelUnit*19);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*18+offset, pixelUnit*10, pixelUnit*19);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*18+offset, pixelUnit*16, pixelUnit*19);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*2 + offset, pixelUnit*19+offset, pixelUnit*4, pixelUnit*20);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*11 + offset, pixelUnit*19+offset, pixelUnit*13, pixelUnit*20);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*19+offset, pixelUnit*16, pixelUnit*20);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*6 + offset, pixelUnit*20+offset, pixelUnit*8, pixelUnit*21);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*10 + offset, pixelUnit*20+offset, pixelUnit*11, pixelUnit*21);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*20+offset, pixelUnit*14, pixelUnit*21);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*21+offset, pixelUnit*3, pixelUnit*22);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*21+offset, pixelUnit*9, pixelUnit*22);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*15 + offset, pixelUnit*21+offset, pixelUnit*17, pixelUnit*22);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*4 + offset, pixelUnit*22+offset, pixelUnit*6, pixelUnit*23);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*10 + offset, pixelUnit*22+offset, pixelUnit*13, pixelUnit*23);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*15 + offset, pixelUnit*22+offset, pixelUnit*16, pixelUnit*23);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*23+offset, pixelUnit*2, pixelUnit*24);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*7 + offset, pixelUnit*23+offset, pixelUnit*9, pixelUnit*24);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*23+offset, pixelUnit*15, pixelUnit*24);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*2 + offset, pixelUnit*24+offset, pixelUnit*4, pixelUnit*25);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*9 + offset, pixelUnit*24+offset, pixelUnit*11, pixelUnit*25);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*24+offset, pixelUnit*16, pixelUnit*25);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(offset, pixelUnit*25+offset, pixelUnit, pixelUnit*26);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*6 + offset, pixelUnit*25+offset, pixelUnit*8, pixelUnit*26);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*11 + offset, pixelUnit*25+offset, pixelUnit*12, pixelUnit*26);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(offset, pixelUnit*26+offset, pixelUnit, pixelUnit*27);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*5 + offset, pixelUnit*26+offset, pixelUnit*7, pixelUnit*27);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*13 + offset, pixelUnit*26+offset, pixelUnit*15, pixelUnit*27);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*27+offset, pixelUnit*2, pixelUnit*28);
        bitmapCanvas.drawRect(rect, paint);
        rect.set((pixelUnit*4) + offset, pixelUnit*27+offset, pixelUnit*8, pixelUnit*28);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*10 + offset, pixelUnit*27+offset, pixelUnit*12, pixelUnit*28);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit + offset, pixelUnit*28+offset, pixelUnit*2, pixelUnit*29);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*3 + offset, pixelUnit*28+offset, pixelUnit*7, pixelUnit*29);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*14 + offset, pixelUnit*28+offset, pixelUnit*16, pixelUnit*29);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*3 + offset, pixelUnit*29+offset, pixelUnit*4, pixelUnit*30);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*9 + offset, pixelUnit*29+offset, pixelUnit*12, pixelUnit*30);
        bitmapCanvas.drawRect(rect, paint);
        rect.set(pixelUnit*15 + offset, pixelUnit*29+offset, pixelUnit*16, pixelUnit*30);
        bitmapCanvas.drawRect(rect, paint);


        // Text uses only the default fill style, so the stroke width set below has no effect on
        // how the digits are drawn.
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#26"+Launcher.themeColor));

        mPaint.setStrokeWidth(offset);
        // For width 1080 the text size is 1080 / 16 = 67 after integer division, a little larger
        // than one 63 px cell.
        mPaint.setTextSize(width/16);
        mPaint.setLinearText(true);
        // setLetterSpacing exists only from API 21, so older releases skip it. The value 1.0 adds
        // one em of space between characters.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            mPaint.setLetterSpacing(1.0f);
        // The baseline y = pixelUnit*r falls on the bottom edge of the cells in row r - 1. Text
        // running past the right edge is cut off by the bitmap bounds.
        bitmapCanvas.drawText("101010101010101010101010101010",0, pixelUnit , mPaint);
        bitmapCanvas.drawText("010101010101010101010101010101", pixelUnit*2, pixelUnit*3 , mPaint);
        bitmapCanvas.drawText("1100110011001100110011001100",0, pixelUnit*5 , mPaint);
        bitmapCanvas.drawText("0110011001100011000110001100", pixelUnit*3, pixelUnit*7 , mPaint);
        bitmapCanvas.drawText("11001100110011001100110011001100", pixelUnit*2, pixelUnit*14 , mPaint);

        bitmapCanvas.drawText("01010101010101010101010101010101", pixelUnit, pixelUnit*16 , mPaint);
        bitmapCanvas.drawText("101011001110101100111010110011",0, pixelUnit*18 , mPaint);
        bitmapCanvas.drawText("010101010101010101010101010101",0, pixelUnit*23 , mPaint);
        bitmapCanvas.drawText("1100011000110001100110001100", pixelUnit*2, pixelUnit*25 , mPaint);
        bitmapCanvas.drawText("0001110001110001110001110001", pixelUnit, pixelUnit*27 , mPaint);
        bitmapCanvas.drawText("101011001110101100111010110011",0,pixelUnit*29 , mPaint);

        bitmapCanvas.drawText("101010101010101010101010101010", pixelUnit,pixelUnit*9 , mPaint);
        bitmapCanvas.drawText("010101010101010101010101010101",0,pixelUnit*11 , mPaint);
        bitmapCanvas.drawText("1100110011001100110011001100", pixelUnit,pixelUnit*13 , mPaint);

        bitmapCanvas.drawText("010101010101010101010101010101", pixelUnit,pixelUnit*19 , mPaint);
        bitmapCanvas.drawText("1100011000110001100110001100",0,pixelUnit*21 , mPaint);



    }

}
