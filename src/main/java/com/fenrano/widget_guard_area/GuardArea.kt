package com.fenrano.widget_guard_area

import android.graphics.PointF

/**
 * Description: 描述当前选择的防区和选择的防区对应的矩形，以及矩形对应的线段
 */
data class GuardArea(
    val areaIndex: Int,//对应的防区
    val points: MutableList<PointF>?,//对应防区的点坐标
    val selectRectIndex: MutableList<Int>?,//当前防区选中对应的矩行序号
)
