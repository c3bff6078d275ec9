/*
 * Orders VideoViewInfo items by ascending viewIndex; compareValues places a null ahead of any
 * value.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import com.landalia.impl_monitor.entity.VideoViewInfo
import kotlin.comparisons.compareValues

class ViewIndexComparator : Comparator<VideoViewInfo> {
    override fun compare(a: VideoViewInfo, b: VideoViewInfo): Int {
        return compareValues(a.viewIndex, b.viewIndex)
    }
}
