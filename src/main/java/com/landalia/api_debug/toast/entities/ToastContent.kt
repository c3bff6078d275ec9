/*
 * Toast message given either as literal text or a string resource id.
 */
package com.landalia.api_debug.toast.entities

import androidx.annotation.StringRes

sealed interface ToastContent {
    data class Text(val text: String) : ToastContent
    data class ResId(@StringRes val resId: Int) : ToastContent
}
