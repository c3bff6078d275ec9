package com.landalia.impl_monitor.entity

/**
 *@Description: action动作类型
 */
enum class ActionType(val value: Int) {
    /**播放*/
    PLAY(0),

    /**停止*/
    STOP(1)
}
