/*
 * Callbacks for touch down, touch up and click on a VerticalMonitorMenuView, each given its menu
 * entry, which may be null.
 */
package com.landalia.impl_monitor.ui.widget

import com.landalia.impl_monitor.entity.VerticalMonitorMenu

interface TapAndClickListener {
    fun  onTouchDown(menu: VerticalMonitorMenu?, v: VerticalMonitorMenuView)
    fun  onTouchUp(menu: VerticalMonitorMenu?, v: VerticalMonitorMenuView)
    fun  onClick(menu: VerticalMonitorMenu?,v:VerticalMonitorMenuView)
}
