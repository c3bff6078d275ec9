/*
 * Starts the view model's scan on a true value and stops it on false, passing the activity either
 * way.
 */
package com.landalia.compo_impl_confignet.ui.scan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanStateCollector(
    private val activity: ScanQRCodeActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.mViewModel.startScan(activity)
        } else {
            activity.mViewModel.stopScan(activity)
        }
    }
}
