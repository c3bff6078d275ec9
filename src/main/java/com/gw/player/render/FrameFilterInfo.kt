/*
 * Holds per-frame image adjustment values, all zero by default, plus three shared preset instances
 * in the companion object.
 */
package com.gw.player.render

data class FrameFilterInfo(
    var brightness: Float = 0f,
    var saturation: Float = 0f,
    var contrast: Float = 0f,
    var sharpen: Float = 0f,
    var temperature:Float = 0f,
    var distortionK1: Float = 0f,
    var distortionK2: Float = 0f
) {
    /**
     * The presets differ mainly in temperature (4500 warm, 6000 bright, 8500 cool), while the
     * other values are small fractions, and none sets the distortion terms, which stay 0.
     */
    companion object {
        val WARM_TONES = FrameFilterInfo(
            brightness = 0.08f,
            saturation = 0.10f,
            contrast = -0.05f,
            sharpen = 0.15f,
            temperature = 4500f  // warm temperature
        )
        
        val COOL_TONES = FrameFilterInfo(
            brightness = 0.10f,
            saturation = 0.25f,
            contrast = -0.20f,
            sharpen = 0.30f,
            temperature = 8500f  // cool temperature
        )
        
        val BRIGHT_TONES = FrameFilterInfo(
            brightness = 0.05f,
            saturation = 0.40f,
            contrast = 0.20f,
            sharpen = 0.50f,
            temperature = 6000f  // bright/daylight temperature
        )
    }
}
