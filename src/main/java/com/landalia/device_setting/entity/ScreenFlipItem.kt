/*
 * Display state for one camera: image path, flip and hide flags, padding, aspect ratio and its
 * live GwVideoView.
 */
package com.landalia.device_setting.entity

import com.gw.player.render.GwVideoView
import com.landalia.lib_json_kit.IJsonEntity

data class ScreenFlipItem(
    val camId: Int,
    var imagePath: String,
    val showHidden: Boolean,
    val showFlip: Boolean,
    var isFlip: Boolean,
    var isHidden: Boolean,
    val paddingTop: Int,
    val paddingBottom: Int,
    val videoView: GwVideoView,
    val widthHeightRatio: Float
) : IJsonEntity
