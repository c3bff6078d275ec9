/*
 * Handles the result of writing a minimum event interval. On success it shows a toast, stores the
 * seconds in the device's cached writable properties and asks the view model for a forced refresh
 * without the loading state. On failure it posts 1 to the view model's loadDialogState and shows a
 * failure toast.
 */
package com.landalia.device_setting.tdevice.eventRecordSetting

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class MinEventIntervalWriteListener(val deviceId: String, val seconds: Int, val vm: EventRecordSettingVM) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        GwToast.showShort(R_2.string.set_wifi_success)
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        // If eventParam or setVal is null, the new interval is not stored, but the object is still
        // stored back.
        proWritable.eventParam?.setVal?.intervalTime = seconds
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
        // loadDialogState is not posted here; the forced refresh posts 1 when its coroutine ends.
        vm.refreshDataData(deviceId, showLoading = false, force = true)
    }

    override fun onWriteFailed(errorCode: Int, errMsg: String?) {
        vm.loadDialogState.postValue(1)
        GwToast.showShort(R_2.string.set_wifi_pwd_fail)
    }
}
