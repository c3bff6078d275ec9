/*
 * Non-video events with an empty image URL count as interrupted; video events never do.
 */
@file:JvmName("EventInfoKt")

package com.landalia.alarm_adapter.entity

/**
 * 是否是中断事件
 */
fun EventInfo.isBreakEvent(): Boolean {
    return if (isVideo) {
        false
    } else {
        this.imgUrl.isEmpty()
    }
}
