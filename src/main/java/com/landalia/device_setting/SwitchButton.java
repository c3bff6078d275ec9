/*
 * Draws a pill-shaped on/off switch and turns a finished tap into a request to change state.
 * onTouchEvent asks the listener for the opposite of the current state. The default listener calls
 * toggleSwitch, which sets the state and redraws, while a listener set by the caller may apply the
 * request or drop it. setCanChange(false) stops taps from asking at all, and a disabled view
 * ignores touches.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch. A tap reports the wanted state to the listener, which decides whether to apply it
 * with setOpened/toggleSwitch; without a listener the switch applies it itself.
 */
public class SwitchButton extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchButton view);

        void toggleToOff(SwitchButton view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private boolean canChange = true;
    /**
     * This default applies each request at once. setOnStateChangedListener ignores null, so this
     * default stays in place until a real listener is given.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchButton view) {
            toggleSwitch(true);
        }

        @Override
        public void toggleToOff(SwitchButton view) {
            toggleSwitch(false);
        }
    };

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, which the parent's measure spec may override through resolveSize.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && canChange) {
            if (isOpened()) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        // Calling super keeps the normal click handling and pressed state, and it returns true
        // because the view is clickable.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(opened ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xE5, 0xE5, 0xE5));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob is inset from the track by h/14. At 2x density, a 96 by 56 px switch gets r =
        // 28 and a knob of radius 24, centred at x = 68 when on and x = 28 when off.
        canvas.drawCircle(opened ? w - r : r, r, r - h / 14f, paint);
    }
}
