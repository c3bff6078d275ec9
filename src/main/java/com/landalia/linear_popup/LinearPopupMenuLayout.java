/*
 * Lays out its children in one horizontal row, centred as a group with each child centred
 * vertically and a fixed gap between neighbours, and can fade itself in or out when shown or
 * hidden by user action. onMeasure sets the height to the tallest child plus vertical padding and
 * takes the width from the parent's spec. onLayout then places the children from a computed start
 * offset. setPanoramaVisibility chooses between an immediate change and a 150 ms alpha animation
 * built in startAnimator, whose end or cancel commits the visibility through
 * callSuperSetVisibility. The alpha field holds the most recent opacity set by either path.
 */
package com.landalia.linear_popup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;

/**
 * 子 View 水平居中排列、带透明度显隐动画的菜单布局
 */

public class LinearPopupMenuLayout extends ViewGroup {

    private static final int VIEW_MSG = 0x11;
    private int maxChildHeight = 0;
    private int mRadius = 0;
    private int mOrgRadius = 0;
    /**
     * Gap in pixels placed only between neighbouring children, not before the first or after the
     * last; set once in init from 8 dip.
     */
    private int spacing;
    private float alpha = 0;
    public LinearPopupMenuLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        spacing = DensityUtil.dip2px(AppEnv.APP, 8);
    }

    public LinearPopupMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearPopupMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Animates alpha between 0 and 1: VISIBLE fades in from 0, GONE fades out from 1, and any
     * other value such as INVISIBLE keeps the fade-out defaults.
     */
    private void startAnimator(int nVisibility) {
        float from = 1f;
        float to = 0f;
        if (nVisibility == View.VISIBLE) {
            from = 0;
            to = 1f;
        } else if (nVisibility == View.GONE) {
            from = 1f;
            to = 0f;
        }
        alpha = from;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(150);
        final Message message = new Message();
        message.what = VIEW_MSG;
        message.arg1 = nVisibility;
        // Each frame applies the animated alpha and requests a new layout.
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            alpha = (float) valueAnimator1.getAnimatedValue();
            setAlpha(alpha);
            requestLayout();
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
               // Commits the target visibility only after the fade, so a fade-out stays on screen
               // while it runs; cancel does the same so the view is never left without its final
               // visibility.
               callSuperSetVisibility(nVisibility);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callSuperSetVisibility(nVisibility);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Goes straight to ViewGroup.setVisibility so the overridden setVisibility, which re-enters
     * setPanoramaVisibility, is skipped.
     */
    private void callSuperSetVisibility(int nVisibility) {
        super.setVisibility(nVisibility);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) return;

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        int left = 0;
        int totalChildWidths = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            totalChildWidths += childAt.getMeasuredWidth();
            if (i < childCount - 1) {
                // 非最后一个 View，加上 spacing
                totalChildWidths += spacing;
            }
        }
        // Starts the row so the spare width is split evenly on both sides. For example, width 300,
        // two 100-px children and spacing 16 give a total of 216 and a left of 42, placing the
        // children at 42–142 and 158–258. If the row is wider than the view, left goes negative
        // and the overflow spills past both edges equally.
        left += (viewWidth - totalChildWidths) / 2;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int childAtMeasuredWidth = childAt.getMeasuredWidth();
            int childAtMeasuredHeight = childAt.getMeasuredHeight();
            // Centres each child vertically in the measured height, independently of the other
            // children.
            int top = (viewHeight - childAtMeasuredHeight) / 2;
            childAt.layout(left, top, left + childAtMeasuredWidth,
                    top + childAtMeasuredHeight);
            left += childAtMeasuredWidth;
            left += spacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset before each pass so a shrinking child lowers the height instead of keeping an old
        // maximum.
        maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            maxChildHeight =
                    Math.max(maxChildHeight, childAt.getMeasuredHeight());
        }
        int measuredHeight = maxChildHeight + getPaddingTop() + getPaddingBottom();
        // Width is just the size part of the parent's spec, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    public void setPanoramaVisibility(int nVisibility, boolean isUserClick) {
        if (isUserClick) {
            // Shows the view before animating so that both a fade-in and a fade-out are visible on
            // screen while the alpha changes.
            super.setVisibility(View.VISIBLE);
        }
        if (isUserClick) {
            // With mOrgRadius at 0 the animation start is posted 10 ms later through the view's
            // handler instead of running at once.
            if (mOrgRadius == 0) {
                getHandler().postDelayed(() -> {
                    startAnimator(nVisibility);
                }, 10);
            } else {
                startAnimator(nVisibility);
            }
        } else {
            // Without animation the change is immediate; showing restores full opacity in case an
            // earlier fade-out left alpha at 0.
            if (nVisibility == View.VISIBLE) {
                alpha = 1f;
                setAlpha(1f);
            }
            super.setVisibility(nVisibility);
        }
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setPanoramaVisibility(visibility,false);
    }

}
