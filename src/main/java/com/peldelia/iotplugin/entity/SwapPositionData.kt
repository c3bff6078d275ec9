/*
 * Holds two integer position ids, old and new, as one immutable value.
 */
package com.peldelia.iotplugin.entity

data class SwapPositionData(
    val oldPositionId: Int,
    val newPositionId: Int
)
