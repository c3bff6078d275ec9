/*
 * Wraps the fragment's showClarityChangeWindow, called with no arguments, as a suspend no-argument
 * function object.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

private class ShowClarityChangeWindowReference(private val fragment: MonitorViewFragment) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        fragment.showClarityChangeWindow()
    }
}
