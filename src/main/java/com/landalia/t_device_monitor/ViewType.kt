/*
 * Paired gun and ball layouts, each pair mirroring the other, with a numeric type code per entry.
 */
package com.landalia.t_device_monitor

enum class ViewType(var type: Int) {
    // 插屏小窗
    GUN_UP_BALL_DOWN(0),
    GUN_DOWN_BALL_UP(1),
    // 等比例窗口
    GUN_LEFT_BALL_RIGHT(3),
    GUN_RIGHT_BALL_LEFT(4),
    // 大小窗
    GUN_BIG_BALL_SMALL(5),
    GUN_SMALL_BALL_BIG(6),
    // 显隐窗
    GUN_SHOW_BALL_DISMISS(7),
    GUN_DISMISS_BALL_SHOW(8)
}
