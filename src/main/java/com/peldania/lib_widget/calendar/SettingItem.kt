package com.peldania.lib_widget.calendar

import java.util.Calendar

/**
 * One day cell of a month page. [month] counts from 1; [monthType] is 0 for a day of the page's own
 * month, -1 for a day of the month before and 1 for a day of the month after.
 */
open class SettingItem(val year: Int, val month: Int, val day: Int, val monthType: Int) {

    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    override fun toString(): String = "$year-$month-$day($monthType)"
}
