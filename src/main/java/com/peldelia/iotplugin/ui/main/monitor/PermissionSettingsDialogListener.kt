/*
 * Left button only closes the dialog. The right button closes it and, while the fragment still has
 * an activity, passes that activity to PermissionPageManagement.goToSetting.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.peldelia.iotplugin.tools.PermissionPageManagement
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

internal class PermissionSettingsDialogListener(private val dialog: ConfirmOrCancelDialog, private val fragment: MonitorFragment) : ConfirmOrCancelDialog.onClickListener {
    override fun onLeftClick(view: View?) {
        dialog.dismiss()
    }

    override fun onRightClick(view: View?) {
        run { dialog.dismiss() }
        // activity is null once the fragment is detached, and then nothing is opened.
        val context: FragmentActivity? = fragment.activity
        if (null != context) {
            PermissionPageManagement.goToSetting(context)
        }
    }
}
