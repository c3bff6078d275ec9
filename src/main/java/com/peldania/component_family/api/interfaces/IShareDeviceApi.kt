/*
 * Covers device sharing: it shows a share detail dialog bound to a LifecycleOwner with an accept
 * callback, and exposes scan-share parameter maps as LiveData.
 */
package com.peldania.component_family.api.interfaces

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

interface IShareDeviceApi {
    fun showShareDetailDialog(owner: LifecycleOwner, inviteToken: String, deviceId: String, sharerName: String?, onClickAccept: () -> Unit)
    val onScanShareDevice: LiveData<Map<String, String>>
    fun scanShareDevice(params: Map<String, String>)
}
