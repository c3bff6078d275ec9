/*
 * Family page view model that forwards calls to three services. Config sync goes to appConfigApi,
 * share-code adds and device refresh go to familyModeApi, and opening a device's home goes to
 * igwIotOpt. loadRemoteDeviceList and openHome run in viewModelScope. updateConfigSync suspends in
 * the caller's coroutine, and addDeviceByScanShareCode returns a Flow for the caller to collect.
 */
package com.peldania.component_family.ui.family.vm

import androidx.lifecycle.viewModelScope
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config_net.api.interfaces.DevShareConstant
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.ScanShareQRCodeResult
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FamilyVM @Inject constructor(
    private val appConfigApi: IAppConfigApi,
    private val familyModeApi: FamilyModeApi,
    private val igwIotOpt: IGWIotOpt
) : ABaseVM() {

    suspend fun updateConfigSync() {
        appConfigApi.updateConfigSync()
    }

    fun addDeviceByScanShareCode(param: Map<String, String>): Flow<HttpAction<ScanShareQRCodeResult>>? {
        // Returns null without calling the API if either key is absent. For example, a map holding
        // only the invite code gives null.
        val inviteCode = param[DevShareConstant.PARAMS_INVITE_CODE] ?: return null
        val deviceId = param[DevShareConstant.PARAMS_DEVICE_ID] ?: return null
        return familyModeApi.addDeviceByScanShareCode(inviteCode, deviceId)
    }

    fun loadRemoteDeviceList(onFinish: () -> Unit) {
        viewModelScope.launch {
            try {
                familyModeApi.refreshDevice()
            } finally {
                onFinish()
            }
        }
    }

    fun openHome(devId: String, solution: String?) {
        // Launched in viewModelScope, so the open is cancelled if the view model is cleared before
        // it completes.
        viewModelScope.launch {
            igwIotOpt.openHome(devId, solution)
        }
    }
}
