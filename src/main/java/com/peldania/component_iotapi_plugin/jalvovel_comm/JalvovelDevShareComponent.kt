/*
 * Handles device sharing: it opens the share manager page through the router, and it accepts a
 * scanned share QR code. For a QR code it reads the code's parameters, calls the family-mode API's
 * scan-share request and turns the collected HTTP outcome into a GWResult. A one-slot channel
 * carries that outcome from the flow collector to the return value. GWIoT.queryDeviceList() runs
 * once a result has been taken.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.sub.IDevShareComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.QRCodeType
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_router.navigation
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.error.ResponseCode
import com.peldania.lib_http.entities.ScanShareQRCodeResult
import com.google.gson.Gson
import com.gw.cp_config_net.entity.ShareQRCodeEntity
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.channels.Channel

/**
  @desc : 设备共享-组件实现
 */
object JalvovelDevShareComponent : IDevShareComponent {

    override suspend fun openShareManagerPage(): GWResult<Unit> {
        try {
            "jalvovel://dev_share/share_manager".navigation(context = null)
            // Navigation errors are returned as a Failure instead of being thrown to the caller.
            return GWResult.Success()
        } catch (throwable: Throwable) {
            return GWResult.Failure(throwable)
        }
    }

    override suspend fun acceptShareDevice(inviteUrl: String): GWResult<Unit> {
        // The invite-URL form always fails; only the QR code overload does any work.
        return GWResult.Failure("not support")
    }

    override suspend fun acceptShareDevice(qrCode: QRCodeType.ShareDevice): GWResult<Unit> {
        // JalvovelIotApiInit.app must be set before this call, otherwise it fails at once without
        // any network request.
        val app = JalvovelIotApiInit.app ?: return GWResult.Failure("app is not inited")
        val hiltEntryPoint = EntryPointAccessors
            .fromApplication(app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
        val jalvovelFamilyModeApi = hiltEntryPoint.familyModeApi()
        val deviceAppConfigApi = hiltEntryPoint.appConfigApi()

        val entity = ShareQRCodeEntity(qrCode.qrCodeValue)
        val inviteCode = entity.paramMap["InviteCode"]
        val pid = entity.paramMap["Pid"] ?: ""
        val deviceId = entity.paramMap["DeviceID"] ?: ""
        val productModule = entity.paramMap["ProductModule"] ?: ""

        // Only InviteCode is required; a missing DeviceID is sent as an empty string.
        if (inviteCode == null) {
            return  GWResult.Failure("qrCodeString needs inviteCode")
        }

        // Capacity 1 lets trySend inside the collector store the result while no receiver is
        // waiting yet; receive only runs after collect returns.
        val channel = Channel<GWResult<Unit>>(1)
        jalvovelFamilyModeApi.addDeviceByScanShareCode(inviteCode, deviceId).collect {
            when (it) {
                is HttpAction.Loading -> {}
                is HttpAction.Success -> {
                    channel.trySend(GWResult.Success())
                }
                is HttpAction.Fail -> {
                    try {
                        // The failure's message is parsed as a JSON response body; if it is not
                        // valid JSON, Gson throws and the catch below returns the original
                        // throwable.
                        val response: HttpResp<ScanShareQRCodeResult> = Gson().fromJson(it.t.message, HttpResp::class.java) as HttpResp<ScanShareQRCodeResult>

                        val code = response.code
                        val msg = response.msg

                        // 返回的错误码显示兜底
                        val errorStringRes = ResponseCode.getStrRes(code)
                        // Error precedence is: localized string for a known code, then the server
                        // msg, then the throwable. For example, an unknown code with msg "busy"
                        // gives Failure("busy").
                        if (errorStringRes == null) {
                            if (!msg.isNullOrEmpty()) {
                                channel.trySend(GWResult.Failure(msg))
                            } else {
                                channel.trySend(GWResult.Failure(it.t))
                            }
                        } else {
                            val errorString = app.getString(errorStringRes)
                            channel.trySend(GWResult.Failure(errorString))
                        }
                    } catch (e: Exception) {
                        channel.trySend(GWResult.Failure(it.t))
                    }
                }
            }
        }

        // queryDeviceList is called after the result is received, whether it is a success or a
        // failure.
        return channel.receive().also {
            GWIoT.queryDeviceList()
        }
    }
}
