package com.landalia.widget_common.float_window.interfaces

interface OnFloatCallbacks {
    fun dismiss()
}
