/*
 * Holds cellular module status values that kotlinx.serialization decodes from a response.
 */
package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input leaves that property null.
 */
@Serializable
data class FourGStatus(
    val moduleState: Int? = null,
    val simcardState: Int? = null,
    val iccid: String? = null,
    val firstDetection: Int? = null,
    val netState: Int? = null,
    val rssi: Int? = null,
    val supportApn: Int? = null
)
