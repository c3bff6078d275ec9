/*
 * Handles the response of the access-token status check made during device auth. A success body
 * and a failure message are both fed into the same result parser. A parsed code of 800001201
 * clears the stored device auth info and reports failure with 500. Any other code continues to
 * AuthManager.securityAuthSuccess with the deviceId and auth entity given at construction.
 */
package com.peldelia.iotplugin.auth

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.tools.JsonTools

class HwRefreshTokenListener(
    private val callback: AuthCallBack,
    private val deviceId: String,
    private val authEntity: GwAuthEntity
) : SubscriberListener {

    private fun result(json: String) {
        val checkEntity = JsonTools.analysisJson<String>(json)
        RaltaraLogUtils.i("AuthManager", "checkHwAccessTokenStatus $checkEntity")
        if (checkEntity.code == 800001201) {
            SPManager.clearDeviceAuthInfo()
            RaltaraLogUtils.e("AuthManager", "deviceAuth checkHwAccessTokenStatus fail")
            callback.onAuthFail(null, 500)
        } else {
            AuthManager.securityAuthSuccess(deviceId, authEntity, callback)
        }
    }

    override fun onFail(e: Throwable) {
        RaltaraLogUtils.i("AuthManager", "deviceAuth request fail ${e.message}")
        // The error message is parsed as if it were a response body, so a failure whose message
        // parses with that code also clears the stored auth info.
        result(e.message.orEmpty())
    }

    override fun onStart() {
        RaltaraLogUtils.i("AuthManager", "deviceAuth checkHwAccessTokenStatus onStart")
    }

    override fun onSuccess(json: JsonObject) {
        RaltaraLogUtils.i("AuthManager", "deviceAuth checkHwAccessTokenStatus onSuccess")
        result(json.toString())
    }

}
