/*
 * Keeps the guest list of one device in guests. loadGuests collects the listGuest flow, opening
 * the load dialog on Loading and closing it on Success or Fail. stopShare cancels the guests one
 * by one within a single coroutine and then calls loadGuests, so the list is reloaded after the
 * cancellations.
 */
package com.peldania.component_device_share.ui.share_owner.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.google.gson.JsonObject
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The owner's share page of one device: its guests at the cloud, and stopping the share with them.
 */
@HiltViewModel
class ShareOwnerVM @Inject constructor(
    private val httpService: HttpServiceWrapper
) : ABaseVM() {

    /**
     * Raw guest objects as the server returns them; stopShare reads guestId from them and
     * ShareGuestAdapter reads the display fields.
     */
    val guests = MutableLiveData<List<JsonObject>>()

    fun loadGuests(device: IDevice) {
        viewModelScope.launch {
            httpService.listGuest(device.deviceId).collect {
                when (it) {
                    is HttpAction.Loading -> loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_OPEN)
                    is HttpAction.Success -> {
                        loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_CLOSE)
                        // A body missing data or guestList gives an empty list, so the page clears
                        // instead of keeping stale rows.
                        val list = it.data?.getAsJsonObject("data")?.getAsJsonArray("guestList")
                        guests.postValue(list?.map { guest -> guest.asJsonObject }.orEmpty())
                    }
                    is HttpAction.Fail -> {
                        loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_CLOSE)
                        toastIntentData.postValue(ToastIntentData(msg = it.t.message ?: ""))
                    }
                }
            }
        }
    }

    /** Stops the share with each listed guest, then lists the guests left. */
    fun stopShare(device: IDevice) {
        viewModelScope.launch {
            // Uses the list as it was when the loop started; the requests run one after another,
            // each collect finishing before the next guest.
            for (guest in guests.value.orEmpty()) {
                // Each guest object needs a guestId. A failed cancel only shows a toast, and the
                // loop moves on to the next guest.
                httpService.cancelShare(device.deviceId, guest.get("guestId").asString).collect {
                    if (it is HttpAction.Fail) toastIntentData.postValue(ToastIntentData(msg = it.t.message ?: ""))
                }
            }
            // loadGuests launches its own coroutine, so this returns at once and the refreshed
            // list arrives later through guests.
            loadGuests(device)
        }
    }
}
