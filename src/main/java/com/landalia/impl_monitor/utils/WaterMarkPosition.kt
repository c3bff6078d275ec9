/*
 * Corner choices for the watermark overlay, each tagged with an integer code.
 */
package com.landalia.impl_monitor.utils

/**
 * 水印位置枚举
 */
enum class WaterMarkPosition(val value: Int) {
    LEFT_TOP(0),
    LEFT_BOTTOM(1),
    RIGHT_TOP(2),
    RIGHT_BOTTOM(3),
}
