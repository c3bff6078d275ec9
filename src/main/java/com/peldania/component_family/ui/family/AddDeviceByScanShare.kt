/*
 * Syncs the view model's config first, then collects the share-code add request with
 * ScanShareFlowCollector; a null param throws, and a null flow collects nothing.
 */
package com.peldania.component_family.ui.family

import com.peldania.component_family.ui.family.vm.FamilyVM

/**
 * 扫码加入设备
 */
internal suspend fun FamilyFragment.addDeviceByScanShare(
    viewModel: FamilyVM,
    param: Map<String, String>?
) {
    viewModel.updateConfigSync()
    viewModel.addDeviceByScanShareCode(param!!)?.collect(
        ScanShareFlowCollector(
            viewModel,
            this,
        )
    )
}
