package com.landalia.api_operation.promotion.float_window.api

import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_operation.promotion.float_window.listener.IFloatWindResultListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.lib_json_kit.IJsonEntity

@CompoApiClass(apiImplPath = "com.landalia.impl_operation.promotion.float_window.impl.FloatWindowApiImpl")
interface IFloatWindowApi: IBaseCompoApi {

    companion object{
        /**
         * Position value for the device list, passed as the position argument of the lookups
         * below.
         */
        const val POSITION_NAME_DEV_LIST = "listIcon"
    }

    /**
     * This is a suspend function, so callers need a coroutine scope, unlike the callback and cache
     * lookups.
     */
    suspend fun updateFloatWind()

    /**
     * Handle business logic, get promotions and deliver
     */
    fun getFloatWindById(devId: String, position: String?, listener: IFloatWindResultListener)

    /**
     * Only returns the data in the cache.
     */
    fun getFloatWindByCache(devId: String, position: String?): LocalOperationData

    /**
     * Converts operation json into the given bean type
     */
    fun <T : IJsonEntity> getOperation(json: String, jsonBeanName: String): T
}
