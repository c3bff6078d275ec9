/*
 * Passes scanned share data to shareDeviceApi.scanShareDevice, then posts true to
 * finishActivityLD.
 */
package com.peldania.component_family.ui.recv_scan_share

import com.peldania.component_family.api.interfaces.IShareDeviceApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RecvScanShareVM @Inject constructor(
    private val shareDeviceApi: IShareDeviceApi
) : ABaseVM() {

    fun recvScanShare(shareData: Map<String, String>?) {
        // A null or empty map is skipped, but finishActivityLD is posted in every case, including
        // that one.
        if (!shareData.isNullOrEmpty()) {
            shareDeviceApi.scanShareDevice(shareData)
        }
        finishActivityLD.postValue(true)
    }
}
