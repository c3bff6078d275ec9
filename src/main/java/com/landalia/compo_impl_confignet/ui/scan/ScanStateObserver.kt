/*
 * Drives scanning from the all-permissions flag, reacting only when the flag's value changes.
 */
package com.landalia.compo_impl_confignet.ui.scan

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ScanQRCodeActivity.observeHasAllPermission(viewModel: ScanQRCodeVM) {
    viewModel.hasAllPermission
        .distinctUntilChanged()
        .collect(ScanStateCollector(this))
}
