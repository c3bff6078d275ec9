/*
 * Applies the hour and minute picked in SelectTimeDialog to HousekeepingTimeFragment, then
 * dismisses the dialog and has the fragment refresh its housekeeping parameters.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ui.widget.dialog.SelectTimeDialog

class SelectTimeDialogListener(private val type: Int,
                               private val fragment: HousekeepingTimeFragment
) :
    SelectTimeDialog.OnButtonClickListener {
    override fun onConfirm(hour: Int, minute: Int) {
        RaltaraLogUtils.i("HousekeepingTimeFragment", "type : $type  select hour : $hour minute : $minute")
        // Type 0 sets the start time and refreshes its label; any other type value sets the end
        // time instead.
        if (type == 0) {
            fragment.startHour = hour
            fragment.startMinute = minute
            fragment.viewBinding.sjvStartTime.setContent(
                fragment.getStartTimeFormatStr()
            )
        } else {
            fragment.endHour = hour
            fragment.endMinute = minute
        }
        // This runs on both branches, so the end time label is redrawn even when only the start
        // time changed.
        fragment.viewBinding.sjvEndTime.setContent(
            fragment.getEndTimeFormatStr()
        )
        fragment.selectTimeDialog?.dismiss()
        // Runs after the fragment's start or end fields are updated, so the refresh sees the new
        // values.
        fragment.refreshHousekeepingParam()
    }

    override fun onCancel() {
    }
}
