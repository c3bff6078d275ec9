/*
 * Picks a larger processing resolution that keeps the aspect ratio, for use by WaterMarkConfig
 * when snapWaterMask is set.
 */
@file:JvmName("WaterMarkConfigKt")

package com.landalia.impl_monitor.utils

import kotlin.math.roundToInt

private val TAG = "WaterMarkConfig"
/**
 * 计算目标处理分辨率
 * @param width 输入视频宽度
 * @param height 输入视频高度
 * @return 按原宽高比缩放后的分辨率（宽,高）
 */
fun calculateTargetResolution(width: Int, height: Int): Pair<Int, Int> {
    val targetWidth = when {
        width <= 1280 -> 1920
        width <= 2304 -> 2560
        else -> width
    }
    if (targetWidth == width) {
        return Pair(width, height)
    }
    // Example: 2000x1125 becomes 2560x1440.
    return Pair(targetWidth, (height * (targetWidth.toDouble() / width)).roundToInt())
}
