/*
 * Holds tempo, pitch and rate factors for a voice filter, with presets. CHILDREN_TEMPLATE's pitch
 * is 2^(2/3), about 1.587, and ORIGINAL_TEMPLATE leaves all three at 1.
 */
package com.landalia.iotvideo.player.intercom

import kotlin.math.pow

data class AudioFilterFormat(
    var tempo: Float,
    var pitch: Float,
    var rate: Float,
) {
    companion object {
        // 原声
        val ORIGINAL_TEMPLATE = AudioFilterFormat(1.0f, 1f, 1f)

        // 变男声
        val MAN_TEMPLATE = AudioFilterFormat(1f, 0.75f, 1.0f)

        // 变女声
        val WOMAN_TEMPLATE = AudioFilterFormat(1f, 1.818f, 1.0f)

        // 变小孩声
        val CHILDREN_TEMPLATE = AudioFilterFormat(1f, 2.0.pow(2.0 / 3.0).toFloat(), 1.0f)
    }
}
