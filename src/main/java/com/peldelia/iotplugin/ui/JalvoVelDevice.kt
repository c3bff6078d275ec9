/*
 * Supplies device information and host-side authorization for the plugin, and reports results
 * through a HostDeviceInfoCallback. disposeDeviceInfo reads the launch intent into
 * DeviceInfoCache, applies mute and product settings, and then reports onSuccess(1) or an error.
 * auth asks the host service for account configuration and for verify info. Once valid verify info
 * arrives, it caches the auth entity, sets up the account SDK environment and reports
 * onSuccess(0). The two stages therefore send different success codes to the same callback.
 */
package com.peldelia.iotplugin.ui

import android.content.Context
import android.content.Intent
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.entity.AccountConfigInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.tools.JsonTools

class JalvoVelDevice(var deviceInfoCallback: HostDeviceInfoCallback
) : HostDeviceInfo {
    companion object{
        private const val TAG = "JalvoVelDevice"
    }

    /**
     * Returns false unconditionally. The privacy check and pre-privacy agreement below are empty
     * here.
     */
    override fun checkHandlerEventInfo(): Boolean {
        return false
    }

    override fun checkAgreePrivacyStatus() {

    }

    override fun agreePrePrivacy() {
    }

    override fun disposeDeviceInfo(intent: Intent, context: Context) {
        // The parse result decides success or failure. Mute sound, product ID and local language
        // are applied from the cache before that check, even when parsing failed.
        val disposeStatus = DeviceInfoCache.disposeSmartHomeIntentData(intent)
        BasicCls.changeMuteSound(SPManager.getMuteSoundStatus())
        BasicCls.changeProductID(
            DeviceInfoCache.getDeviceInfoEntity().productId
            ,"JalvoVelDevice"
            ,DeviceInfoCache.getDeviceInfoEntity().productModule,true)
        deviceInfoCallback.initLocalLanguage()
        RaltaraLogUtils.i(
            TAG,
            "initDeviceInfo disposeStatus $disposeStatus"
        )
        // On success the privacy agreement is recorded as accepted for the cached device id before
        // the callback is told.
        if (disposeStatus) {
            AuthManager.setCheckAgreePrivacyStatus(DeviceInfoCache.getDeviceId(), true)
            deviceInfoCallback.onSuccess(1)
        } else {

            RaltaraLogUtils.e(TAG,"onCreate : onHmsCodeResult fail")
            val errorMsg = context.getString(R.string.device_info_error)
            // Failure always reports the same service error code, with a localized message taken
            // from the given context.
            deviceInfoCallback.onFail(
                HttpResultErrorCode.ERROR_SERVICE_CODE800001010,
                errorMsg
            )
            RaltaraLogUtils.e(TAG,"------------------disposeDeviceInfo fail---------------")
        }
    }

    override fun auth(accessId: String) {

        // getHostService() may return null. Then neither request is made and no callback fires, so
        // the caller hears neither success nor failure.
        PluginServiceMgr.getHostService()?.getAccountConfigInfo(object :IResultCallback{
            override fun onFailed(code: Int, errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "getAccountConfigInfo onFailed code $code errorMsg $errorMsg")
            }

            override fun onSuccess(code: Int, responseInfo: String?) {
                RaltaraLogUtils.i(TAG, "getAccountConfigInfo code $code responseInfo $responseInfo")
                // Account configuration is stored only on ERROR_0. Any other code, like a failed
                // request, is only logged and does not fail auth.
                if (code == IotErrorCode.ERROR_0) {
                    val accountConfigInfoEntity = JsonTools.jsonToEntity(
                        responseInfo,
                        AccountConfigInfo::class.java
                    )
                    AccountSysSDK.accountConfigInfo = accountConfigInfoEntity
                }
            }
        })

        // This request alone decides the auth outcome. A failed request forwards its code and
        // message, with an empty string standing in for a null message.
        PluginServiceMgr.getHostService()?.getVerifyInfo(object :IResultCallback{
            override fun onFailed(code: Int, errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "auth onFailed code $code errorMsg $errorMsg")
                deviceInfoCallback.onFail(code, errorMsg ?: "")
            }

            override fun onSuccess(code: Int, responseInfo: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "disposeDeviceInfo code $code responseInfo $responseInfo"
                )
                // A non-zero code counts as failure even though the request succeeded. The raw
                // response is passed as the message.
                if (code != IotErrorCode.ERROR_0) {
                    deviceInfoCallback.onFail(code, responseInfo ?: "")
                    return
                }
                val infoEntity =
                    JsonTools.jsonToEntity(
                        responseInfo,
                        GwAuthEntity::class.java
                    )
                // The auth entity is cached before initEnvironment reads the product id and cloud
                // setting type from the device entity, and before success is reported.
                DeviceInfoCache.changeGwAuthInfoEntity(infoEntity)
                // 初始化账号系统配置信息
                AccountSysSDK.initEnvironment(
                    BasicCls.application, DeviceInfoCache.getDeviceInfoEntity()
                        .productId, DeviceInfoCache.getDeviceInfoEntity().cloudSettingType
                )
                deviceInfoCallback.onSuccess(0)
            }
        })
    }

}
