/*
 * Relays each Boolean emitted by a flow to the view model's goToPlaybackLD through postValue.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import kotlinx.coroutines.flow.FlowCollector

private class GoToPlaybackCollector(private val vm: MonitorFunctionBarVM) : FlowCollector<Boolean> {
    override suspend fun emit(state: Boolean) {
        vm.goToPlaybackLD.postValue(state)
    }
}
