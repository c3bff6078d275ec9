/*
 * Audio playback parameters handed to an audio renderer's onInit; only volume can be changed after
 * construction.
 */
package com.gw.player.render

data class AudioRenderConfig(
    var volume: Float,
    val rate: Float,
    val channels: Int,
    val bitWidth: Int,
    val sampleRate: Int,
    val timebase: Double
)
