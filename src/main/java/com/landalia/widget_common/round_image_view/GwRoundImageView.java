/*
 * An image view that clips its content to a rounded rectangle, then draws a colour mask and a
 * stroke outline over it. Corner radii and the mask colour come from XML attributes in the
 * constructor, or from the setters later. Each onDraw rebuilds the clip path from the current size
 * and radii before the image is drawn. The mask and stroke are drawn afterwards, so they stay
 * inside that clip.
 */
package com.landalia.widget_common.round_image_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.widget_common.R;

public class GwRoundImageView extends AppCompatImageView {
    /**
     * Per-corner radii, read from XML in pixels with a default of 0; used only when radius is 0.
     */
    private float leftTopRadius;
    private float leftBottomRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    /**
     * When non-zero, this single radius overrides all four per-corner values.
     */
    private float radius;
    private Paint paint;
    private Paint strokePaint;
    private Context context;
    /**
     * Colour of the overlay drawn on top of the image; it defaults to transparent, so no tint
     * shows unless one is set.
     */
    private int maskColor;
    /**
     * Eight radii in the order Path.addRoundRect expects: an x,y pair for top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private float[] rids;
    private Path path;


    public GwRoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public GwRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GwRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GwRoundImageView);
        leftTopRadius = typedArray.getDimension(R.styleable.GwRoundImageView_left_top_radius, 0f);
        leftBottomRadius = typedArray.getDimension(R.styleable.GwRoundImageView_left_bottom_radius, 0f);
        rightTopRadius = typedArray.getDimension(R.styleable.GwRoundImageView_right_top_radius, 0f);
        rightBottomRadius = typedArray.getDimension(R.styleable.GwRoundImageView_right_bottom_radius, 0f);
        radius = typedArray.getDimension(R.styleable.GwRoundImageView_radius, 0f);
        maskColor = typedArray.getColor(R.styleable.GwRoundImageView_img_maskColor, Color.TRANSPARENT);
        typedArray.recycle();


        path = new Path();

        paint = new Paint();
        paint.setColor(maskColor);
        paint.setAntiAlias(true);

        // Outline paint; it starts transparent, so the outline stays invisible until a stroke
        // colour is set.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStrokeWidth(DensityUtil.dip2px(context, 5));
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A uniform radius wins over the per-corner radii; for example, radius 10 gives all eight
        // entries as 10 even if leftTopRadius is 20.
        if (radius != 0) {
            rids = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        } else {
            rids = new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
        }
        // Bounds use the current view size, so the clip follows any resize at the next draw.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (path != null && rids != null) {
            // Rebuild the clip shape for the current size and radii
            path.reset();
            path.addRoundRect(rect, rids, Path.Direction.CW);
            // The clip is never restored in this method, so it limits the image, the mask and the
            // stroke drawn below.
            canvas.clipPath(path);
        }

        // The image is drawn after the clip, so its corners are cut to the rounded shape.
        super.onDraw(canvas);

        paint.setColor(maskColor);
        // Mask fills the whole bounds over the image; the clip keeps it inside the rounded shape.
        canvas.drawRect(rect, paint);
        // The outline uses a fixed 8dp corner radius, not the clip radii; the stroke is centred on
        // the view edge, so only its inner part falls inside the clip.
        float radius = DensityUtil.dip2px(context, 8);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }

    /**
     * Radius setters only store the value; the change shows at the next draw.
     */
    public void setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
    }

    public void setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
    }

    /**
     * Updates the paint and posts a redraw, so the new tint appears without any other call.
     */
    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
        paint.setColor(maskColor);
        postInvalidate();
    }

    /**
     * Resolves a colour resource id through the stored context, then applies it the same way as
     * setMaskColor.
     */
    public void setMaskColorRes(@ColorRes int maskColor) {
        int color = context.getResources().getColor(maskColor);
        this.maskColor = color;
        paint.setColor(color);
        postInvalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
    }

    public void setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
    }

    /**
     * Changes only the outline paint; the new colour shows at the next draw.
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        strokePaint.setColor(strokeColor);
    }
    public void setStrokeColorRes(@ColorRes int strokeColor) {
        int color = context.getResources().getColor(strokeColor);
        strokePaint.setColor(color);
    }
}
