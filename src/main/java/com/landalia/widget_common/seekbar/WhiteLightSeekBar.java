/*
 * A custom horizontal slider whose progress runs from 0 to circleCount, mapped linearly onto a
 * track inset 16dp from each side. onMeasure records the width and height that both drawing and
 * touch handling depend on. onDraw paints the background track, the filled part up to the thumb,
 * and the thumb. onTouchEvent turns the finger's x position into progress, clamps it to
 * [minProgress, maxProgress] and reports it as an int to the listener. The setters change these
 * shared fields and request a redraw.
 */
package com.landalia.widget_common.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;

public class WhiteLightSeekBar extends View {

    /**
     * Full-scale value that spans the whole track; read from the circleCount XML attribute,
     * default 100.
     */
    private int circleCount = 100;
    /**
     * Kept as a float so dragging moves the thumb smoothly; listeners receive it truncated to int.
     */
    private float progress;
    private final static String TAG = "WhiteLightSeekBar";
    private Paint paint;
    private float oneAreaLen;
    private int width, height;
    private int minProgress = 0;
    /**
     * Upper clamp for progress; setMax resets it to one below circleCount.
     */
    private float maxProgress = 100;

    public WhiteLightSeekBar(Context context) {
        this(context, null);
    }

    public WhiteLightSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteLightSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.AlertSeekBar);
        circleCount = typedArray.getInt(R_2.styleable.AlertSeekBar_circleCount, circleCount);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void drawLine(Canvas canvas) {
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        float startX = DensityUtil.dip2px(getContext(), 16);
        float stopX = width - DensityUtil.dip2px(getContext(), 16);
        paint.setColor(getResources().getColor(R_2.color.seekbar_color));
        canvas.drawLine(startX, height / 2f, stopX, height / 2f, paint);

        // Filled end is the progress fraction of the 32dp-narrower track plus the 16dp inset. If
        // 16dp is 40px and width is 380, progress 50 of 100 ends at 190.
        float stop1 = progress / circleCount * (width - DensityUtil.dip2px(getContext(), 32)) + DensityUtil.dip2px(getContext(), 16);
        paint.setColor(getResources().getColor(R_2.color.color_2976FF));
        canvas.drawLine(startX, height / 2f, stop1, height / 2f, paint);
    }

    /**
     * Thumb centre uses the same mapping as the filled segment, so the two always meet.
     */
    private void drawThumb(Canvas canvas) {
        float cir = progress / circleCount * (width - DensityUtil.dip2px(getContext(), 32)) + DensityUtil.dip2px(getContext(), 16);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        paint.setColor(getResources().getColor(R_2.color.color_2976FF));
        canvas.drawCircle(cir, height / 2f, DensityUtil.dip2px(getContext(), 8), paint);
        // The fill is drawn at the same radius after the ring, covering the ring's inner half.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R_2.color.white_100));
        canvas.drawCircle(cir, height / 2f, DensityUtil.dip2px(getContext(), 8), paint);
    }

    public float getProgress() {
        return progress;
    }


    /**
     * The thumb is drawn after the line so it sits on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawLine(canvas);
        drawThumb(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs' sizes are taken as-is, whatever their mode.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        oneAreaLen = (width - DensityUtil.dip2px(getContext(), 32)) / (float) circleCount;
    }

    private OnProgressChangedListener onProgressChangedListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move share one path, so a tap jumps the thumb straight to the finger.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float maxTouch = Math.min(eventX, width - DensityUtil.dip2px(getContext(), 16));
                float minTouch = DensityUtil.dip2px(getContext(), 16);
                // x is limited to the track from 16dp in from the left to 16dp in from the right,
                // then scaled to 0..circleCount. With 16dp as 40px and width 380, x 190 gives
                // (190-40)/300*100 = 50; x 10 gives 0.
                progress = (Math.max(minTouch, maxTouch) - minTouch) / (width - DensityUtil.dip2px(getContext(), 32)) * circleCount;
                // A second clamp applies the min and max limits, which may be narrower than
                // 0..circleCount.
                progress = Math.max(minProgress, Math.min(progress, maxProgress));
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressChanged((int) progress);
                }
                invalidate();
                break;
            // Up reports the last value without recomputing it from the up position.
            case MotionEvent.ACTION_UP:
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressChanged((int) progress);
                }
                invalidate();
                break;
        }
        // Returns true for every event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Rescales the track to max units and caps progress at max-1. The current progress is not
     * re-clamped here.
     */
    public void setMax(int max) {
        circleCount = max;
        maxProgress = circleCount - 1;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    /**
     * The value is clamped to [minProgress, maxProgress]; unlike dragging, it does not notify the
     * listener.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(minProgress, Math.min(progress, maxProgress));
        invalidate();
    }

    /**
     * Called on every down, move and up event with the progress truncated to int.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
