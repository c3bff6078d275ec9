/*
 * Function-typed predicate that is true only for VerticalMonitorMenuView instances; null and all
 * other values give false.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import com.landalia.impl_monitor.ui.widget.VerticalMonitorMenuView

internal object VerticalFullScreenFragmentFilterIsInstance1 : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value is VerticalMonitorMenuView
    }
}
