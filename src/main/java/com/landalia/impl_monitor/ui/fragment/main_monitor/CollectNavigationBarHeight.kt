/*
 * Pipes the activity's navigation bar height flow into PresetDialogHeightCollector, suspending
 * while it collects; returns at once when there is no activity or no flow.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import com.landalia.widget_common.immersive.getNavigationBarHeight

suspend fun MainMonitorFragment.collectNavigationBarHeight(bottomHeight: Int) {
    val activity = activity ?: return
    val navigationBarHeight =
        activity.getNavigationBarHeight() ?: return
    navigationBarHeight.collect(
        PresetDialogHeightCollector(this, bottomHeight)
    )
}
