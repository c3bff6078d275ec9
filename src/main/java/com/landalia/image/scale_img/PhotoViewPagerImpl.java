package com.landalia.image.scale_img;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the photo viewer. A zoomed photo may hand the pager a touch stream that starts with a
 * second finger; the pager then ignores the event instead of failing on it.
 */
public class PhotoViewPagerImpl extends ViewPager {
    public PhotoViewPagerImpl(Context context) {
        super(context);
    }

    public PhotoViewPagerImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
