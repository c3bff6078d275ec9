/*
 * Pairs a selected line's points with a mutable list of point lists.
 */
package com.fenrano.widget_guard_area

import android.graphics.PointF

data class CalculationLine(
    val selectLine: List<PointF>,
    val lineList: MutableList<MutableList<PointF>>,
)
