package com.landalia.widget_common.guide_relayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The layer of a first-use guide laid over a screen; it takes every touch, so the screen below
 * is not reached until the guide is removed.
 */
public class GuideRelayout extends RelativeLayout {

    public GuideRelayout(Context context) {
        super(context);
    }

    public GuideRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
