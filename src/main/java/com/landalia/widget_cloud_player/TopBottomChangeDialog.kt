/*
 * An AlertDialog holding the prompt to swap the pictures. It can be created only through Builder,
 * whose build returns the dialog without showing it. Confirm runs onConfirm and then closes the
 * dialog; cancel closes it without calling anything.
 */
package com.landalia.widget_cloud_player

import android.app.AlertDialog
import android.content.Context
import com.fenrano.widget_gw_business.R

/**
 * Asks before the pictures of the windows are swapped; confirming calls onConfirm.
 */
class TopBottomChangeDialog private constructor(context: Context, onConfirm: () -> Unit) : AlertDialog(context) {

    init {
        setMessage(context.getString(R.string.top_bottom_change_tip))
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm)) { _, _ -> onConfirm() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> }
    }

    class Builder(private val context: Context, private val onConfirm: () -> Unit) {
        fun build(): TopBottomChangeDialog = TopBottomChangeDialog(context, onConfirm)
    }
}
