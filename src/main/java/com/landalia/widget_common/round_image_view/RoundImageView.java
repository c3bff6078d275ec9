/*
 * An ImageView that clips its drawing to a rounded rectangle whose four corners all share one
 * size. onLayout stores the laid-out width and height, and onDraw uses them to build the clip path
 * before the image is drawn.
 */
package com.landalia.widget_common.round_image_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.landalia.base_utils.ui.DensityUtil;

public class RoundImageView extends ImageView {
    /**
     * Corner size before conversion; onDraw passes it through DensityUtil.dip2px_2 on every draw.
     */
    private float radius = 4;
    float width;
    float height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onDraw(Canvas canvas) {
        int num = DensityUtil.dip2px_2(getContext(), radius);
        // Clipping is skipped until layout has set width and height larger than the corner size,
        // for example while both are still 0.
        if (width > num && height > num) {
            // Straight edges run between corner offsets; each corner is a quadratic curve whose
            // control point is the true corner. With num 12 and width 100, the top edge runs from
            // x 12 to 88.
            Path path = new Path();
            path.moveTo(num, 0);
            path.lineTo(width - num, 0);
            path.quadTo(width, 0, width, num);
            path.lineTo(width, height - num);
            path.quadTo(width, height, width - num, height);
            path.lineTo(num, height);
            path.quadTo(0, height, 0, height - num);
            path.lineTo(0, num);
            path.quadTo(0, 0, num, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here so onDraw can build the path without querying the view size again.
        width = getWidth();
        height = getHeight();
    }

    /**
     * Only stores the value; it applies at the next draw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

}
