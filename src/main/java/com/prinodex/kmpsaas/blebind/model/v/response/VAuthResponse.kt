/*
 * Holds the fields a kotlinx serialization decoder reads from an auth reply; every field is
 * required.
 */
package com.prinodex.kmpsaas.blebind.model.v.response

import kotlinx.serialization.Serializable

@Serializable
data class VAuthResponse(
    val randval: String,
    val wifiEncType: Int,
    val wifiBand: Int,
    val version: Int,
)
