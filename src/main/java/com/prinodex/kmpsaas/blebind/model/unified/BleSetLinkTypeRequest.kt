/*
 * Carries a linkType to set, with type defaulting to 1 and bleLanguage to 0.
 */
package com.prinodex.kmpsaas.blebind.model.unified

data class BleSetLinkTypeRequest(
    val linkType: Int,
    val type: Int = 1,
    val bleLanguage: Int = 0
)
