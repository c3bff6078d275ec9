/*
 * Receives the security code for a batch unified authentication, checks it and every
 * PrepareAuthEntity in the list, and then passes them all to AuthManager.disposeUnifiedAuth. Any
 * failure goes to the remote IRemoteControlCallback instead, as a single onFailure call.
 */
package com.peldelia.iotplugin.auth

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.tools.BasicTools

class UnifiedAuthCallback(
    private val callback: IRemoteControlCallback,
    private val authDeviceInfoS: List<PrepareAuthEntity>
) : IPluginAIDLResultCallback {
    override fun onFailure(errorCode: Int, errorMessage: String?, jsonObj: String?) {
        RaltaraLogUtils.i("AuthManager", "get hmsCode Fail")
        // The error code, message and JSON are forwarded unchanged.
        callback.onFailure(errorCode, errorMessage, jsonObj)
    }

    override fun onSuccess(resultCode: Int, message: String?, jsonObj: String?) {
        RaltaraLogUtils.i(
            "AuthManager",
            "securityAuth getHMSCode onSuccess hsmCode:${BasicTools.getPrivateMsg(message)}"
        )
        if (TextUtils.isEmpty(message)) {
            callback.onFailure(-1000, "hmsCode error", "")
            return
        }
        // The first entry whose isDeviceInfoInvalidStatus() returns false stops the loop and
        // reports code -1000 naming that deviceId, so disposeUnifiedAuth runs only when every
        // entry passes; an empty list goes straight through.
        authDeviceInfoS.forEach {
            if (it.isDeviceInfoInvalidStatus().not()) {
                RaltaraLogUtils.i("AuthManager", "authDeviceInfo is Invalid deviceId ${it.deviceId}")
                callback.onFailure(
                    -1000,
                    "authDeviceInfo is Invalid deviceId ${it.deviceId}",
                    ""
                )
                return
            }
        }
        AuthManager.disposeUnifiedAuth(message, callback,authDeviceInfoS)
    }
}
