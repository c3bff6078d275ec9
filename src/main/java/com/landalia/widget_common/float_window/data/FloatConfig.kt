package com.landalia.widget_common.float_window.data

import com.landalia.widget_common.float_window.interfaces.FloatCallbacks
import com.landalia.widget_common.float_window.interfaces.OnFloatCallbacks

/**
 * Settings of one floating window: whether its content is dragged, and who hears of its dismissal.
 */
data class FloatConfig(
    var isDrag: Boolean = false,
    var callbacks: OnFloatCallbacks? = null,
    var floatCallbacks: FloatCallbacks? = null,
)
