package com.peldelia.iotplugin.player

import com.gw.player.constants.VideoViewMode
import com.gw.player.filter.VideoFilter
import com.gw.player.record.ScreenCaptureConfig

class PlayerScreenCaptureConfig(var savePath: String) {
    var viewMode: PluginVideoViewMode = PluginVideoViewMode.ORIGINAL

    var indices: List<Int>? = null

    var waterMarkPath: String? = null

    constructor(savePath: String, indices: List<Int>) : this(savePath) {
        this.indices = indices
    }

    fun toScreenCaptureConfig(): ScreenCaptureConfig {
        // A null indices becomes an empty list for the constructor.
        val screenCaptureConfig = ScreenCaptureConfig(savePath, indices ?: emptyList())
        // A filter is attached only when a watermark path is set.
        this.waterMarkPath?.let {
            screenCaptureConfig.setFilter(
                VideoFilter().apply {
                    setWMParams(it)
                }
            )
        }
        // Indices are also set explicitly, but only when non-null.
        indices?.let {
            screenCaptureConfig.setIndices(it)
        }
        // The view mode is mapped into the SDK enum by its int value.
        screenCaptureConfig.viewMode = VideoViewMode.transform(viewMode.value)
        return screenCaptureConfig
    }

    override fun toString(): String {
        return "PlayerScreenCaptureConfig(savePath='$savePath', viewMode=$viewMode, indices=$indices, waterMarkPath=$waterMarkPath)"
    }

}
