/*
 * Draws a single filled anti-aliased circle in the image_blue colour at the view's top-left
 * corner. The radius is kept in dp and converted to pixels at draw time. Measuring and layout
 * defer to View, and the first draw attaches a listener that logs every layout change.
 */
package com.landalia.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;

public class GalleryCircleView extends View
{
    public static String logTag = "GalleryCircleView";

    public float measuredHeight;
    public float measuredWidth;
    public Context context;

    /**
     * Radius in dp, not pixels; onDraw converts it on every draw.
     */
    public float radius = 5f;

    public Paint paint;

    /**
     * Guards onDraw so the layout listener is registered once, not on every redraw.
     */
    private boolean layoutListenerAdded;

    public GalleryCircleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Both the x and y values are 7.5dp converted to pixels.
        int x = DensityUtil.dip2px(context, 7.5f);
        int y = DensityUtil.dip2px(context, 7.5f);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);

        // 蓝色
        paint.setColor(getResources().getColor(R_2.color.image_blue));

        //设置为实心
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Centre and radius are both the converted radius, so the circle touches the top and left
        // edges. For example, radius 5 gives a centre at (5dp, 5dp) and a 10dp diameter.
        canvas.drawCircle(DensityUtil.dip2px(context, radius), DensityUtil.dip2px(context, radius), DensityUtil.dip2px(context, radius), paint);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
        paint.setColor(getResources().getColor(R_2.color.pass_gray));

        // onDraw runs many times, so the flag ensures only one listener is added for the life of
        // the view.
        if (!layoutListenerAdded) {
            layoutListenerAdded = true;
            this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Log.e(logTag, "run in onLayout：" + "left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
                }
            });
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * The measured size is whatever View.onMeasure sets from the specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int x = getMeasuredHeight();
        int y = getMeasuredWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            DensityUtil.dip2px(context, 7.5f);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            DensityUtil.dip2px(context, 7.5f);
        }
    }
    /**
     * Sets measuredHeight to 7.5dp in pixels and logs the call.
     */
    public void setHeight(float height){
        Log.e(logTag, "run in setHeight");
        measuredHeight = DensityUtil.dip2px(context, 7.5f);
    }
    /**
     * 设置宽度
     */
    public void setWidth(float width){
        Log.e(logTag, "run in setWidth");
        measuredHeight = DensityUtil.dip2px(context, 7.5f);
    }
    /**
     * Takes dp. postInvalidate may be called from any thread and schedules a redraw that uses the
     * new radius.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }
}
