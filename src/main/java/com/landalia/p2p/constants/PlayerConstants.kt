package com.landalia.p2p.constants

/**
 * Description： 播放器通用的常量
 */
object PlayerConstants {
    /** 暂停原因：用户操作（0 为其他原因） */
    const val PLAY_PAUSE_REASON_USER = 1

    /**
     * Values 0 to 3.
     */
    object CallType {
        /** 可视对讲  */
        const val CALL_TYPE_VIDEO_CALL = 0

        /** 视频监控  */
        const val CALL_TYPE_MONITOR = 1

        /** 文件播放  */
        const val CALL_TYPE_PLAY_FILE = 2

        /** RTSP监控  */
        const val CALL_TYPE_RTSP = 3
    }

    /**
     * Description： 码流类型
     */
    object Definition {
        /**
         * 流畅
         */
        const val VIDEO_MODE_LD = 5

        /**
         * 标清
         */
        const val VIDEO_MODE_SD = 6

        /**
         * 高清
         */
        const val VIDEO_MODE_HD = 7
    }

    /**
     * Values 0 to 3, in the order right, left, up, down. Definition values start at 5, not 0.
     */
    object PTZControlDirection {
        /**
         * 方向 右
         */
        const val PTZ_TURN_RIGHT = 0

        /**
         * 方向 左
         */
        const val PTZ_TURN_LEFT = 1

        /**
         * 方向 上
         */
        const val PTZ_TURN_UP = 2

        /**
         * 方向 下
         */
        const val PTZ_TURN_DOWN = 3
    }
}
