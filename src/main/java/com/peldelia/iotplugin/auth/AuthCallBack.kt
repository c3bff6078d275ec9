package com.peldelia.iotplugin.auth

import com.peldelia.iotplugin.entity.GwAuthEntity

/**
 * Both outcomes pass a nullable GwAuthEntity, so implementations must handle a null result.
 */
interface AuthCallBack {
    /**
     * 认证成功
     * @param result GwAuthEntity
     * @param isAgreeProtocol Boolean
     * @param functionMask Int
     */
    fun onAuthSuccess(result: GwAuthEntity?, isAgreeProtocol: Boolean, functionMask: Int)

    /**
     * 认证失败
     * @param result GwAuthEntity
     * @param code Int
     */
    fun onAuthFail(result: GwAuthEntity?, code: Int)
}
