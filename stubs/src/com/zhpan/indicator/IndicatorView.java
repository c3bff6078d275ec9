/*
 * Stand-in for ViewPagerIndicator's IndicatorView (com.zhpan.indicator), which is not served.
 * Called members only: a row of slider dots, one per page of the ViewPager2 it is set up with,
 * the current page drawn in the checked colour.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.utils.IndicatorUtils;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.GRAY;
    private int checkedColor = Color.WHITE;
    private float sliderWidth = IndicatorUtils.dp2px(8f);
    private float sliderHeight = IndicatorUtils.dp2px(8f);
    private float sliderGap = IndicatorUtils.dp2px(8f);
    /**
     * Kept but never read in this stub, so a page change just moves the checked colour to the new
     * dot; the library's IndicatorView animates that move for its non-normal slide modes.
     */
    private int slideMode;
    private int indicatorStyle;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
        return this;
    }

    public IndicatorView setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
        requestLayout();
        return this;
    }

    public IndicatorView setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
        return this;
    }

    public void setupWithViewPager(ViewPager2 viewPager2) {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        pageSize = adapter == null ? 0 : adapter.getItemCount();
        currentPosition = viewPager2.getCurrentItem();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RecyclerView.Adapter<?> current = viewPager2.getAdapter();
                pageSize = current == null ? 0 : current.getItemCount();
                currentPosition = position;
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (int) (pageSize * sliderWidth + (pageSize - 1) * sliderGap);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                (int) sliderHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            float left = getPaddingLeft() + i * (sliderWidth + sliderGap);
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            float radius = Math.min(sliderWidth, sliderHeight) / 2f;
            // Every dot is drawn as this rounded rectangle whatever indicatorStyle was set, unlike
            // the library, which draws circles, dashes or rounded rectangles by style.
            canvas.drawRoundRect(left, top, left + sliderWidth, top + sliderHeight, radius, radius, paint);
        }
    }
}
