/*
 * Layout that paints a fixed hexagon behind its children. On its first draw, onDraw renders the
 * shape into a private bitmap, and after that it only copies the bitmap; onSizeChanged throws the
 * bitmap away so the next draw rebuilds it at the new size. Colors, stroke width and radius ratio
 * are fixed at construction.
 */
package com.alvaria.striplauncher2.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

/**
 * A tile that draws a hexagon filled with one color and outlined with another, centred in the
 * view. The hexagon is drawn once into a cached bitmap, which is rebuilt after a size change.
 */
public final class PolygonView extends RelativeLayout {
    /**
     * Plain anti-aliased paint for copying the cached bitmap; it has no color or filter of its
     * own.
     */
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap = null;
    private Canvas bitmapCanvas = null;
    private PolygonPath pathBuilder = new PolygonPath();
    private final String fillColor;
    private final String strokeColor;
    private final int strokeWidth;
    private final float radiusRatio;

    /**
     * Both colors take the '#' form Color.parseColor reads. backgroundColor is the view's own
     * background, strokeWidth the outline's width in px, and radiusRatio the hexagon's radius as a
     * share of the shorter side: 0.48 on a 120 px tile gives a radius of 57.
     */
    public PolygonView(Context context, String fillColor, int backgroundColor, String strokeColor, int strokeWidth, float radiusRatio) {
        super(context);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.radiusRatio = radiusRatio;
        setBackgroundColor(backgroundColor);
        // A RelativeLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old pixels, and the null makes onDraw rebuild the bitmap at the new
        // size.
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
        // A view that has not yet been measured draws nothing and builds no bitmap.
        if (w == 0 || h == 0) {
            return;
        }
        if (bitmap == null) {
            // The view switches to a software layer before the cache is made; ARGB_4444 keeps four
            // bits per channel, so colors are stored coarser than in ARGB_8888.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Six corners, with the radius taken from the shorter side: a 120x100 tile with ratio
            // 0.48 gives a radius of 48 around (60, 50).
            pathBuilder.createPolygon(w / 2.0F, h / 2.0F, Math.min(w, h) * radiusRatio, 6);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(fillColor));
            bitmapCanvas.drawPath(pathBuilder.getPath(), paint);
            // The outline is drawn over the fill along the same path; a stroke is centred on the
            // path, so half its width lies outside the fill.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.parseColor(strokeColor));
            bitmapCanvas.drawPath(pathBuilder.getPath(), paint);
        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
