/*
 * Event with evtId fixed to DEV_CONFIG_NET, redeclaring time, did and optional extra.
 */
package com.landalia.gwstatistics.entity

import kotlinx.serialization.Serializable

@Serializable
data class DevConfigNetEvent(
    override var time: Long,
    override val did: String,
    override val extra: Map<String, String>? = null,
) : Event(evtId = EventId.DEV_CONFIG_NET, time, did, extra)
