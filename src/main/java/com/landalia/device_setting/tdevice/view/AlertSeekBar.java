/*
 * Draws a horizontal track with a row of circular checkpoints and a thumb, and lets the user drag
 * the thumb to pick a checkpoint index. onMeasure sets the width and the spacing between
 * checkpoints, and both drawing and touch handling rely on them. A 16dp inset at each end places
 * the first and last checkpoints. While dragging, progress is fractional so the thumb follows the
 * finger; on release it is rounded to the nearest checkpoint and passed to the listener.
 */
package com.landalia.device_setting.tdevice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.lib_skin.SkinManager;
import com.landalia.res_shared.R;

/**
 * Seek bar whose thumb snaps to evenly spaced checkpoints.
 */
public class AlertSeekBar extends View {
    public int circleCount = 4;
    /**
     * Pixel distance between neighbouring checkpoints, set in onMeasure and setMax.
     */
    public float stepWidth;
    public Paint paint;
    public int width, height;
    public int primaryColor;
    /**
     * Position in checkpoint units, from 0 to circleCount - 1; it is fractional only during a
     * drag.
     */
    public float progress;
    public OnProgressChangedListener progressListener;

    public AlertSeekBar(Context context) {
        this(context, null);
    }

    public AlertSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlertSeekBar);
        circleCount = typedArray.getInt(R.styleable.AlertSeekBar_circleCount, circleCount);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The primary colour is read once here, so the thumb outline keeps the colour in effect
        // when the view was built.
        primaryColor = SkinManager.getPrimaryColor();
    }
    @Override
    public void onDraw(Canvas canvas) {
        // The thumb is drawn last so it sits on top of the track and any tick it covers.
        drawTrack(canvas);
        drawTicks(canvas);
        drawThumb(canvas);
    }


    public final void drawTicks(Canvas canvas) {
        // 绘制刻度
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        // The outline pass uses whatever colour the paint already holds, which in onDraw is the
        // track colour set by drawTrack; the white fill at the same radius then covers the inside
        // so only the edge of the outline shows.
        paint.setStyle(Paint.Style.STROKE);
        float radius = DensityUtil.dip2px(getContext(), 5);
        // Checkpoint i is centred at 16dp + i * stepWidth; with a density of 1, width 332 and
        // circleCount 4, stepWidth is 100 and the centres fall at 16, 116, 216 and 316.
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(i * stepWidth + DensityUtil.dip2px(getContext(), 16), height / 2, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.white_100));
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(i * stepWidth + DensityUtil.dip2px(getContext(), 16), height / 2, radius, paint);
        }
    }

    public final void drawTrack(Canvas canvas) {
        // 绘制轨道
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(),4.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        float start = DensityUtil.dip2px(getContext(),16);
        float end = width - DensityUtil.dip2px(getContext(),16);
        paint.setColor(getResources().getColor(R.color.seekbar_color));
        canvas.drawLine(start, height / 2, end, height / 2, paint);
    }
    public final void drawThumb(Canvas canvas) {
        // 绘制小圆点
        float thumbX = progress * stepWidth + DensityUtil.dip2px(getContext(),16);
        // The 14dp thumb uses the same x formula as the ticks, so a fractional progress places it
        // between checkpoints.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        paint.setColor(primaryColor);
        canvas.drawCircle(thumbX, height / 2, DensityUtil.dip2px(getContext(), 14), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.white_100));

        canvas.drawCircle(thumbX, height / 2, DensityUtil.dip2px(getContext(), 14), paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever the measure mode.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The 32dp is the 16dp inset at both ends, spread over circleCount - 1 gaps.
        stepWidth = (float) (width - DensityUtil.dip2px(getContext(), 32)) / (circleCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar ignores touches and lets them pass on.
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Converts the touch x back to checkpoint units, then clamps it to the track; in
                // the example above, x = 180 gives (180 - 16) / 100 = 1.64.
                progress = ((event.getX() - DensityUtil.dip2px(getContext(), 16)) / stepWidth);
                if (progress >= circleCount - 1) {
                    progress = circleCount - 1;
                }
                if (progress <= 0) {
                    progress = 0;
                }
                RaltaraLogUtils.d("AlertSeekBar","progress:" + progress);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                RaltaraLogUtils.d("AlertSeekBar","action up");
                // Snaps to the nearest checkpoint, so 1.64 becomes 2 and the listener receives
                // index 2.
                progress = Math.round(progress);
                if (progressListener != null) {
                    RaltaraLogUtils.d("AlertSeekBar","set onProgressChanged");
                    progressListener.onProgressChanged((int) progress);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming the event keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Sets the circles of the seek bar.
     *
     * @param circleCount circles of the seek bar
     */
    public void setMax(int circleCount) {
        this.circleCount = circleCount;
        // Recomputed here because onMeasure may already have run with the old count; before the
        // first measure, width is 0.
        stepWidth = (float) (width - DensityUtil.dip2px(getContext(), 32)) / (circleCount - 1);
        invalidate();
    }


    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public void setProgress(int position) {
        // Takes a checkpoint index and redraws without calling the listener.
        this.progress = position;
        invalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int index);
    }
}
