/*
 * Serializable holder for one month row: its position and selected times.
 */
package com.peldelia.iotplugin.ui.widget.calendar

import java.io.Serializable

class MonthDataEntity : Serializable {

    var pos: Int = 0
    var list: MutableList<Long> = mutableListOf()
}
