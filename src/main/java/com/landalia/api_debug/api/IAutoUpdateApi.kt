package com.landalia.api_debug.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * Each action is keyed by the device did. The implementation class is found through the
 * apiImplPath string, so that string must stay in step with the class's package and name.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_debug.api_impl.AutoUpdateApiImpl")
interface IAutoUpdateApi : IBaseCompoApi {

    /**
     * 设备上线自动升级
     * @param deviceId 设备的did
     */
    fun deviceOnlineUpdate(deviceId: String)

    /**
     * 设备的自动升级动作
     * @param deviceId 设备的did
     */
    fun deviceUpdateAction(deviceId: String)

    /**
     * 设备升级失败
     * @param deviceId 设备的did
     */
    fun deviceUpdateFailed(deviceId: String)
}
