/*
 * Sorts VideoViewInfo elements in ascending viewIndex order.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import com.landalia.impl_monitor.entity.VideoViewInfo

import kotlin.comparisons.compareValues

class ConfigurationChangeViewIndexComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // T is unchecked, so any element that is not a VideoViewInfo throws ClassCastException
        // here.
        return compareValues((o1 as VideoViewInfo).viewIndex, (o2 as VideoViewInfo).viewIndex)
    }
}
