/*
 * Immutable record of a title and icon and bg integers, with type defaulting to 2 when omitted.
 */
package com.peldelia.iotplugin.entity

data class AiModelData(
    val title: String,
    val icon: Int,
    val bg: Int,
    val type: Int = 2,
)
