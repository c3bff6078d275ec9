/*
 * Reports the outcome of a deviceEnOn power request to the channel that a suspended setPowerStatus
 * is receiving on. It logs the device id and the requested status in both cases.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.lib_plugin_service.IResultCallback
import com.raltara.loglibs.RaltaraLogUtils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

internal class SetPowerStatusCallback(
  private val device: IDevice,
  private val newStatus: Int,
  private val channel: Channel<GWResult<Boolean>>
) : IResultCallback {
  override fun onFailed(code: Int, errorMsg: String?) {
    RaltaraLogUtils.e("JalvovelPropComponent", "pluginManager.deviceEnOn(${device.deviceId},$newStatus).onFailed($code,$errorMsg)")
    channel.trySendBlocking(GWResult.Failure("code=$code,msg=$errorMsg"))
  }

  override fun onSuccess(code: Int, responseInfo: String?) {
    RaltaraLogUtils.i("JalvovelPropComponent", "pluginManager.deviceEnOn(${device.deviceId},$newStatus).onSuccess($code,$responseInfo)")
    // Any onSuccess becomes Success(true) whatever the code or response body, unlike the
    // permission callback, which checks the code.
    channel.trySendBlocking(GWResult.Success(true))
  }
}
