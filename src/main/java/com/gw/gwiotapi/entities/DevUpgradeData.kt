/*
 * Serializable payload holding an upgrade download URL, a version, and optional descriptions.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class DevUpgradeData(
    val downUrl:   String,
    val version:   String,
    val upgDescs: String? = null
)
