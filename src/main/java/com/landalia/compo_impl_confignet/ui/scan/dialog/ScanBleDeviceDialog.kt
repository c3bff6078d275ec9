/*
 * Shows a dialog listing scanned BLE devices, with a body built by
 * IComposeApi.bleScanDevicesDialog and added to flRoot. List updates reach that view through the
 * devices StateFlow, so initData has nothing to do. Ignore dismisses the dialog, while item taps
 * go straight to the caller's onItemClick.
 */
package com.landalia.compo_impl_confignet.ui.scan.dialog

import androidx.appcompat.app.AppCompatActivity
import com.landalia.BaseDialogX
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.PrinodexDialogScanBleDevicesBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R_2 as Res_sharedR
import com.prinodex.cmp.api_compose.IComposeApi
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import kotlinx.coroutines.flow.StateFlow

class ScanBleDeviceDialog(
    context: AppCompatActivity,
    private val devices: StateFlow<List<ScanBleEntity>>,
    private val onItemClick: (ScanBleEntity) -> Unit
) : BaseDialogX<PrinodexDialogScanBleDevicesBinding>(
    context, R_2.layout.prinodex_dialog_scan_ble_devices
) {

    override fun initData(binding: PrinodexDialogScanBleDevicesBinding) {
    }

    override fun initView(binding: PrinodexDialogScanBleDevicesBinding) {
        val api = GwCompoMediator.getInstance().getCompoApi(IComposeApi::class.java)
        // A null api means no view is built, and the dialog shows only its bare layout.
        val view = api?.bleScanDevicesDialog(
            context = binding.root.context,
            onIgnore = { dismiss() },
            onItemClick = onItemClick,
            devices = devices,
            deviceIcon = Res_sharedR.drawable.icon_device_head,
        )
        view?.let {
            binding.flRoot.addView(it)
        }
    }

}
