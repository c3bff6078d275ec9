/*
 * Chains the unified auth flow. Once gateway platform auth completes, the entity and the prepared
 * device list go to AuthManager.agreePrivacyAgreement with the same remote callback. An auth
 * failure is reported to that callback with code -1000.
 */
package com.peldelia.iotplugin.auth

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.PrepareAuthEntity

class DisposeUnifiedAuthListener(
    private val authDeviceInfoS: List<PrepareAuthEntity>,
    private val callback: IRemoteControlCallback
) : AuthManager.OnAuthStatusListener {
    override fun authComplete(entity: GwAuthEntity) {
        RaltaraLogUtils.i(
            "AuthManager",
            "disposeUnifiedAuth gwPlatformAuth  authComplete"
        )
        AuthManager.agreePrivacyAgreement(entity, authDeviceInfoS, callback)
    }

    override fun authFail(failMsg: String, errorCode: Int) {
        callback.onFailure(-1000, "auth fail", failMsg)
    }
}
