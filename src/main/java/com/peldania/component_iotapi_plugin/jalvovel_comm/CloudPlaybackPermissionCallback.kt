/*
 * Turns the plugin's permission-bits callback into a single GWResult<Boolean> and sends it on a
 * channel for a suspended caller to receive. A failure becomes GWResult.Failure. A success is
 * parsed as ModeResponse JSON and reduced to whether bit 3 of setVal is 1.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.component_plugin_service.api.ModeResponse
import com.gw.gwiotapi.entities.GWResult
import com.gw.lib_plugin_service.IResultCallback
import com.peldania.lib_http.moshi
import com.peldania.lib_utils.ktx.bitAt
import com.raltara.loglibs.RaltaraLogUtils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

internal class CloudPlaybackPermissionCallback(
  private val channel: Channel<GWResult<Boolean>>
) : IResultCallback {
  override fun onFailed(code: Int, errorMsg: String?) {
    RaltaraLogUtils.e("JalvovelPropComponent", "getPermissionBits->onFailed: $code, $errorMsg")
    channel.trySendBlocking(GWResult.Failure("code=$code,errorMsg=$errorMsg"))
  }

  override fun onSuccess(code: Int, responseInfo: String?) {
    RaltaraLogUtils.i("JalvovelPropComponent", "getPermissionBits->onSuccess: $code, $responseInfo")
    if (code != 0 || responseInfo.isNullOrEmpty()) {
      // success, but not get permission
      channel.trySendBlocking(GWResult.Success(false))
    } else {
      val type = ModeResponseTypeToken().type
      // A parse error is logged and gives null, so the result falls through to Success(false)
      // rather than a failure.
      val mode: ModeResponse? = try {
        moshi.adapter<ModeResponse>(type).fromJson(responseInfo)
      } catch (e: Exception) {
        RaltaraLogUtils.e("HttpKt", "json\uff1a$responseInfo convert to type:$type", e)
        null
      }
      // Any null along the chain (no mode, no setVal) leaves permissionBit null, and null == 1 is
      // false.
      val permissionBit = mode?.setVal?.bitAt(3)
      val cloudPlaybackPermission = permissionBit == 1
      channel.trySendBlocking(GWResult.Success(cloudPlaybackPermission))
    }
  }
}
