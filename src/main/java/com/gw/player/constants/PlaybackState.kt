package com.gw.player.constants

/**
 * @Description: {功能模块或功能描述：   播放的状态}
 */
enum class PlaybackState(val value: Int) {
    UN_INIT(0),  //未初始化
    INITED(1),  //初始化完成
    PREPARING(2), //准备中
    PREPARED(3), //准备就绪
    LOADING(4), //加载中
    PLAYING(5),  //正在播放
    PAUSED(6), //暂停播放
    STOPPING(7), //停止中
    STOPPED(8),  //停止播放
    COMPLETED(9),  //播放完成
    ERROR(10);

    companion object {
        /**
         * Codes 0 through 10 map directly; anything else, including negatives, returns UN_INIT
         * instead of throwing.
         */
        fun transform(stateValue: Int): PlaybackState {
            for (state in PlaybackState.values()) {
                if (stateValue == state.value) {
                    return state
                }
            }
            return UN_INIT
        }
    }
}
