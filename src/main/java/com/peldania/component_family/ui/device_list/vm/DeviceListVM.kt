/*
 * Holds the device list screen's one action: refreshDevice calls familyModeApi.refreshDevice in
 * viewModelScope, so the call is cancelled if the view model is cleared first.
 */
package com.peldania.component_family.ui.device_list.vm

import androidx.lifecycle.viewModelScope
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DeviceListVM @Inject constructor(
    private val familyModeApi: FamilyModeApi
) : ABaseVM() {

    fun refreshDevice() {
        viewModelScope.launch {
            familyModeApi.refreshDevice()
        }
    }
}
