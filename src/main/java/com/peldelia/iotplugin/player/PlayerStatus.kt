/*
 * Maps the player's integer status codes 0 to 10 onto lifecycle states, from uninitialized through
 * playing and stopping to completion or error.
 */
package com.peldelia.iotplugin.player

enum class PlayerStatus(val status: Int) {
    UN_INIT(0), //初始状态，未初始化
    INITED(1), //已初始化
    PREPARING(2), //准备中
    PREPARED(3), //准备完毕
    LOADING(4), //加载中
    PLAYING(5), //正在播放
    PAUSED(6), //暂停
    STOPPING(7), //停止中
    STOPPED(8), //已停止
    COMPLETED(9), //完成
    ERROR(10); //错误

    companion object {
        fun transform(status: Int): PlayerStatus {
            for (entry in PlayerStatus.values()) {
                if (entry.status == status) {
                    return entry
                }
            }
            // Unknown codes such as 11 or -1 map to UN_INIT.
            return PlayerStatus.UN_INIT
        }

    }
}
