package com.landalia.p2p.constants

/**
 * Description： 录像控制commandId
 */
object PlaybackConstants {

    // 录像播放状态
    object PlaybackStatus {
        /*
       正常播放
        */
        const val PLAYBACK_STATUS_NORMAL_PLAYING = 0

        /*
             快进播放
        */
        const val PLAYBACK_STATUS_FAST_PLAYING = 1

        /*
       播放结束
     */
        const val PLAYBACK_STATUS_PLAY_END = 2

        /*
       回放错误、失败
     */
        const val PLAYBACK_STATUS_ERROR = -1
    }

    // 录像播放控制命令字
    object PlaybackControlCmd {
        /*
     没有操作
   */
        const val NONE = 0

        /*
     暂停回放
   */
        const val PAUSE = 2

        /*
     开始回放
   */
        const val START = 3

        /*
     跳过几秒播放
   */
        const val JUMP = 4

        /*
     下一个录像
   */
        const val NEXT = 5

        /*
     上一个录像
   */
        const val PREVIOUS = 6

        /*
     指定播放某个回放文件
   */
        const val NAMEPLAY = 7

        /*
     快进播放
   */
        const val FAST_PLAY = 8

        /*
     取消快进播放，恢复正常播放
   */
        const val FAST_PLAY_CANCEL = 9
    }
}
