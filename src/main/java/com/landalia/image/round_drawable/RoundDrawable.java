package com.landalia.image.round_drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.landalia.base_appenv.AppEnv;

/**
 * A rounded background: filled with a colour, optionally outlined, with an optional picture
 * centred and clipped to the same shape. A radius of 0 rounds fully (half the shorter side).
 */
public class RoundDrawable extends Drawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmap;
    private final int strokeWidth;
    private final int radius;

    public RoundDrawable(Bitmap bitmap) {
        this(Color.TRANSPARENT, bitmap);
    }

    /**
     * @param backgroundColor colour (not a resource id) behind the picture
     */
    public RoundDrawable(int backgroundColor, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.strokeWidth = 0;
        this.radius = 0;
        fillPaint.setColor(backgroundColor);
    }

    /**
     * @param backgroundColor colour (not a resource id) behind the picture
     * @param radius          corner radius in pixels, 0 to round fully
     */
    public RoundDrawable(int backgroundColor, Bitmap bitmap, int radius) {
        this.bitmap = bitmap;
        this.strokeWidth = 0;
        this.radius = radius;
        fillPaint.setColor(backgroundColor);
    }

    /**
     * @param backgroundColorRes colour resource of the fill
     * @param strokeColorRes     colour resource of the outline
     * @param strokeWidth        outline width in pixels, 0 for none
     * @param radius             corner radius in pixels, 0 to round fully
     */
    public RoundDrawable(int backgroundColorRes, int strokeColorRes, int strokeWidth, int radius) {
        this.bitmap = null;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        fillPaint.setColor(AppEnv.APP.getColor(backgroundColorRes));
        strokePaint.setColor(AppEnv.APP.getColor(strokeColorRes));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);
        rect.inset(strokeWidth / 2f, strokeWidth / 2f);
        float r = radius > 0 ? radius : Math.min(rect.width(), rect.height()) / 2f;
        canvas.drawRoundRect(rect, r, r, fillPaint);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = Math.min(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(rect.centerX() - bitmap.getWidth() * scale / 2f,
                    rect.centerY() - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
            RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(picture);
            int saveCount = canvas.save();
            canvas.clipRect(picture);
            canvas.drawRoundRect(rect, r, r, bitmapPaint);
            canvas.restoreToCount(saveCount);
        }
        if (strokeWidth > 0) {
            canvas.drawRoundRect(rect, r, r, strokePaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
