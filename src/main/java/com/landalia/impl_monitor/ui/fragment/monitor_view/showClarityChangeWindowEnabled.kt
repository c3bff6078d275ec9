/*
 * Opens the clarity change window, passing true as its argument.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

private suspend fun MonitorViewFragment.showClarityChangeWindowEnabled() {
    showClarityChangeWindow(true)
}
