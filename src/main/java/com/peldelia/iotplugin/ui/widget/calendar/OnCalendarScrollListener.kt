/*
 * Receives a page's time range with its entity, and a time with an index.
 */
package com.peldelia.iotplugin.ui.widget.calendar

interface OnCalendarScrollListener {
    fun changeTime(startTime: Long, endTime: Long, currentEntity: MonthDataEntity?)
    fun onClickTime(time: Long, index: Int = 0)
}
