/*
 * Holds integer error codes as companion constants, read as GwVideoSdkError.NAME. The private
 * constructor keeps the class from being instantiated.
 */
package com.landalia.p2p.utils

class GwVideoSdkError private constructor() {

    companion object {
        // 收发消息的错误码
        const val GW_ERROR_MSG_TIME_OUT = 1000            // 发送消息超时
        const val GW_ERROR_SEND_MSP_FAILURE = 1001        // 发送消息失败
        const val GW_ERROR_REPEAT_SEND_MSG = 1002         // 重复发送消息
        const val GW_ERROR_MSG_PARSE_EXCEPTION = 1003     // 消息解析异常
        /**
         * The codes 1010 to 1013 and 1019 are the values GwMsgKits.getMsgAckErrorCode returns for
         * nonzero p2p results.
         */
        const val GW_ERROR_ACK_MSG_PWD_ERROR = 1010       // 设备密码错误
        const val GW_ERROR_ACK_MSG_NET_ERROR = 1011       // 网络错误
        const val GW_ERROR_ACK_MSG_INSUFFICIENT_PERMISSIONS = 1012 // 客户端权限不足
        const val GW_ERROR_ACK_MSG_DEVICE_OFFLINE = 1013            // 设备不在线
        const val GW_ERROR_ACK_MSG_UNKNOWN = 1019                   // 响应消息为未知错误
        /**
         * The value 1020 closes the 1000 range of messaging codes, and player-state codes start at
         * 2000.
         */
        const val GW_ERROR_DEVICE_NOT_SUPPORT = 1020                 // 设备不支持此功能

        // 视频相关的返回值
        const val GW_MONITOR_ERROR_FILE_PATH_INVALID = 2000     // 路径非法
        const val GW_MONITOR_ERROR_PLAYER_NOT_PLAYING = 2001      // player没有播放
        const val GW_MONITOR_ERROR_RECORDING = 2002              // player正在录制
        const val GW_MONITOR_ERROR_TALKING = 2003                // player正在对讲
    }

}
