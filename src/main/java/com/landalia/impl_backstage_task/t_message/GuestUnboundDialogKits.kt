/*
 * Shows a titleless confirm dialog with a shared message string and a single confirm button;
 * confirming dismisses the dialog and finishes the activity that hosts it.
 */
package com.landalia.impl_backstage_task.t_message

import android.app.Activity
import android.content.Context
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.res_shared.R as R_2

object GuestUnboundDialogKits {
    private const val TAG = "GuestUnboundDialogKits"

    fun showGuestUnboundDialog(context: Context) {
        // Nothing is shown if the context is not an Activity or the activity is not usable, since
        // the dialog needs an activity window and its confirm action finishes that activity.
        if (context is Activity && ActivityUtils.isActivityUsable(context)) {
            val dialog = ConfirmWithTitleDialog.Builder(context)
                .noTitle(true)
                .msg(context.getString(R_2.string.AA2061))
                .confirm(context.getString(R_2.string.i_get_it))
                .build()
            dialog.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Dismissing first detaches the dialog before its activity is finished.
                    dialog.dismiss()
                    context.finish()
                }
            })
            dialog.show()
        }
    }
}
