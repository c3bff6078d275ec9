package com.landalia.compo_impl_confignet.ui.scan

import com.prinodex.cmp.api_compose.net_config.getDevMac
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Since sets ignore order and duplicates, a reordered or repeated MAC list alone does not
 * re-trigger the collector.
 */
internal suspend fun ScanQRCodeActivity.observeGwDeviceScanResult(viewModel: ScanQRCodeVM) {
    viewModel.gwDeviceScanResult
        // Results with the same set of device MACs count as unchanged
        .distinctUntilChanged { old, new ->
            new.map { it.getDevMac() }.toSet() == old.map { it.getDevMac() }.toSet()
        }
        .collect(ScanBleAutoShowCollector(this))
}
