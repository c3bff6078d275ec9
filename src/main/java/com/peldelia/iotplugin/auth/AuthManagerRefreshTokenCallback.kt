/*
 * Handles each status update of a token refresh request and keeps AuthManager.isInRefreshToken in
 * step: it is set on START and cleared on SUCCESS and ERROR. On an accepted response that carries
 * data, the new access token and expiry are merged into the stored auth JSON and into
 * DeviceInfoCache. The result is then saved, passed to VPlatformSDK.registerIot, and used to
 * schedule the next refresh. Rejected codes, missing data and HTTP errors fall back to
 * AuthManager.resetDefaultAccess().
 */
package com.peldelia.iotplugin.auth

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.viewmodel.HttpRequestState.Status

/**
 * Used as a plain function value, so this one shared instance handles every refresh result it is
 * given.
 */
object AuthManagerRefreshTokenCallback : (BasicEntity<GwAuthEntity?>?)->Unit{
    override fun invoke(p1: BasicEntity<GwAuthEntity?>?) {
        RaltaraLogUtils.i("AuthManager", "observeForever() ${p1?.requestId}")
        // A null result is ignored without touching the refresh flag.
        if (p1 == null) return
        when (p1.httpRequestState?.status) {
            Status.START -> {
                RaltaraLogUtils.i("AuthManager", "request id ${p1.requestId} start")
                AuthManager.isInRefreshToken = true
            }
            Status.SUCCESS -> {
                RaltaraLogUtils.i("AuthManager", "request id ${p1.requestId} success")
                AuthManager.isInRefreshToken = false
                // Codes 0, ERROR_SERVICE_CODE10012 and ERROR_SERVICE_CODE10010 are all handled as
                // success, and any other code resets access.
                if (p1.code == 0 || p1.code == HttpResultErrorCode.ERROR_SERVICE_CODE10012 || p1.code == HttpResultErrorCode.ERROR_SERVICE_CODE10010) {
                    val respData = p1.data
                    if (respData != null) {
                        val preAuthInfo = SPManager.getDeviceAuthInfo()
                        // Without stored auth info there is nothing to merge into, so this path
                        // only logs and leaves the cache, the registration and the refresh
                        // schedule unchanged.
                        if (!TextUtils.isEmpty(preAuthInfo)) {
                            RaltaraLogUtils.i("AuthManager", "thread refreshToken ${Thread.currentThread()}")
                            val authInfoEntity =
                                JsonTools.jsonToEntity(
                                    preAuthInfo,
                                    GwAuthEntity::class.java
                                )
                            authInfoEntity?.accessToken = respData.accessToken
                            authInfoEntity?.expireTime = respData.expireTime
                            DeviceInfoCache.gwAuthInfoEntity.accessToken = respData.accessToken
                            DeviceInfoCache.gwAuthInfoEntity.expireTime = respData.expireTime
                            // A null serialization becomes an empty string, which is logged and
                            // still saved over the stored value.
                            val authInfo = JsonTools.entityToJson(authInfoEntity) ?: ""
                            if (TextUtils.isEmpty(authInfo)) {
                                RaltaraLogUtils.e("AuthManager", "coverAuthInfo authInfo is null")
                            }
                            RaltaraLogUtils.i("AuthManager", "coverAuthInfo authInfo $authInfoEntity")
                            SPManager.saveDeviceAuthInfo(authInfo)
                            VPlatformSDK.registerIot(
                                DeviceInfoCache.accessId,
                                respData.accessToken
                            )
                            // Expiry is in seconds, since it is compared with the current time in
                            // milliseconds divided by 1000; a missing or non-positive value skips
                            // scheduling.
                            val expireTime = authInfoEntity?.expireTime ?: 0L
                            if (expireTime > 0L) {
                                val remainTime = expireTime - System.currentTimeMillis() / 1000
                                RaltaraLogUtils.i("AuthManager", "refreshToken expireTime ${expireTime}")
                                // For example, with expireTime 10000, now 9000 and a
                                // tokenExpireRate of 0.2, remainTime is 1000 and the next refresh
                                // is set to 10000 - 200 = 9800; an already expired token schedules
                                // nothing.
                                if (remainTime > 0L) {
                                    // 按比例提前计算下次刷新token的时间
                                    val realExpireTime =
                                        expireTime - (remainTime * BasicCls.tokenExpireRate).toLong()
                                    RaltaraLogUtils.i("AuthManager", "refreshToken realExpireTime ${realExpireTime}")
                                    BasicCls.nextRefreshTokenTime = realExpireTime
                                    SPManager.saveNextTokenRefreshTime(realExpireTime)
                                }
                            }
                        } else {
                            RaltaraLogUtils.i("AuthManager", "resetDefaultAccess preAuthInfo is null")
                        }
                    } else {
                        // A success status with no data is treated like a failure.
                        AuthManager.resetDefaultAccess()
                    }
                } else {
                    RaltaraLogUtils.e("AuthManager", "request id ${p1.requestId} msg ${p1.msg}")
                    AuthManager.resetDefaultAccess()
                }
            }
            Status.ERROR -> {
                RaltaraLogUtils.e(
                    "AuthManager",
                    "request id ${p1.requestId} httpMsg ${p1.httpRequestState?.e?.message}"
                )
                // Access is reset before the in-progress flag is cleared, while statuses other
                // than the three handled fall into the empty branch and leave the flag as it is.
                AuthManager.resetDefaultAccess()
                AuthManager.isInRefreshToken = false
            }
            else -> {
            }
        }
    }
}
