package com.landalia.device_setting.tdevice.moresetting

import com.landalia.lib_json_kit.IJsonEntity

/**
 * Description:problem solution
 */
data class QuestionItem(
    val imgResId: Int?,
    val tvType: String,
    val tvExplain: String,
    val isAnimationRes: Boolean = false,
    val animationLeve: QuestionAnimationType = QuestionAnimationType.TYPE_NO_BLINK
) : IJsonEntity
