/*
 * Mutable screen capture settings: only savePath is required, and ScreenCaptureTarget reads every
 * field when it is built.
 */
package com.gw.player.record

import com.gw.player.constants.VideoViewMode
import com.gw.player.filter.IVideoFilter

class ScreenCaptureConfig {
    var filter: IVideoFilter? = null
    /**
     * Null is turned into an empty list by ScreenCaptureTarget.
     */
    var indices: List<Int>? = null
    var viewMode = VideoViewMode.AUTO
    var compressionLevel = 0
    var savePath: String

    constructor(savePath: String) {
        this.savePath = savePath
    }

    constructor(savePath: String, indices: List<Int>) {
        this.savePath = savePath
        this.indices = indices
    }
}
