package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.google.gson.JsonObject
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.kits.IoTHttpUtils

/**
 * Listener of a raw account request: a failure becomes absOnError with the code read from the
 * throwable; a success hands the body's "data" parsed as T to absOnSuccess.
 */
abstract class AbsHttpCallback<T> : SubscriberListener {
    abstract fun absOnError(ret: Int, errorMsg: String)

    abstract fun absOnSuccess(data: T)

    override fun onStart() {
    }

    override fun onFail(e: Throwable) {
        absOnError(IoTHttpUtils.getErrorCode(e).toIntOrNull() ?: -1, e.message ?: "")
    }

    override fun onSuccess(response: JsonObject) {
        val type = (javaClass.genericSuperclass as java.lang.reflect.ParameterizedType).actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        absOnSuccess(GsonKit.jsonToEntity<T>(response.get("data")?.toString(), type) as T)
    }
}
