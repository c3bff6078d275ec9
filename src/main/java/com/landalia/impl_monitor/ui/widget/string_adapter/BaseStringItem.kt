/*
 * Mutable data for one BaseStringAdapter row; any style field left null leaves that property of
 * the row view untouched.
 */
package com.landalia.impl_monitor.ui.widget.string_adapter

import androidx.annotation.ColorInt

class BaseStringItem {
    var text: CharSequence? = null
    var itemType: Int? = null
    var select = false

    /**
     * 记录相关信息
     */
    var itemTag: String? = null

    @ColorInt
    var textColor: Int? = null
    var textSize: Float? = null

    /**
     * 这样就可以有些item不在select的drawable，而有些item不想用select的drawable了
     */
    var itemBgResId: Int? = null
}
