/*
 * Drawable that crops a bitmap to a circle by painting a circle with a BitmapShader:
 * onBoundsChange fits the shader's matrix to the new bounds and draw only paints the circle, so
 * the image is placed correctly only once bounds are set. Alpha and the color filter go to the one
 * shared paint.
 */
package com.alvaria.striplauncher2.music;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap as a circle filling the shorter side of its bounds; the bitmap is scaled to cover
 * the circle and the corners outside it stay transparent.
 */
public final class CircleBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float size = Math.min(bounds.width(), bounds.height());
        // The shorter bitmap side is scaled to the circle's diameter so the image covers it:
        // bounds of 200x100 and a 400x300 bitmap give size 100 and scale 1/3, so the bitmap is
        // drawn at 133x100.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The scaled bitmap is centred on the bounds, cropping the longer side evenly; with the
        // numbers above it starts at x 33.3, which is 16.7 px left of the circle's edge.
        matrix.postTranslate(bounds.exactCenterX() - bitmap.getWidth() * scale / 2f,
                bounds.exactCenterY() - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public final int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the corners outside the circle are left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
