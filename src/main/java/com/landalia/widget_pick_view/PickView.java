package com.landalia.widget_pick_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker for a list of texts (hours, minutes). The selected text sits in the
 * middle, larger and darker; a drag scrolls the list, and on release it snaps to the nearest text
 * and reports that text to the listener.
 */
public class PickView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private int selectedIndex = 0;
    private float offsetY = 0f;
    private float lastY = 0f;
    private onSelectListener listener;
    private int textMode = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float maxTextSize;
    private final float minTextSize;

    public PickView(Context context) {
        this(context, null);
    }

    public PickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, getResources().getDisplayMetrics());
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        selectedIndex = Math.max(0, Math.min(selectedIndex, data.size() - 1));
        offsetY = 0f;
        invalidate();
    }

    /**
     * Selects the text at index; an index outside the list is ignored.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selectedIndex = index;
            offsetY = 0f;
            invalidate();
        }
    }

    /**
     * Mode 1 shows words rather than numbers: a text wider than the view is shrunk to fit.
     */
    public void setTextMode(int mode) {
        textMode = mode;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selectedIndex) * itemHeight + offsetY;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + itemHeight) {
                continue;
            }
            float ratio = Math.max(0f, Math.min(1f, 1 - distance / (getHeight() / 2f)));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * ratio);
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (textMode == 1 && width > 0 && paint.measureText(data.get(i)) > width) {
                paint.setTextSize(paint.getTextSize() * width / paint.measureText(data.get(i)));
            }
            paint.setColor(Color.argb((int) (80 + 175 * ratio), 0, 0, 0));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(data.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                float max = selectedIndex * itemHeight;
                float min = (selectedIndex - data.size() + 1) * itemHeight;
                offsetY = Math.max(min, Math.min(max, offsetY));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(offsetY / itemHeight);
                selectedIndex = Math.max(0, Math.min(data.size() - 1, selectedIndex - moved));
                offsetY = 0f;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selectedIndex));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
