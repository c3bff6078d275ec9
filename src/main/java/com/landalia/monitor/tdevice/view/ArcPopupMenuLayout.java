/*
 * Lays its children out along an upper arc from 30 to 150 degrees, with radius animatedOffset,
 * measured from the bottom centre of the view. An animated show grows that radius from zero to
 * radiusOffset over 300 ms, and an animated hide shrinks it back; each frame requests a new
 * layout. The final visibility is applied only when the animation ends or is cancelled. onMeasure
 * sets the height to half the width plus half the tallest child, and it sets radiusOffset once, so
 * an animated show waits until a measure pass has run.
 */
package com.landalia.monitor.tdevice.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** 弧形弹出框布局
 * @file  : ArcPopupMenuLayout.java
 */
public class ArcPopupMenuLayout  extends ViewGroup {
    /**
     * Tallest child height seen so far; it is never reset, so it only grows across measure passes.
     */
    public int maxChildHeight=0;
    /**
     * Current arc radius in pixels, written by the animator and read by onLayout.
     */
    public int animatedOffset=0;
    /**
     * Full arc radius; zero until the first measure with at least one child.
     */
    public int radiusOffset=0;
    public ArcPopupMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcPopupMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 更具参数布置每个子类的位置
     *
     * @param startAngle
     *            起始角度
     * @param radius
     *            半径
     * @param child
     *            子类项
     */
    public final void layoutChildOnArc(double startAngle, int radius, View child) {
        int layoutWidth = getMeasuredWidth();
        int layoutHeight = getMeasuredHeight();
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        // The child's centre sits radius times cos(angle) left of the middle, so 30° lands left of
        // centre and 150° lands right. With radius 0, top works out to layoutHeight - childHeight
        // - 8, placing each child 8 px above the bottom edge.
        int left = layoutWidth/2-(int) (radius * Math.cos(startAngle))-childWidth/2;
        int top = layoutHeight - (int) (radius * Math.sin(startAngle))-childHeight/2+(animatedOffset/2-childHeight/2 -8);
        int right = left + childWidth;
        int bottom = top + childHeight;
        child.layout(left, top, right, bottom);
    }

    public void setVisibilityWithAnimation(final int visibility, boolean animate) {

        if (animate) {
            // The view is made visible first even when hiding, so the shrinking arc can be seen
            // before the final visibility is applied.
            super.setVisibility(VISIBLE);
            if(radiusOffset == 0){ // delay运行确保子控件大小已经确定
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateArc(visibility);
                    }
                },10);
            }else {
                animateArc(visibility);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    public final void animateArc(final int visibility) {
        // With radiusOffset 260, showing runs from 0 to 260 and hiding runs from 260 to 0.
        final ValueAnimator animator = ValueAnimator.ofInt(visibility == VISIBLE ? 0 : radiusOffset, visibility == VISIBLE ? radiusOffset : 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedOffset = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                applyVisibility(visibility);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                applyVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public final void applyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childTotal = getChildCount();
        int startAngle =30;
        int arc = 120;
        for (int i = 0; i < childTotal; i++) {
            View child =getChildAt(i);
            // Angles are spread with integer division: three children get 30°, 90° and 150°, and
            // four get 30°, 70°, 110° and 150°. A single child sits at 90°, straight above the
            // centre. The value is converted to radians before use.
            double radius=(childTotal == 1 ? startAngle + arc / 2 : i * arc / (childTotal - 1) + startAngle) * Math.PI / 180;
            layoutChildOnArc(radius,animatedOffset, child);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityWithAnimation(visibility, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for(int i=0;i<getChildCount();i++){
            View child =getChildAt(i);
            child.measure(child.getMeasuredWidth(),child.getMeasuredHeight());
            if(child.getMeasuredHeight()>maxChildHeight){
                maxChildHeight = child.getMeasuredHeight();
            }
        }
        // With width 600 and a tallest child of 80, the height is 300 + 40 = 340, keeping the mode
        // of the incoming height spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec)/2+maxChildHeight/2,MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(radiusOffset == 0){
            if(getChildCount()>0){
                // With width 600 and a first child 80 wide, radiusOffset is 300 - 40 = 260.
                radiusOffset = getMeasuredWidth()/2-getChildAt(0).getMeasuredWidth()/2;
            }
        }
    }
}
