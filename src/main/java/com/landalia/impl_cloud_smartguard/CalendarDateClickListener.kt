/*
 * Handles the calendar dialog's buttons for NewSmartGuardFragment: cancel only closes the dialog,
 * while confirm closes it and passes the chosen time on.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.calendar_dialog.GwCalendarDialog

class CalendarDateClickListener(
    private val dialog: GwCalendarDialog,
    private val fragment: NewSmartGuardFragment
) : GwCalendarDialog.OnCalendarClickListener {

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onConfirm(selectTime: Long) {
        dialog.dismiss()
        // The dialog stores the selected day, then the fragment's hot keys and the view model's
        // current date are updated.
        dialog.setSelectDay(selectTime)
        fragment.changeDateShowHotKey()
        fragment.mFgViewModel.changeCurrentDate(selectTime)
    }

    override fun onSelectTime() {

    }

    override fun onMonthChange(monthStartTime: Long) {

    }
}
