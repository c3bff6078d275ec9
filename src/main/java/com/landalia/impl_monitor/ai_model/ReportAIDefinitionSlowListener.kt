/*
 * Reacts to the server reply for a report that AI definition ran slowly. On success,
 * MonitorSPUtils records that the report was made for this SDK version, device and frame width and
 * height. On failure the result is only logged and nothing is recorded.
 */
package com.landalia.impl_monitor.ai_model

import android.util.Size

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

/**
 * Report AI definition slow listener.
 * Receive the status of the report AI definition.
 */
class ReportAIDefinitionSlowListener(
    private val sdkVersion: String,
    private val devId: String,
    private val size: Size
) : SubscriberListener {
    override fun onStart() {}

    override fun onSuccess(response: JsonObject) {
        MonitorSPUtils.instance.markReportAIDefinitionSlow(sdkVersion, devId, size.width, size.height)
        RaltaraLogUtils.i("AIDefinitionApiImpl", "reportAIDefinitionSlow.onSuccess($response)")
    }

    override fun onFail(e: Throwable) {
        RaltaraLogUtils.e("AIDefinitionApiImpl", "reportAIDefinitionSlow.onFail($e)")
    }
}
