/*
 * Serializable wrapper for a JSON object whose "list" field holds WiFiInfo entries.
 */
package com.prinodex.kmpsaas.blebind.model.common

import kotlinx.serialization.Serializable

@Serializable
data class WiFiListResponse(
    val list: List<WiFiInfo>,
)
