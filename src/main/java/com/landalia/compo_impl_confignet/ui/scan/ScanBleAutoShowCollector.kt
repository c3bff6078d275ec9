/*
 * Simulates a click on the BLE scan title view the first time a non-empty device list arrives
 * while all permissions are granted.
 */
package com.landalia.compo_impl_confignet.ui.scan

import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ScanBleAutoShowCollector(
    private val activity: ScanQRCodeActivity,
) : FlowCollector<List<ScanBleEntity>> {
    override suspend fun emit(value: List<ScanBleEntity>) {
        if (!activity.mViewModel.hasAllPermission()) {
            return
        }
        if (value.isEmpty()) {
            return
        }
        if (activity.mViewModel.hasAutoShowDialog) {
            return
        }
        // The flag is set before the click, so later emissions are ignored while it stays true.
        activity.mViewModel.hasAutoShowDialog = true
        activity.dataBinding.ivScanBleTitle.performClick()
    }
}
