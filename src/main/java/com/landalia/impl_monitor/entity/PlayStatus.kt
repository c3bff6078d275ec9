/*
 * Audio play states, each carrying a fixed integer code from 0 to 3.
 */
package com.landalia.impl_monitor.entity

enum class PlayStatus(val status: Int) {
    PLAY_START(0),//表示開始播放音頻
    PLAY_PAUSE(1),//表示暫停播放音頻
    PLAY_COMPLETE(2),
    PLAY_IDLE(3)
}
