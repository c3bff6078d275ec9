package com.fenrano.widget_calendar_view

import com.peldania.lib_widget.calendar.SettingItem
import java.util.Calendar

/**
 * One day cell of a month page; [mothFlag] is 0 for a day of the page's own month.
 */
class CalendarBean(year: Int, month: Int, day: Int, val mothFlag: Int) :
    SettingItem(year, month, day, mothFlag) {

    val calendar: Calendar = toCalendar()
}
