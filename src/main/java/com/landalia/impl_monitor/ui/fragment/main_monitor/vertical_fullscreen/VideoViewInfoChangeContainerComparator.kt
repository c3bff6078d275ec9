/*
 * Sorts elements, each cast to VerticalMonitorVideoViewContainer, in ascending order of the
 * viewIndex in their info.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import com.landalia.impl_monitor.ui.widget.VerticalMonitorVideoViewContainer

import kotlin.comparisons.compareValues

/**
 * 用于在视频视图信息变化时，按 viewIndex 比较两个容器的顺序
 */
class VideoViewInfoChangeContainerComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // compareValues puts a container with no info (a null index) first, and a non-container
        // element throws ClassCastException.
        return compareValues(
            (o1 as VerticalMonitorVideoViewContainer).getInfo()?.viewIndex,
            (o2 as VerticalMonitorVideoViewContainer).getInfo()?.viewIndex
        )
    }
}
