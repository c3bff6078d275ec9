/*
 * Serializable envelope pairing app context with an event list, defaulting its type tag and
 * version.
 */
package com.landalia.gwstatistics.entity

import com.landalia.gwstatistics.AppContextData
import kotlinx.serialization.Serializable

@Serializable
data class GwEvent(
    val data: Data,
    val type: String = "app.stat"
) {
    @Serializable
    data class Data(
        val ctx: AppContextData,
        val evts: List<Event>,
        var ver: String = "1.0"
    )
}
