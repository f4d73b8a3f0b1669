/*
 * Draws the text view's own text first and then, over it, a cached bitmap. The bitmap holds a
 * centred polygon from PolygonPath plus a circle, line and circle on each side along the vertical
 * centre. The bitmap is built once in the colour from Launcher.themeColor and is rebuilt only
 * after onSizeChanged drops it, so a colour change shows only at that point. Sizes come from the
 * height: the unit is h/14.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatTextView;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.shapes.PolygonPath;

public final class CircleLineLayout extends AppCompatTextView {
    private Bitmap bitmap = null;
    private Canvas bitmapCanvas = null;
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PolygonPath pathBuilder = new PolygonPath();

    public CircleLineLayout(Context context) {
        super(context);
    }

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
        int w = this.getWidth();
        int h = this.getHeight();
        // Example: w=700 and h=140 give a padding of 10 and innerRadius=70-5=65.
        int commomPadding = h / 14;
        float x = (float) w / 2.0F;
        float y = (float) h / 2.0F;
        int innerRadius = 0;
        // The smaller side sets the radius, so the polygon fits inside the view.
        if (h < w) {
            innerRadius = h / 2 - commomPadding / 2;
        } else {
            innerRadius = w / 2 - commomPadding / 2;
        }
        int centerWidth = w / 2;
        int centerHeight = h / 2;
        if (w == 0 || h == 0) {
            return;
        } else {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setColor(Color.parseColor("#" + Launcher.themeColor));
                strokePaint.setStrokeWidth(2);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                CornerPathEffect cornerPathEffect = new CornerPathEffect(2.0F);
                strokePaint.setPathEffect(cornerPathEffect);
                strokePaint.setAntiAlias(true);
                // The polygon is centred at (x, y) with radius innerRadius and 6 as its last
                // argument, and its path is stroked 2 px wide with 2 px rounded corners.
                pathBuilder.createPolygon(x, y, innerRadius, 6);
                bitmapCanvas.drawPath(pathBuilder.getPath(), strokePaint);
                strokePaint.setStrokeWidth(2.0F);
                // Each circle has radius p and centre 4p in from its end, so the connecting lines
                // start and stop on circle edges. For w=700 on the left: a circle at 40, a line
                // from 50 to 235, and a circle at 245. On the right: a circle at 455, a line from
                // 465 to 650, and a circle at 660.
                bitmapCanvas.drawCircle(commomPadding * 4, centerHeight, commomPadding, strokePaint);
                bitmapCanvas.drawLine(commomPadding * 5, centerHeight, centerWidth - innerRadius - commomPadding * 5, centerHeight, strokePaint);
                bitmapCanvas.drawCircle(centerWidth - innerRadius - (commomPadding * 4), centerHeight, commomPadding, strokePaint);
                bitmapCanvas.drawCircle(centerWidth + innerRadius + (commomPadding * 4), centerHeight, commomPadding, strokePaint);
                bitmapCanvas.drawLine(centerWidth + innerRadius + commomPadding * 5, centerHeight, w - commomPadding * 5, centerHeight, strokePaint);
                bitmapCanvas.drawCircle(w - (commomPadding * 4), centerHeight, commomPadding, strokePaint);
            }
            // strokePaint carries colour and effects, but drawBitmap takes only its alpha and
            // filtering into account.
            canvas.drawBitmap(bitmap, 0, 0, strokePaint);
        }
    }
}
