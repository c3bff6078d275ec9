/*
 * Contract for something that returns the display's real height for a given Context.
 */
package com.landalia.widget_common.float_window.interfaces;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface OnDisplayHeight {

    /**
     * 获取屏幕真实高度
     */
    int getDisplayRealHeight(@NotNull Context context);
}
