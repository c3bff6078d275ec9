/*
 * Draws a vertical wheel over a DateNumericAdapter and turns touch drags into item changes. A drag
 * piles up pixels in offsetY, which onDraw uses to shift the rows. On release the pixels are
 * rounded to whole items and passed to scroll. scroll calls setCurrentItem, which wraps or rejects
 * the index and notifies the change listeners, and then tells the scroll listeners the wheel has
 * settled. Scroll listeners also hear onScrollingStarted when a finger goes down.
 */
package com.landalia.widget_wheel;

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
 * A vertical wheel over a DateNumericAdapter's items: the current item in the middle, its
 * neighbours above and below. A drag scrolls it and on release it settles on the nearest item;
 * a cyclic wheel runs on past its ends. The mark tells wheels sharing a listener apart.
 */
public class WheelView extends View {

    private DateNumericAdapter adapter;
    /**
     * Index into the adapter's items. setCurrentItem keeps it within 0 to count - 1 whenever the
     * adapter has items.
     */
    private int currentItem = 0;
    private boolean cyclic = false;
    private int mark;
    /**
     * Pixels dragged since the finger went down, positive downward. It shifts every drawn row and
     * is reset to 0 on release.
     */
    private float offsetY = 0f;
    private float lastY = 0f;
    /**
     * Row spacing of 40dp in pixels. It is also the unit that converts drag pixels into items.
     */
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, getResources().getDisplayMetrics()));
    }

    /**
     * A new adapter keeps the current item where it still fits, else moves to the last item.
     */
    public void setViewAdapter(DateNumericAdapter adapter) {
        this.adapter = adapter;
        // Handles a shrinking adapter, for example a month going from 31 to 30 days while item 30
        // is current. If the new count is 0, setCurrentItem(-1) returns early and currentItem
        // keeps its old value.
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out of range: a cyclic wheel wraps round, any other ignores the index.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Double modulo so negatives wrap as well. With count 31, index -1 gives (-1 + 31) %
            // 31 = 30, the last item, and index 33 gives 2.
            index = ((index % count) + count) % count;
        }
        // Listeners are only told of a real change. The view is redrawn either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /**
     * Moves the wheel by itemsToScroll items; time is the scroll's duration, the move is at once.
     */
    public void scroll(int itemsToScroll, int time) {
        // Wrapping or rejecting an out-of-range index is left to setCurrentItem. Finished
        // listeners are told even when the index did not change.
        setCurrentItem(currentItem + itemsToScroll);
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        // Rows drawn on each side of the middle. With height 200px and itemHeight 100px this is 2
        // / 2 + 2 = 3, so seven rows. The two extra rows cover rows slid into view by offsetY.
        int visible = (int) (getHeight() / itemHeight) / 2 + 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -visible; i <= visible; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            // Row i sits i row-heights from the centre, shifted by the current drag.
            float y = centerY + i * itemHeight + offsetY;
            // Fades rows with distance from the centre: ratio is 1 at the centre and reaches 0 at
            // half the height plus one row. With height 400 and itemHeight 100, a row 100px off
            // gives 1 - 100/300 ≈ 0.67, so alpha 60 + 130 = 190.
            float ratio = Math.max(0f, 1 - Math.abs(y - centerY) / (getHeight() / 2f + itemHeight));
            paint.setColor(Color.argb((int) (60 + 195 * ratio), 0, 0, 0));
            // ascent is negative, so subtracting (ascent + descent) / 2 puts the middle of the
            // text on y.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the gesture is declined (false), so no move or up events follow.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stored so that each move adds only the delta since the previous event.
                lastY = event.getY();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes offsetY positive and moves rows down, which brings earlier
                // items toward the centre.
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the drag to whole rows. offsetY 130 with itemHeight 100 gives 1, so the
                // target is the previous item. A downward drag selects earlier items.
                int moved = Math.round(offsetY / itemHeight);
                offsetY = 0f;
                int target = currentItem - moved;
                if (!cyclic) {
                    // Clamped for a non-cyclic wheel so a drag past an end stops on that end;
                    // setCurrentItem alone would ignore the index. A cyclic target is wrapped
                    // later by setCurrentItem.
                    target = Math.max(0, Math.min(adapter.getItemsCount() - 1, target));
                }
                scroll(target - currentItem, 0);
                break;
            default:
                break;
        }
        // Consumes the gesture so the following move and up events arrive here.
        return true;
    }
}
