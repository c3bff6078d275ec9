/*
 * Hooks setPressed to drop the view's alpha to 0.7 when it becomes pressed and to restore full
 * opacity when the press ends.
 */
package com.landalia.image.listener_image_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that answers touches: it dims while it is pressed.
 */
public class ListenerImageView extends AppCompatImageView {
    private static final float PRESSED_ALPHA = 0.7f;

    public ListenerImageView(Context context) {
        super(context);
    }

    public ListenerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Any alpha set elsewhere is replaced by 1 when the press ends.
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
