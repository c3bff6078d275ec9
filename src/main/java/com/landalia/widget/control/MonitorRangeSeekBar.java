package com.landalia.widget.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 * The range value types can be one of Long, Double, Integer, Float, Short, Byte or BigDecimal.
 */
public class MonitorRangeSeekBar<T extends Number> extends ImageView {
    public static final Integer DEFAULT_MIN = 0;
    public static final Integer DEFAULT_MAX = 100;

    /**
     * Resolved once, when the class loads, from the application's resources.
     */
    public static final int HIGHLIGHT_COLOR = AppEnv.APP.getResources().getColor(R_2.color.fast_layout_text_blue);

    public final float thumbScale = 1.5f;
    public boolean singleThumb;
    public final Bitmap thumbImage = BitmapFactory.decodeResource(getResources(), R_2.drawable.seek_thumb_monitor);
    public final Bitmap thumbPressedImage = BitmapFactory.decodeResource(getResources(), R_2.drawable.seek_thumb_monitor_p);
    public final Bitmap thumbHighlightImage = BitmapFactory.decodeResource(getResources(), R_2.drawable.seek_thumb_monitor);
    public final Bitmap minThumbImage = BitmapFactory.decodeResource(getResources(), R_2.drawable.pir_thum_min);
    public final Bitmap maxThumbImage = BitmapFactory.decodeResource(getResources(), R_2.drawable.pir_thum_max);
    public int textSize;
    public int labelPadding;
    /**
     * All hit testing and centring use the default thumb bitmap's size, whichever bitmap is
     * actually drawn.
     */
    public final float thumbWidth = thumbImage.getWidth();
    public final float thumbHalfWidth = thumbWidth * 0.5f;
    public final float thumbHalfHeight = thumbImage.getHeight() * 0.5f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int styleType;

    public double normalizedMin = 0;

    public double normalizedMax = 1;

    public Thumb pressedThumb = null;
    public boolean notifyWhileDragging = false;
    public OnRangeSeekBarChangeListener<T> listener;

    public boolean isDragging;
    public int type = -1;

    public float trackPadding;
    public float trackLeft;
    public RectF trackRect;

    /**
     * The active pointer id. This is keeps track of the last pointer to
     * touch the screen.
     */
    public int activePointerId = 255;
    /**
     * Instance field for selected thumb's  x touch point
     */
    public float touchX;

    public int touchSlop;
    public T maxValue;
    public T minValue;
    public double minDouble;
    public double maxDouble;
    public NumberType numberType;
    // 滑动时间坐标轴上显示的起始时间
    public int timeStart = 0;
    // 滑动时间坐标轴上显示的结束时间
    public int timeEnd = 0;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    public TimeZone timeZone = new SimpleTimeZone(0, "UTC");
    public Date date = new Date(0);

    public MonitorRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Constructor used when instantiating views.
     *
     * @param context the parent context
     * @param attrs   AttributeSet defined on the XML layout file
     */
    public MonitorRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MonitorRangeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Initializes this custom view.
     *
     * @param context the parent's context
     * @param attrs   the attributes to set on this view
     */
    public final void init(Context context, AttributeSet attrs) {
        // 获取当前控件的属性
        if (attrs == null) {
            initDefaultValues();
        } else {
            // The TypedArray is recycled once every attribute has been read.
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R_2.styleable.RangeSeekBar, 0, 0);
            setValues(
                    readAttributeValue(attributes, R_2.styleable.RangeSeekBar_absoluteMinValue, DEFAULT_MIN),
                    readAttributeValue(attributes, R_2.styleable.RangeSeekBar_absoluteMaxValue, DEFAULT_MAX));
            singleThumb = attributes.getBoolean(R_2.styleable.RangeSeekBar_singleThumb, false);
            // readAttributeValue returns a Float for float attributes, so this cast only succeeds
            // for integer values of the type attribute.
            styleType = (Integer) readAttributeValue(attributes, R_2.styleable.RangeSeekBar_type, 0);
            attributes.recycle();
        }

        updateDoubleValues();

        trackPadding = DensityUtil.dip2px(AppEnv.APP, 0);
        textSize = DensityUtil.sp2px(AppEnv.APP, 12f);
        labelPadding = DensityUtil.dip2px(AppEnv.APP, 8);
        float trackHeight = DensityUtil.dip2px(AppEnv.APP, 1.5f);
        int measuredHeight = DensityUtil.dip2px(AppEnv.APP, 55);

        // Only the vertical extent matters here, centred in the fixed 55dp height. getWidth() is
        // still 0 while the view is being constructed, so onDraw overwrites left and right.
        trackRect = new RectF(trackLeft, (measuredHeight - trackHeight) / 2,
                getWidth() - trackLeft, (measuredHeight + trackHeight) / 2);
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    /**
     * Read the given attribute from the TypedArray.
     *
     * @param a the typed array to read from
     * @param i the resource id of the attribute to read
     * @param j the default value for the attribute
     * @return the value of the attribute, or the default value if not found
     */
    public final T readAttributeValue(TypedArray a, int i, int j) {
        TypedValue value = a.peekValue(i);

        if (value == null) {
            // A missing attribute falls back to the given default, boxed as an Integer.
            return (T) Integer.valueOf(j);
        }

        // Float attributes keep their fractional part; every other attribute type is read as an
        // Integer.
        if (value.type == TypedValue.TYPE_FLOAT) {
            return (T) Float.valueOf(a.getFloat(i, j));
        }

        return (T) Integer.valueOf(a.getInteger(i, j));
    }

    /**
     * try to find which thumb is selected (that is it's value is the closest to
     * the given screen pixel) that is within the threshold pixels from the
     * screen pixel.
     *
     * @param touchX the touch pixel in screen space
     * @return The pressed thumb or null if none has been touched
     */
    public final Thumb getPressedThumb(float touchX) {
        boolean minThumbPressed = isThumbHit(touchX, normalizedMin);
        boolean maxThumbPressed = isThumbHit(touchX, normalizedMax);
        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other),
            // choose the one with more room to drag. this avoids "stalling" the
            // thumbs in a corner, not being able to drag them apart anymore.
            return (touchX / (float) getWidth()) > 0.5f ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else if (maxThumbPressed) {
            return Thumb.MAX;
        }
        return null;
    }

    /**
     * Decides if given screen pixel X falls within thumb bounds.
     *
     * @return true if the given pixel is within thumb pixel bounds
     */
    public final boolean isThumbHit(float touchX, double normalizedThumbValue) {
        float delta = touchX - normalizedToPixel(normalizedThumbValue);
        // A touch counts as a hit when it lies within half a thumb width of the thumb's centre
        // pixel.
        return Math.abs(delta) <= thumbHalfWidth;
    }

    /**
     * Moves the pressed thumb to the position of the active pointer.
     *
     * @param event The motion event.
     */
    public final void updateThumbFromEvent(MotionEvent event) {
        final int activePointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(activePointerIndex);
        // In single-thumb mode the MIN thumb never moves, even when it was the one pressed.
        if (Thumb.MIN.equals(pressedThumb) && !singleThumb) {
            setNormalizedMinValue(screenToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(screenToNormalized(x));
        }
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max
     * value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    private void setNormalizedMinValue(double value) {
        // Keeps the invariant 0 <= normalizedMin <= normalizedMax <= 1. A min dragged past the max
        // thumb stops at the max.
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));
        invalidate();
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <=
     * value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    private void setNormalizedMaxValue(double value) {

        // Same invariant from the other side: the max cannot go below normalizedMin or leave 0..1.
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));
        invalidate();
    }

    /**
     * Stops the dragging operation.
     */
    public void stopDrag() {
        isDragging = false;
    }

    /**
     * Starts the dragging operation.
     */
    public void startDrag() {
        isDragging = true;
    }

    public final void initDefaultValues() {
        minValue = (T) DEFAULT_MIN;
        maxValue = (T) DEFAULT_MAX;
        updateDoubleValues();
    }

    public final void updateDoubleValues() {

        minDouble = minValue.doubleValue();
        maxDouble = maxValue.doubleValue();
        // The number type comes from minValue, and normalizedToValue converts results back into
        // it. An unsupported Number subclass throws at this point.
        numberType = NumberType.fromNumber(minValue);
    }

    /**
     * Returns the absolute maximum value of the range that has been set at
     * construction time.
     *
     * @return The absolute maximum value of the range.
     */
    public T getAbsoluteMaxValue() {
        return maxValue;
    }

    /**
     * Returns the absolute minimum value of the range that has been set at
     * construction time.
     *
     * @return The absolute minimum value of the range.
     */
    public T getAbsoluteMinValue() {
        return minValue;
    }

    public void setValues(T minValue, T maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // The cast requires the range values to be Integers. Any other Number type throws
        // ClassCastException here. timeEnd is reset to the absolute max on every call.
        timeEnd = (Integer) this.maxValue;
        updateDoubleValues();
    }

    /**
     * Returns the currently selected max value.
     *
     * @return The currently selected max value.
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    /**
     * Returns the currently selected min value.
     *
     * @return The currently selected min value.
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMin);

    }

    /**
     * Sets the currently selected maximum value. The widget will be invalidated
     * and redrawn.
     *
     * @param value The Number value to set the maximum value to.
     */
    public void setSelectedMaxValue(T value) {
        timeStart = (Integer) value;
        // A zero-width range has no meaningful position, so the max thumb is pinned to the right
        // end. This also sidesteps the zero divisor in valueToNormalized.
        if (0 == (maxDouble - minDouble)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Sets the currently selected minimum value. The widget will be invalidated
     * and redrawn.
     *
     * @param value The Number value to set the minimum value to.
     */
    public void setSelectedMinValue(T value) {
        // With a zero-width range the min is pinned to the left end.
        if (0 == (maxDouble - minDouble)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    // 设置起始点
    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    // 设置结束点
    public void setTimeEnd(int timeEnd) {

        this.timeEnd = timeEnd;
    }

    // 获取起始点
    public int getTimeStart() {
        return timeStart;
    }

    // 获取结束点
    public int getTimeEnd() {
        return timeEnd;
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on
     * certain events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                // 选择具体的哪个事件点，选择新按下的时间点
                pointerIndex = event.getPointerCount() - 1;
                activePointerId = event.getPointerId(pointerIndex);
                // The down position is kept so ACTION_MOVE can tell a drag from a tap by comparing
                // against touchSlop.
                touchX = event.getX(event.findPointerIndex(activePointerId));
                pressedThumb = getPressedThumb(touchX);

                // Only handle thumb presses.
                if (pressedThumb == null) {
                    // Touches away from both thumbs go to the ImageView's default handling, and no
                    // drag starts.
                    return super.onTouchEvent(event);
                }

                setPressed(true);
                invalidate();
                startDrag();
                // The thumb jumps to the finger immediately on a thumb press, without waiting for
                // movement.
                updateThumbFromEvent(event);
                disallowParentIntercept();

                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    if (isDragging) {
                        updateThumbFromEvent(event);
                    } else {
                        // Scroll to follow the motion event
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        // Movement within touchSlop of the down point is treated as jitter and
                        // does not start a drag.
                        if (Math.abs(x - touchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDrag();
                            updateThumbFromEvent(event);
                            disallowParentIntercept();
                        }
                    }
                    // Mid-drag callbacks are opt-in; the final value is always reported on
                    // ACTION_UP.
                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    updateThumbFromEvent(event);
                    stopDrag();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    startDrag();
                    updateThumbFromEvent(event);
                    stopDrag();
                }
                // Clearing the pressed thumb makes later MOVE events no-ops and restores the
                // unpressed bitmap.
                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    // Both callbacks fire on every ACTION_UP. The second one carries the value
                    // from setType, which is -1 if setType was never called.
                    listener.onRangeChangedByType(this, getSelectedMinValue(), getSelectedMaxValue(), type);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly added pointer takes over as the active pointer, and its position becomes
                // the new slop reference.
                final int index = event.getPointerCount() - 1;
                touchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    stopDrag();
                    setPressed(false);
                    if (listener != null) {
                        listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                        listener.onRangeChangedByType(this, getSelectedMinValue(), getSelectedMaxValue(), type);
                    }
                }
                pressedThumb = null;
                invalidate();
                break;
        }
        return true;
    }

    /*
     * Keeps the parent from intercepting the touch events while a thumb is dragged.
     */
    public final void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public final void onSecondaryPointerUp(MotionEvent ev) {
        // Extracts the index of the pointer that is leaving from the packed action value.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // ACTION_POINTER_UP implies at least two pointers, so the other index is valid.
            // Control passes to it only when the active pointer is the one lifting.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

            touchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Should the widget notify the listener callback while the user is still dragging a thumb? Default is false.
     */
    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Handles measure event, controlling how large this view will be. This view will always
     * use all of the width offered to it.
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 200 px when the parent imposes no width.
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = DensityUtil.dip2px(AppEnv.APP, 55);
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            // The height never exceeds 55dp. A smaller size from the parent wins.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }


    /**
     * Draws the widget on the given canvas.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(GwContextUtils.getColor(R_2.color.text_newgray));
        paint.setAntiAlias(true);
        if (styleType == 0) {
            // trackLeft is only assigned here, and only for styleType 0. Until the first draw it
            // stays 0, and for other styles it stays 0 throughout. normalizedToPixel and
            // screenToNormalized both read it, so hit testing depends on this line having run.
            trackLeft = trackPadding + thumbHalfWidth;
            drawValueLabels(canvas);
        }

        trackRect.left = trackLeft;
        trackRect.right = getWidth() - trackLeft;
        paint.setColor(GwContextUtils.getColor(R_2.color.seek_bar_default));
        canvas.drawRoundRect(trackRect, 5f, 5f, paint);
        boolean selectedValuesAreDefault = (getSelectedMinValue().equals(getAbsoluteMinValue()) &&
                getSelectedMaxValue().equals(getAbsoluteMaxValue()));
        int color = HIGHLIGHT_COLOR;
        trackRect.left = trackLeft;
        // The highlight runs from the left end of the track to the max thumb.
        trackRect.right = normalizedToPixel(normalizedMax);
        paint.setColor(color);
        canvas.drawRect(trackRect, paint);
        drawThumb(normalizedToPixel(normalizedMax), pressedThumb == Thumb.MAX, canvas, false);
    }

    /**
     * Overridden to save instance state when device orientation changes. This method is called automatically if you assign an id to the MonitorRangeSeekBar widget using the {@link #setId(int)} method. Other members of this class than the normalized min and max values don't need to be saved.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // onRestoreInstanceState reads these same keys and expects the Bundle produced here.
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    /**
     * Overridden to restore instance state when device orientation changes. This method is called automatically if you assign an id to the MonitorRangeSeekBar widget using the {@link #setId(int)} method.
     */
    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    public final void drawValueLabels(Canvas canvas) {
        // timeStart and timeEnd are in seconds. The product is computed in int before it widens to
        // long, so it is exact only up to 2,147,483 seconds. Example: 3725 s becomes 3,725,000 ms,
        // which formats as "01:02:05".
        String minValue = formatTime(this.timeStart * 1000);
        String maxValue = formatTime(this.timeEnd * 1000);

        int width = (int) paint.measureText(minValue);
        float trackHeight = DensityUtil.dip2px(AppEnv.APP, 1.5f);
        paint.setColor(Color.WHITE);
        float top = (getHeight() + trackHeight) / 2f;
        float right = width;

        Rect rect = new Rect((int) trackLeft * 2, (int) top, (int) right, getHeight());
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Offsets the baseline so the text is vertically centred within the rect under the track.
        int baseline = (rect.bottom + rect.top - fontMetricsInt.ascent + fontMetricsInt.descent) / 2 - fontMetricsInt.bottom;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(minValue, rect.centerX(), baseline, paint);

        // The right label's box sits trackLeft in from the right edge. It is sized by the left
        // label's width, which matches because both use the same fixed-width time pattern.
        int maX = (int) (getWidth() - width - trackLeft);
        int leftX = (int) (getWidth() - trackLeft);
        Rect rectF = new Rect(maX, (int) (top), leftX, getHeight());
        Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
        int baseline2 = (rectF.bottom + rectF.top - fontMetricsInt2.ascent + fontMetricsInt2.descent) / 2 - fontMetricsInt2.bottom;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(maxValue, rectF.centerX(), baseline2, paint);
    }

    public final void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean areSelectedValuesDefault) {
        Bitmap bitmap;
        if (areSelectedValuesDefault) {
            bitmap = thumbHighlightImage;
        } else {
            if (pressed) {
                bitmap = thumbPressedImage;
            } else {
                bitmap = thumbImage;
            }
        }

        // Centres the thumb vertically using the default thumb's height.
        int top = (getHeight() - thumbImage.getHeight()) / 2;
        canvas.drawBitmap(bitmap, screenCoord - thumbHalfWidth, top, paint);
    }

    /**
     * Converts a normalized value to a Number object in the value space between
     * absolute minimum and maximum.
     */
    @SuppressWarnings("unchecked")
    public final T normalizedToValue(double normalized) {
        // Maps a 0..1 position back into the absolute range, then rounds to two decimals before
        // converting to the range's number type. Example: min 0, max 100, normalized 0.12345 gives
        // 12.345, which rounds to 12.35; an INTEGER range then truncates that to 12.
        double value = minDouble + normalized * (maxDouble - minDouble);
        value = Math.round(value * 100.0) / 100.0;
        return (T) numberType.toNumber(value);
    }

    /**
     * Converts the given Number value to a normalized double.
     *
     * @param value The Number value to normalize.
     * @return The normalized double.
     */
    public final double valueToNormalized(T value) {
        if (0 == maxDouble - minDouble) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        // Example: min 0, max 100 and value 25 give 0.25. Values outside the range produce results
        // outside 0..1, which the setters then clamp.
        return (value.doubleValue() - minDouble) / (maxDouble - minDouble);
    }

    /**
     * Converts a normalized value into screen space.
     *
     * @param normalizedCoord The normalized value to convert.
     * @return The converted value in screen space.
     */
    public final float normalizedToPixel(double normalizedCoord) {
        // Maps a 0..1 position onto the track, which is inset by trackLeft on both sides. Example:
        // width 300 and trackLeft 10 put 0.5 at 10 + 0.5 * 280 = 150.
        return (float) (trackLeft + normalizedCoord * (getWidth() - trackLeft * 2));
    }

    /**
     * Converts screen space x-coordinates into normalized values.
     *
     * @param screenCoord The x-coordinate in screen space to convert.
     * @return The normalized value.
     */
    public final double screenToNormalized(float screenCoord) {

        final int width = getWidth();
        // Covers widths that leave no track, such as 0 before layout. This avoids a zero or
        // negative divisor.
        if (width <= 2 * trackLeft) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            // Inverse of normalizedToPixel, clamped to 0..1 so touches beyond either end pin the
            // thumb there. Example: width 300, trackLeft 10, x 150 gives 140 / 280 = 0.5.
            double result = (screenCoord - trackLeft) / (width - 2 * trackLeft);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public String formatTime(long currentTime) {
        // A zero-offset UTC zone makes the millisecond count format as elapsed time rather than
        // local clock time. Because the pattern is "HH", values of 24 hours or more wrap back to
        // 00.
        dateFormat.setTimeZone(timeZone);
        date.setTime(currentTime);
        return dateFormat.format(date);
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeChanged(MonitorRangeSeekBar<?> bar, T minValue, T maxValue);

        void onRangeChangedByType(MonitorRangeSeekBar<?> bar, T minValue, T maxValue, int type);
    }

    /**
     * Thumb constants (min and max).
     */
    public enum Thumb {
        MIN, MAX
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    public enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            // All type checks fail for null, so a null value throws NullPointerException from
            // getClass() instead of this exception.
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    // Narrowing casts truncate toward zero. For SHORT and BYTE, out-of-range
                    // values wrap around.
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            // Only reached for a constant not handled above; every declared constant returns
            // earlier.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }



}
