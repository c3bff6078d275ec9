/*
 * Turns a successful gateway auth into a per-device decision. Success goes to
 * AuthManager.securityAuthSuccess only when some service entry is authorized for this deviceId.
 * Every other outcome reports failure with code 500.
 */
package com.peldelia.iotplugin.auth

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.GwAuthEntity

class DeviceAuthListener(private val deviceId: String?, private val callback: AuthCallBack) :
    AuthManager.OnAuthStatusListener {
    override fun authComplete(entity: GwAuthEntity) {
        RaltaraLogUtils.i("AuthManager", "deviceAuth success ")
        // 根据 deviceId是否有授权状态
        val bindResult = entity.service.any {
            it.isAuthSuccess() && it.devId == deviceId
        }
        if (bindResult) {
            // A null deviceId cannot reach this call unless a matching devId was null; it is
            // passed on as an empty string.
            AuthManager.securityAuthSuccess(deviceId.orEmpty(), entity, callback)
        } else {
            RaltaraLogUtils.e("AuthManager", "deviceAuth failed : $bindResult")
            callback.onAuthFail(entity, 500)
        }
    }

    override fun authFail(failMsg: String, errorCode: Int) {
        RaltaraLogUtils.e("AuthManager", "deviceAuth failed : $failMsg")
        callback.onAuthFail(null, 500)
    }
}
