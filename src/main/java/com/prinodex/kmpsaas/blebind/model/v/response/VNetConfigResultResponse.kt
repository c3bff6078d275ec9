/*
 * Decodes a network configuration result, where connectStatus is required and a missing confirmKey
 * decodes as null.
 */
package com.prinodex.kmpsaas.blebind.model.v.response

import kotlinx.serialization.Serializable

@Serializable
data class VNetConfigResultResponse(
    val confirmKey: String? = null,
    val connectStatus: Int,
)
