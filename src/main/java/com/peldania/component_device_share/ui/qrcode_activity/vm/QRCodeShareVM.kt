/*
 * Fetches a share QR token for one device and publishes the resulting scan link and its expiry
 * through invite. Each loadInvite call launches a new collection in viewModelScope. Loading opens
 * the base class's load dialog, while Success and Fail close it, and Fail also turns the error
 * message into a toast.
 */
package com.peldania.component_device_share.ui.qrcode_activity.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.gw.cp_config_net.api.interfaces.DevShareConstant
import com.gw.cp_config_net.entity.ShareQRCodeEntity
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Face-to-face sharing: asks the cloud for an invite token of the device and builds the share link
 * the guest scans (InviteCode, DeviceID, Permission, ExpireTime, Pid), with its expiry in seconds.
 */
@HiltViewModel
class QRCodeShareVM @Inject constructor(
    private val httpService: HttpServiceWrapper
) : ABaseVM() {

    /**
     * Holds the latest link and the expiry in seconds as (url, expire), which QRCodeShareActivity
     * destructures; each refresh posts a new pair over the old one.
     */
    val invite = MutableLiveData<Pair<String, Long>>()

    fun loadInvite(device: IDevice) {
        viewModelScope.launch {
            // The permission is widened to Long for the request, while the link below embeds the
            // original value.
            httpService.genShareQrcode(device.deviceId, device.permission.toLong()).collect {
                when (it) {
                    is HttpAction.Loading -> loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_OPEN)
                    is HttpAction.Success -> {
                        loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_CLOSE)
                        // A success body without a data object posts nothing, so the previous code
                        // stays on screen while the dialog is already closed.
                        val data = it.data?.getAsJsonObject("data") ?: return@collect
                        // expireTime and qrcodeToken must both be in the data object: get returns
                        // null for a missing key, and the call on that null throws inside the
                        // coroutine.
                        val expire = data.get("expireTime").asLong
                        // Values are inserted as they are after the host prefix; e.g. device id
                        // 123 and permission 7 give ...=123&...=7, and a null productId leaves the
                        // pid parameter empty.
                        val url = ShareQRCodeEntity.HOST_DEV_SHARE +
                            "${DevShareConstant.PARAMS_INVITE_CODE}=${data.get("qrcodeToken").asString}" +
                            "&${DevShareConstant.PARAMS_DEVICE_ID}=${device.deviceId}" +
                            "&${DevShareConstant.PARAMS_PERMISSION}=${device.permission}" +
                            "&${DevShareConstant.PARAMS_EXPIRE_TIME}=$expire" +
                            "&${DevShareConstant.PARAM_PID_KEY}=${device.productId.orEmpty()}"
                        invite.postValue(url to expire)
                    }
                    is HttpAction.Fail -> {
                        loadDialogState.postValue(IGwBaseVm.LOAD_DIALOG_STATE_CLOSE)
                        // A throwable with no message gives an empty toast text.
                        toastIntentData.postValue(ToastIntentData(msg = it.t.message ?: ""))
                    }
                }
            }
        }
    }
}
