/*
 * Adapts the fragment's startTalk into a (Boolean) -> Unit function object that passes autoOpen
 * straight through.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

private class StartTalkReference(private val fragment: MonitorViewFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(autoOpen: Boolean) {
        fragment.startTalk(autoOpen)
    }
}
