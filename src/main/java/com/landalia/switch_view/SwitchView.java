/*
 * Draws its own track and knob from an integer mode rather than from the SwitchButton state. Mode
 * 1 draws a green track with the knob at the right, and mode 2 a grey track with the knob at the
 * left. Mode 0 draws a grey track with a light grey knob centred. isOpened and setOpened are
 * mapped onto the mode, and setModeStatde stores the mode and repaints.
 */
package com.landalia.switch_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.landalia.device_setting.SwitchButton;

/**
 * Switch showing one of three modes: 0 waiting for the device, 1 on, 2 off. Taps go to the click
 * listener, which sets the next mode; once an OnStateChangedListener is set they also go to it.
 * As a SwitchButton, opened means mode 1 and closed mode 2.
 */
public class SwitchView extends SwitchButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = 0;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is set through super, so from construction the parent holds a listener
        // whose callbacks do nothing.
        super.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
            }

            @Override
            public void toggleToOff(SwitchButton view) {
            }
        });
    }

    @Override
    public boolean isOpened() {
        return mode == 1;
    }

    @Override
    public void setOpened(boolean opened) {
        // false maps to mode 2, not 0; the waiting mode is reached only through setModeStatde.
        setModeStatde(opened ? 1 : 2);
    }

    public int getModeStatde() {
        return mode;
    }

    public void setModeStatde(int mode) {
        this.mode = mode;
        // Any int is stored. A value other than 0, 1 or 2 draws a grey track with a white knob
        // centred.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, which resolveSize lets the parent's spec shrink or override.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(mode == 1 ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xE5, 0xE5, 0xE5));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(mode == 0 ? Color.LTGRAY : Color.WHITE);
        // The knob radius leaves a margin of h/14. At a height of 28 px the radius is 14 - 2 = 12,
        // and the centre sits at x = r for mode 2, w - r for mode 1, and w/2 otherwise.
        canvas.drawCircle(mode == 1 ? w - r : mode == 2 ? r : w / 2f, r, r - h / 14f, paint);
    }
}
