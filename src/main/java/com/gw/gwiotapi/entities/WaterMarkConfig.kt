/*
 * Holds an image watermark setting and turns it into a filter graph string. The string loads the
 * file, scales it relative to the video size and overlays it at a corner, offset by the margins.
 */
package com.gw.gwiotapi.entities

data class WaterMarkConfig(
    val filePath: String,
    val position: WaterMarkPosition? = null,
    val horizontalMargin: Int = 0,
    val verticalMargin: Int = 0,
    val widthScale: Float = 0.05f,
    val heightScale: Float = 0.05f
) {
    override fun toString(): String {
        return "WaterMarkConfig(filePath=$filePath, position=$position, horizontalMargin=$horizontalMargin, verticalMargin=$verticalMargin, widthScale=$widthScale, heightScale=$heightScale)"
    }

    // Builds a movie/overlay filter string; a missing position places the mark at the top right.
    fun toString(videoWidth: Int, videoHeight: Int): String {
        var waterMarkStr = ""
        waterMarkStr += "movie=${filePath}"
        waterMarkStr += ",scale="
        // With the default 0.05 scales and a 1920x1080 video, this gives 96.0:54.0. Both numbers
        // are printed as floats.
        waterMarkStr += "${videoWidth * widthScale}:"
        waterMarkStr += "${videoHeight * heightScale}"
        waterMarkStr += "[wm];[in][wm]overlay="

        // W and H are the video's size, and w and h are the mark's. So W-w-margin keeps the mark's
        // right edge that many pixels from the right side.
        when(position) {
            WaterMarkPosition.LEFT_TOP ->
                waterMarkStr += "${horizontalMargin}:${verticalMargin}"
            WaterMarkPosition.LEFT_BOTTOM ->
                waterMarkStr += "${horizontalMargin}:H-h-${verticalMargin}"
            WaterMarkPosition.RIGHT_TOP ->
                waterMarkStr += "W-w-${horizontalMargin}:${verticalMargin}"
            WaterMarkPosition.RIGHT_BOTTOM ->
                waterMarkStr += "W-w-${horizontalMargin}:H-h-${verticalMargin}"
            else ->
                waterMarkStr += "W-w-${horizontalMargin}:${verticalMargin}"
        }
        waterMarkStr += "[out]"
        return waterMarkStr
    }
}
