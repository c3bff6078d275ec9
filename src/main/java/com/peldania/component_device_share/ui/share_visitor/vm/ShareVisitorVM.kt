/*
 * Deletes a device through the family mode API and turns each HttpAction of the returned flow into
 * the base view model's LiveData. Loading opens the load dialog, Success closes it and asks to
 * finish the activity, and Fail closes it and posts the error as a toast.
 */
package com.peldania.component_device_share.ui.share_visitor.vm

import androidx.lifecycle.viewModelScope
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ShareVisitorVM @Inject constructor(
    private val familyModeApi: FamilyModeApi
) : ABaseVM() {

    fun deleteDevice(device: IDevice) {
        viewModelScope.launch {
            // Runs in viewModelScope, so clearing the view model cancels the collection. A failing
            // throwable with no message gives an empty toast text.
            familyModeApi.deleteDevice(device).collect {
                when (it) {
                    is HttpAction.Loading -> loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_OPEN)
                    is HttpAction.Success -> {
                        loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_CLOSE)
                        finishActivityLD.postValue(true)
                    }
                    is HttpAction.Fail -> {
                        loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_CLOSE)
                        toastIntentData.postValue(ToastIntentData(msg = it.t.message ?: ""))
                    }
                }
            }
        }
    }
}
