/*
 * Maps three play states to the integer codes 0, 1 and 2.
 */
package com.landalia.api_monitor.entity

enum class FourGPlayState(val state: Int) {

    Open(0),            // 允许播放
    Prohibit(1),        // 禁止播放
    PlayError(2),       // 流量查询后的播放状态
}
