/*
 * Makes a horizontal or vertical LinearLayoutManager whose smooth scrolls end with the target item
 * near the middle of the list. One CenterSmoothScroll is created in the constructor and reused for
 * every smoothScrollToPosition call. setItemWidth forwards the width to that scroller, which adds
 * half of it to the centering offset, and the scroller also sets its own per-pixel speed.
 */
package com.landalia.widget_common.date_recycle;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * Created in the constructor, so setItemWidth can forward to it without a null check.
     */
    private CenterSmoothScroll centerSmoothScroll;
    private int itemWidth;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        centerSmoothScroll.setItemWidth(itemWidth);
    }

    public CenterLayoutManager(Context context) {
        super(context);
        centerSmoothScroll = new CenterSmoothScroll(context);
    }

    /**
     * Ignores recyclerView and state: each call sets a new target on the shared scroller and
     * starts it.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        //将目标position传递给滚动控制器
        centerSmoothScroll.setTargetPosition(position);

        //开始滚动
        startSmoothScroll(centerSmoothScroll);
    }

    public static class CenterSmoothScroll extends LinearSmoothScroller {

        private int itemWidth;
        private Context context;

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public CenterSmoothScroll(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Returns the view's own offset. Example: box 0 to 1000 and view 100 to 300 give 500 minus
         * 200, which is 300. With itemWidth 140 the result is 370, putting the view's centre at
         * 570, half an item past the box centre.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd,
                                    int boxStart, int boxEnd, int snapPreference) {
            //通过控制滑动的距离来控制滑动的位置
            int start = boxStart + (boxEnd - boxStart) / 2
                    - (viewStart + (viewEnd - viewStart) / 2);
            return start + itemWidth / 2;
        }

        /**
         * 100 ms per inch of screen, divided by dpi, gives ms per pixel; at 440 dpi that is about
         * 0.227 ms per pixel, four times slower than LinearSmoothScroller's default of 25 ms per
         * inch.
         */
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //滚动速度
            return 100f / displayMetrics.densityDpi;
        }

    }
}
