/*
 * Stand-in for ViewPagerIndicator's IndicatorUtils (com.zhpan.indicator.utils), which is not served.
 * Called members only: dp to pixel conversion with the system display density.
 */
package com.zhpan.indicator.utils;

import android.content.res.Resources;

public final class IndicatorUtils {

    private IndicatorUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
