/*
 * Collects an HTTP flow and sends one Boolean into resultChannel for each final state: false for
 * Fail and true for Success. Loading values are ignored. send suspends the collector until the
 * channel accepts the value.
 */
package com.landalia.impl_monitor.ai_model

import com.google.gson.JsonObject
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Report use free collector.
 * Receive the status of the report.
 */
class ReportUseFreeCollector(private val resultChannel: Channel<Boolean>) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        when (value) {
            is HttpAction.Fail -> {
                resultChannel.send(false)
            }
            is HttpAction.Loading -> {

            }
            is HttpAction.Success -> {
                resultChannel.send(true)
            }
        }
    }
}
