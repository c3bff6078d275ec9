/*
 * Serializable link-type payload; unlike BleSetLinkTypeRequest, all three fields must be supplied,
 * with no defaults.
 */
package com.prinodex.kmpsaas.blebind.model.v.request

import kotlinx.serialization.Serializable

@Serializable
data class VSetLinkTypeRequest(
    val linkType: Int,
    val type: Int,
    val bleLanguage: Int
)
