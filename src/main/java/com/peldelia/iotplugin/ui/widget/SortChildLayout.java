/*
 * FrameLayout that resets the top margin of each child whenever it is attached, its sort mode is
 * set, or changeOrientation reports a new orientation. In both sort modes and both handled
 * orientations, every child's topMargin ends at 0. The modes differ only in whether children are
 * walked first-to-last or last-to-first, and that order does not change the result. The new
 * margins take effect on the children's next layout pass.
 */
package com.peldelia.iotplugin.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SortChildLayout extends FrameLayout {

    private static final String TAG = "SortChildLayout";

    /**
     * Sort mode values accepted by setCurrentSortMode; any other value matches no case, so
     * childViewSort leaves the children untouched.
     */
    public static final int SORT_CHILD_PORTRAIT = 0x00;

    public static final int SORT_CHILD_OVERLAP = 0x01;//叠加

    private int currentSortMode = SORT_CHILD_PORTRAIT;//默认

    public SortChildLayout(@NonNull Context context) {
        super(context);
    }

    public SortChildLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SortChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects a Configuration orientation constant: landscape zeroes each child's top margin here,
     * portrait goes through childViewSort, and any other value, such as ORIENTATION_UNDEFINED,
     * does nothing.
     */
    public void changeOrientation(int orientation) {
        int childCount = getChildCount();
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                switch (currentSortMode) {
                    case SORT_CHILD_PORTRAIT:
                        for (int i = 0; i < childCount; i++) {
                            View childAt = getChildAt(i);
                            // Each child's params must be FrameLayout.LayoutParams or this cast
                            // throws ClassCastException; children added through FrameLayout's own
                            // addView get that type from generateLayoutParams.
                            FrameLayout.LayoutParams params = (LayoutParams) childAt.getLayoutParams();
                            params.topMargin = 0;
                        }
                        break;
                    case SORT_CHILD_OVERLAP:
                        for (int i = childCount - 1; i >= 0; i--) {
                            View childAt = getChildAt(i);
                            FrameLayout.LayoutParams params = (LayoutParams) childAt.getLayoutParams();
                            params.topMargin = 0;
                        }
                        break;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                childViewSort();
                break;
        }
    }

    private void childViewSort() {
        int childCount = getChildCount();
        switch (currentSortMode) {
            case SORT_CHILD_PORTRAIT:
                for (int i = childCount - 1; i >= 0; i--) {
                    View childAt = getChildAt(i);
                    FrameLayout.LayoutParams params = (LayoutParams) childAt.getLayoutParams();
                    params.topMargin = 0;
                }
                break;
            case SORT_CHILD_OVERLAP:
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    FrameLayout.LayoutParams params = (LayoutParams) childAt.getLayoutParams();
                    params.topMargin = 0;
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        childViewSort();
    }

    /**
     * Applies the new mode at once instead of waiting for the next attach.
     */
    public void setCurrentSortMode(int currentSortMode) {
        this.currentSortMode = currentSortMode;
        childViewSort();
    }
}
