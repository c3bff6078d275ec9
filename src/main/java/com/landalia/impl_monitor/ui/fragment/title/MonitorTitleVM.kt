/*
 * View model for the monitor title that asks for the IoT settings page by posting a page-jump
 * intent.
 */
package com.landalia.impl_monitor.ui.fragment.title

import android.content.Intent
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils

class MonitorTitleVM : ABaseVM() {

    fun startSetting(deviceId:String) {
        // Nothing happens for a non-IoT id, a missing IAppShellApi or an activity key with no
        // class.
        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
            var clazz = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.getActivityClass("ACTIVITY_URL_IOT_SETTING")
            clazz?.let {
                val intent = Intent()
                intent.setClass(AppEnv.APP, it)
                intent.putExtra("put_contact", DeviceUtils.getDeviceById(deviceId))
                // The intent carries the device that DeviceUtils found, under put_contact, and is
                // posted rather than started, so whatever observes pageJumpData performs the jump.
                pageJumpData.postValue(PageJumpData(intent))
            }
        }
    }
}
