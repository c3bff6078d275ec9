/*
 * Immutable data class for one segment's start, end, duration and type.
 */
package com.peldelia.iotplugin.entity

data class PlaybackNode(
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val type: String
)
