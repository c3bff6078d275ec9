/*
 * Opens the clarity change window through its call with no argument.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

private suspend inline fun MonitorViewFragment.showClarityChangeWindowOnDefinition() {
    showClarityChangeWindow()
}
