/*
 * Consumes the gateway platform auth response and routes it to an OnAuthStatusListener. Only the
 * SUCCESS and ERROR states act. Business code 0, or either of two listed service codes, counts as
 * success: the access id and token are stored in AccountSysSDK, then the flow continues through
 * AuthManager.disposeAuthInfo or reports authComplete directly, depending on isDisposeSpInfo.
 * Every failure path calls listener.authFail first and AuthManager.resetDefaultAccess after it, so
 * the listener sees the failure before access is reset.
 */
package com.peldelia.iotplugin.auth

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.viewmodel.HttpRequestState

internal class GwPlatformAuthListener(
    private val listener: AuthManager.OnAuthStatusListener,
    private val isDisposeSpInfo: Boolean,
    private val authDeviceInfoArrays: List<PrepareAuthEntity>
) : (BasicEntity<GwAuthEntity>?) -> Unit {
    override fun invoke(entity: BasicEntity<GwAuthEntity>?) {
        RaltaraLogUtils.i("AuthManager", "observeForever() ${entity?.requestId}")
        // A null entity yields a null status and falls through to the empty else branch, so no
        // callback fires.
        when (entity?.httpRequestState?.status) {
            HttpRequestState.Status.SUCCESS -> {
                // ERROR_SERVICE_CODE10012 and ERROR_SERVICE_CODE10010 are treated like 0, so the
                // returned data is used even though the code is non-zero.
                if (entity.code == 0
                    || entity.code == HttpResultErrorCode.ERROR_SERVICE_CODE10012
                    || entity.code == HttpResultErrorCode.ERROR_SERVICE_CODE10010
                ) {
                    val gwAuthEntity = entity.data
                    // An accepted code with no data still counts as a failure.
                    if (gwAuthEntity == null) {
                        listener.authFail("auth fail", HttpResultErrorCode.ERROR_SERVICE_DEFAULT)
                        AuthManager.resetDefaultAccess()
                    } else {
                        // gw的access 保存
                        AccountSysSDK.setAccessInfo(
                            gwAuthEntity.accessId,
                            gwAuthEntity.accessToken
                        )

                        // When isDisposeSpInfo is true, completion is handed to disposeAuthInfo
                        // with the same listener and authDeviceInfoArrays instead of being
                        // reported here.
                        if (isDisposeSpInfo) {
                            AuthManager.disposeAuthInfo(
                                authDeviceInfoArrays,
                                gwAuthEntity,
                                listener
                            )
                        } else {
                            listener.authComplete(gwAuthEntity)
                        }
                    }
                } else if (entity.code == HttpResultErrorCode.ERROR_SERVICE_CODE800001010) {
                    RaltaraLogUtils.e(
                        "AuthManager",
                        "request id " + entity.requestId + " msg " + entity.msg + " 800001010"
                    )
                    listener.authFail(
                        entity.msg ?: "",
                        HttpResultErrorCode.ERROR_SERVICE_CODE800001010
                    )
                    AuthManager.resetDefaultAccess()
                } else {
                    RaltaraLogUtils.e(
                        "AuthManager",
                        "request id " + entity.requestId + " msg " + entity.msg
                    )
                    listener.authFail(entity.msg ?: "", HttpResultErrorCode.ERROR_SERVICE_DEFAULT)
                    AuthManager.resetDefaultAccess()
                }
            }
            HttpRequestState.Status.START -> {
            }
            // Transport-level error: entity is non-null here because its status matched. The
            // exception message, or an empty string, becomes the failure message.
            HttpRequestState.Status.ERROR -> {
                RaltaraLogUtils.e(
                    "AuthManager",
                    "request id " + entity.requestId + " httpMsg " + entity.httpRequestState?.e?.message
                )
                listener.authFail(
                    entity.httpRequestState?.e?.message ?: "",
                    HttpResultErrorCode.ERROR_SERVICE_DEFAULT
                )
                AuthManager.resetDefaultAccess()
            }
            else -> {
            }
        }
    }
}
