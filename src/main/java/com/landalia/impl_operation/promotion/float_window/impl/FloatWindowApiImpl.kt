/*
 * Implements the float window API by defaulting the position argument and handing each lookup and
 * the refresh to the FloatWindowMgr singleton. Cached lookups return synchronously, while id
 * lookups answer through the listener. Raw operation JSON is turned into an entity through
 * GsonKit.
 */
package com.landalia.impl_operation.promotion.float_window.impl

import android.text.TextUtils
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_operation.promotion.float_window.listener.IFloatWindResultListener
import com.landalia.impl_operation.promotion.float_window.FloatWindowMgr
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.IJsonEntity

class FloatWindowApiImpl : IFloatWindowApi {
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun getFloatWindByCache(devId: String, position: String?): LocalOperationData {
        var position = position
        // A null or empty position falls back to "listIcon", which is why the non-null assertion
        // below holds.
        if (TextUtils.isEmpty(position)) position = "listIcon"
        return FloatWindowMgr.instance.queryFloatWindByCache(devId, position!!)
    }

    override fun getFloatWindById(
        devId: String,
        position: String?,
        listener: IFloatWindResultListener
    ) {
        var position = position
        // Uses the same default as the cache lookup; the result reaches the caller through the
        // listener instead of a return value.
        if (TextUtils.isEmpty(position)) position = "listIcon"
        FloatWindowMgr.instance
            .queryFloatWindById(devId, position!!, listener)
    }

    override suspend fun updateFloatWind() {
        FloatWindowMgr.instance.updateFloatWindow()
    }

    override fun <T : IJsonEntity> getOperation(json: String, jsonBeanName: String): T {
        // Parses the JSON into a ListIconBean and returns it as the caller's T.
        return GsonKit.jsonToEntity(json, ListIconBean::class.java) as T
    }
}
