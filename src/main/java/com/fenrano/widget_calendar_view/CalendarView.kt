/*
 * Month calendar view whose day cells are CalendarBean objects, created through the constructor
 * reference handed to MonthCalendarView.
 */
package com.fenrano.widget_calendar_view

import android.content.Context
import android.util.AttributeSet
import com.peldania.lib_widget.calendar.MonthCalendarView

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MonthCalendarView<CalendarBean>(context, attrs, ::CalendarBean)
