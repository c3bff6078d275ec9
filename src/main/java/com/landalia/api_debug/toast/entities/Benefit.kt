/*
 * Defines toast variants that carry their own border drawable, icon and content. The sealed
 * nesting under AI lets callers match variants exhaustively with when.
 */
package com.landalia.api_debug.toast.entities

import androidx.annotation.DrawableRes
import com.landalia.res_shared.R as R_2

sealed interface Benefit : ToastData {
    @DrawableRes
    fun getBorderShape(): Int?

    @DrawableRes
    fun getIconRes(): Int?

    fun getContent(): ToastContent

    sealed interface AI : Benefit {
        data object Success : AI {
            /**
             * Content is built once per object, so every getContent call returns the same ResId
             * instance.
             */
            private val content = ToastContent.ResId(
                R_2.string.prinodex_toast_opt_ai_definition_success,
            )

            override fun getBorderShape(): Int = R_2.drawable.prinodex_shape_ai_toast_border_shape

            override fun getIconRes(): Int = R_2.drawable.prinodex_icon_toast_ai_icon

            override fun getContent(): ToastContent.ResId = content
        }
    }
}
