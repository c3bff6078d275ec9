/*
 * Receives the result of fetching a security code for one device and either continues into
 * AuthManager.deviceAuth with that code or reports failure to the AuthCallBack. Each outcome also
 * sends plugin event "1004" for the device's accessId, with 0 when authentication proceeds and 1
 * when it fails.
 */
package com.peldelia.iotplugin.auth

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.tools.BasicTools

class SecurityAuthCallback(
    private val deviceInfo: DeviceInfoEntity,
    private val callback: AuthCallBack,
) : IPluginAIDLResultCallback {
    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
        RaltaraLogUtils.e("AuthManager", "securityAuth onFailure errCode:$errCode errMsg:$errMsg")
        StrategyContext.abstractPluginMode.pluginEvent(deviceInfo.accessId, "", "1004", 1)
        callback.onAuthFail(null,errCode)
    }

    override fun onSuccess(code: Int, msg: String?, response: String?) {
        // The code is passed through BasicTools.getPrivateMsg before it is logged.
        RaltaraLogUtils.i("AuthManager", "securityAuth getHMSCode onSuccess hsmCode:${BasicTools.getPrivateMsg(msg)}")
        if (!TextUtils.isEmpty(msg)) {
            StrategyContext.abstractPluginMode.pluginEvent(deviceInfo.accessId, "", "1004", 0)
            AuthManager.deviceAuth(deviceInfo, callback, msg)
        } else {
            StrategyContext.abstractPluginMode.pluginEvent(deviceInfo.accessId, "", "1004", 1)
            // An empty code is reported with error code 500, while onFailure passes on the
            // original errCode.
            callback.onAuthFail(null,500)
        }
    }
}
