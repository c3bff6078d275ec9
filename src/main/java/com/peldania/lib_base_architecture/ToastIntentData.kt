/*
 * Toast content as a string resource id or as text, with its duration.
 */
package com.peldania.lib_base_architecture

import android.widget.Toast
import androidx.annotation.StringRes

/**
 * toast数据
 */
data class ToastIntentData(
    @StringRes val strResId: Int = 0,
    val message: String = "",
    val showTime: Int = Toast.LENGTH_SHORT
) {
    /**
     * Text toast with the short duration.
     */
    constructor(msg: String) : this(0, msg)

    val str: String
        get() = message
}
