/*
 * Carries a toast's text and its display duration, given either as a string resource or as plain
 * text.
 */
package com.landalia.lib_base_architecture

import androidx.annotation.StringRes

/**
 * @Description toast数据
 * @Param strResId 文本资源ID
 * @Param showTime 展示时间*(short long?)
 *
 */
data class ToastIntentData(
    @StringRes
    var strResId: Int = 0,
    var showTime: Int = SHOW_TIME_SHORT,
    var str: String = ""
) {
    companion object {
        const val SHOW_TIME_SHORT = 2_000
        const val SHOW_TIME_LONG = 3_000
    }

    /**
     * Turns a flag into a duration: true picks 2_000 and false picks 3_000, while str keeps its
     * default.
     */
    constructor(toastContent: Int, showShort: Boolean) : this(
        toastContent,
        if (showShort) SHOW_TIME_SHORT else SHOW_TIME_LONG
    )
}
