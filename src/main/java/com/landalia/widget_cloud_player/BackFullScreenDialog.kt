/*
 * A plain AlertDialog with the prompt to leave full screen. Only Builder can create it, and build
 * returns a new dialog that the caller still has to show. The positive button runs onConfirm and
 * closes the dialog; the negative button only closes it.
 */
package com.landalia.widget_cloud_player

import android.app.AlertDialog
import android.content.Context
import com.fenrano.widget_gw_business.R

/**
 * Asks before full screen is left; confirming calls onConfirm.
 */
class BackFullScreenDialog private constructor(context: Context, onConfirm: () -> Unit) : AlertDialog(context) {

    init {
        setMessage(context.getString(R.string.back_full_screen_tip))
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm)) { _, _ -> onConfirm() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> }
    }

    class Builder(private val context: Context, private val onConfirm: () -> Unit) {
        fun build(): BackFullScreenDialog = BackFullScreenDialog(context, onConfirm)
    }
}
