/*
 * Runs a background pre-authorization of cameras against the gateway when the host triggers it and
 * no activity is on top. startPreAuth sets up the account environment and checks the cached
 * gateway auth record. That check either refreshes the token or goes straight to preAuth. preAuth
 * decides from the cached record whether any camera still needs auth, fetches a temporary code
 * through the current plugin mode, and then hands all cameras to AuthManager.gwPlatformAuth. The
 * shared flag isPreAuth is set when preAuth starts and cleared where the shown callbacks end the
 * flow.
 */
package com.peldelia.iotplugin.auth

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.aidlservice.entity.AIDLInitMsg
import com.peldelia.iotplugin.aidlservice.entity.CamerasBean
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools

/**
 * 预授权管理类
 */
object PreAuthManager {

    private const val TAG = "PreAuthManager"

    /**
     * Set to true on entry to preAuth. It is set back to false when no camera needs auth, when the
     * code fetch fails or returns a non-zero code, and when gateway auth completes or fails. The
     * refresh branch that clears the cached info does not touch it.
     */
    var isPreAuth = false

    /**
     * Runs once, on first access to the object, so initIot is called before the body of any method
     * here executes.
     */
    init {
        VPlatformSDK.initIot()//初始化IoT
    }

    /**
     * Work happens only when topActivity is null, that is, when the app is in the background. In
     * the foreground the call only logs. The environment is initialized before the cached token is
     * checked.
     */
    fun startPreAuth(context: Context, aidlMsg: AIDLInitMsg) {
        val topActivity = ActivityManager.getInstance().topActivity
        if (topActivity == null) {
            RaltaraLogUtils.e(TAG, "app is background: " + (topActivity == null) + aidlMsg.functionName)
            AccountSysSDK.initEnvironment(
                context,
                BasicCls.getCurrentProductID(TAG),
                aidlMsg.cloudType
            )//初始化AccountSysSDK
            checkHwAccessTokenStatus(context, aidlMsg)
        } else {
            RaltaraLogUtils.e(TAG, "app is foreground: " + (topActivity == null) + aidlMsg.functionName)
        }
    }

    /**
     * Goes to preAuth when the cached record is missing, blank, the text "null", unparseable, or
     * has a blank accessToken. Otherwise it registers the access info and asks for a token
     * refresh, and the refresh result then decides between clearing the cache and calling preAuth.
     */
    private fun checkHwAccessTokenStatus(context: Context, aidlMsg: AIDLInitMsg) {
        RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus")
        val str = SPManager.getDeviceAuthInfo()
        RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus 1")
        // The stored value is also tested against the literal text "null", which would otherwise
        // pass the emptiness check and reach the JSON parser.
        if (str == null || TextUtils.isEmpty(str.trim()) || "null" == str.trim()) {
            RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus preAuth")
            preAuth(context, aidlMsg)
            return
        }

        RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus 2")
        val gwAuthEntity =
            JsonTools.jsonToEntity(str, GwAuthEntity::class.java)
        if (gwAuthEntity == null || TextUtils.isEmpty(gwAuthEntity.accessToken?.trim())) {
            RaltaraLogUtils.i(TAG,
                "checkHwAccessTokenStatus GwAuthEntity is null or accessToken is empty")
            preAuth(context, aidlMsg)
            return
        }

        // If no account service is available, setting the access info is skipped, but the refresh
        // request is still sent.
        val accountService = GwAccountManager.getAccountService()
        accountService?.setAccessInfo(gwAuthEntity.accessId.toString(),
            gwAuthEntity.accessToken)
        RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus accessId=" + gwAuthEntity.accessId
            .toString())
        getHwRefreshToken(gwAuthEntity.appId, gwAuthEntity.accessId, gwAuthEntity.accessToken, object : SubscriberListener {
            override fun onStart() {
                RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus onStart")
            }

            override fun onSuccess(json: JsonObject) {
                RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus onSuccess")
                result(json.toString())

            }

            override fun onFail(e: Throwable) {
                RaltaraLogUtils.i(TAG, "request fail ${e.message}")
                result(e.message ?: "")
            }

            // Both success and failure go through here. On failure the exception message, or "" if
            // it is null, is parsed as if it were a response body.
            private fun result(str: String) {
                val entity = JsonTools.analysisJson<String>(str)
                RaltaraLogUtils.i(TAG, "checkHwAccessTokenStatus code=${entity.code}")
                // Only this exact code clears the cached auth info, and it ends the flow without
                // preAuth. Any other code goes to preAuth, including a code parsed from a failure
                // message.
                if (entity.code == 800001201) {
                    SPManager.clearDeviceAuthInfo()
                } else {
                    preAuth(context, aidlMsg)
                }
            }
        })
    }

    /**
     * 刷新Token
     */
    fun getHwRefreshToken(appId: String?, accessId: Long?, accessToken: String?, resultListener: SubscriberListener) {
        val param =
            PtHttpTools.getCommonRequestParam(hashMapOf(
                "appId" to appId,
                "accessId" to accessId,
                "accessToken" to accessToken
            ))
        val accountHttpService = GwAccountManager.getAccountHttpService()
        accountHttpService?.run {
            getHwRefreshToken(param, resultListener)
        }
    }

    /**
     * Reads the cached record again and falls back to a full beforeAuth when that record is empty,
     * unparseable, expired or has no services. Only when every camera already has a successful
     * service entry is nothing requested.
     */
    internal fun preAuth(context: Context, aidlMsg: AIDLInitMsg) {
        isPreAuth = true
        val cameraInfoList = aidlMsg.cameras
        val accessId = aidlMsg.accessId ?: ""
        val preAuthInfo = SPManager.getDeviceAuthInfo()
        if (TextUtils.isEmpty(preAuthInfo)) {
            RaltaraLogUtils.i(TAG, "preAuthInfo is null")
            beforeAuth(aidlMsg, accessId)
            return
        }

        val preEntity =
            JsonTools.jsonToEntity(preAuthInfo, GwAuthEntity::class.java)
        if (preEntity == null) {
            RaltaraLogUtils.i(TAG, "preEntity is null")
            beforeAuth(aidlMsg, accessId)
            return
        }

        RaltaraLogUtils.d(TAG, "startPreAuth preAuthInfo loaded")
        // expireTime is compared in seconds. For example, with expireTime 1000 and a current time
        // of 1001 the record counts as expired, while an equal value still counts as valid.
        val currentTime = System.currentTimeMillis() / 1000
        if (preEntity.expireTime < currentTime) {
            RaltaraLogUtils.i(TAG, "auth expireTime past")
            beforeAuth(aidlMsg, accessId)
            return
        }

        if (preEntity.service.size <= 0) {
            RaltaraLogUtils.i(TAG, "pre size == 0")
            beforeAuth(aidlMsg, accessId)
            return
        }

        val newMsg = AIDLInitMsg()
        newMsg.accessId = aidlMsg.accessId
        newMsg.cloud = aidlMsg.cloud
        val authList = ArrayList<CamerasBean>()
        newMsg.cameras = authList

        // 收集尚未授权成功的设备
        for (camera in cameraInfoList) {
            var isAuth = false
            for (entity in preEntity.service) {
                // `&&` binds tighter than `||`, so a camera counts as authorized when one entry
                // both reports isAuthSuccess and matches either the decimal device id or the SN.
                // For example, a matching SN whose entry is not successful does not count.
                if ((entity.devId == DeviceTools.getDecimalDeviceId(camera.uuid)) && entity.isAuthSuccess()
                    || (entity.SN == camera.sn) && entity.isAuthSuccess()
                ) {
                    isAuth = true
                    break
                }
            }
            if (!isAuth) {
                authList.add(camera)
            }
        }

        // One unauthorized camera is enough to start beforeAuth. When none remain, the flag is
        // cleared and no request is made.
        if (authList.size > 0) {
            RaltaraLogUtils.i(TAG, "auth list size " + authList.size)
            beforeAuth(aidlMsg, accessId)
        } else {
            RaltaraLogUtils.i(TAG, "auth list is null")
            isPreAuth = false
        }
    }

    /**
     * Only GET_REMOTE_DATA_SUCCESS (0) continues, and it passes `msg`, not `response`, to
     * beforeGwAuth as the temporary code. Every other code, and onFailure, clears isPreAuth and
     * stops.
     */
    private fun beforeAuth(aidlMsg: AIDLInitMsg, accessId: String) {
        RaltaraLogUtils.i(TAG, "beforeAuth()")
        beforeAuth(accessId, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "onCreate : onAuthInfoResult code $code")
                when (code) {
                    IPluginAIDLResultCallback.GET_REMOTE_DATA_SUCCESS -> {
                        beforeGwAuth(aidlMsg, msg)
                    }
                    else -> {
                        isPreAuth = false
                        RaltaraLogUtils.e(TAG, "beforeAuth : onFailure")
                    }
                }

            }

            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                isPreAuth = false
                RaltaraLogUtils.e(TAG,
                    "beforeAuth : onFailure errCode $errCode, errMsg $errMsg, response $response")
            }
        })
    }

    /**
     * 开始授权获取数据
     */
    private fun beforeAuth(accessId: String, callback: IPluginAIDLResultCallback) {
        // Delegates to whichever mode StrategyContext currently returns, with PRE_CUT_OBTAIN
        // marking this as the pre-authorization fetch.
        StrategyContext.getAbstractPluginMode().startGetPluginData(accessId, PluginAIDLConstants.PRE_CUT_OBTAIN, callback)
    }


    /**
     * Builds one PrepareAuthEntity per camera in aidlMsg, replacing each null field with "". It
     * then submits the whole list with the temporary code, and either outcome clears isPreAuth.
     */
    internal fun beforeGwAuth(aidlMsg: AIDLInitMsg,  hmsCode: String?) {
        RaltaraLogUtils.i(TAG, "beforeGwAuth()")
        val cameraList = aidlMsg.cameras
        val list = arrayListOf<PrepareAuthEntity>()
        for (camerasBean in cameraList) {
            val prepareAuthEntity = PrepareAuthEntity()
            prepareAuthEntity.checkCode = camerasBean.verifyId?:""
            prepareAuthEntity.productId = camerasBean.productId?:""
            prepareAuthEntity.hwDeviceId = camerasBean.deviceId?:""
            prepareAuthEntity.sn = camerasBean.sn ?: ""
            // The device id is converted to its decimal form, which is the same form preAuth uses
            // when matching devId. A null result is stored as "".
            prepareAuthEntity.deviceId = DeviceTools.getDecimalDeviceId(camerasBean.uuid)?:""
            prepareAuthEntity.role = camerasBean.role?:""
            list.add(prepareAuthEntity)
        }
        AuthManager.gwPlatformAuth(hmsCode, list, object : AuthManager.OnAuthStatusListener {
            override fun authComplete(entity: GwAuthEntity) {
                isPreAuth = false
                RaltaraLogUtils.i(TAG, "beforeGwAuth authComplete")
            }

            override fun authFail(failMsg: String, errorCode: Int) {
                isPreAuth = false
                RaltaraLogUtils.i(TAG, "beforeGwAuth failMsg $failMsg")
            }
        })
    }


}
