package com.landalia.compo_impl_confignet.ui.scan

import com.prinodex.cmp.api_compose.net_config.devMac
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Since sets ignore order and duplicates, a reordered or repeated MAC list alone does not
 * re-trigger the collector.
 */
internal suspend fun ScanQRCodeActivity.observeGwDeviceScanResult(viewModel: ScanQRCodeVM) {
    viewModel.gwDeviceScanResult
        // Results with the same set of device MACs count as unchanged
        .distinctUntilChanged { old, new ->
            new.map { it.devMac }.toSet() == old.map { it.devMac }.toSet()
        }
        .collect(ScanBleAutoShowCollector(this))
}
