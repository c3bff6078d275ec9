/*
 * Numeric codes for the send interface types, 0 through 4, each described by its comment.
 */
package com.landalia.p2p.message

object P2PMsgInterfaceType {

    //发送远程消息命令
    const val SEND_TYPE_REMOTE_MSG_INTERFACE  = 0.toByte()

    // 获取指定设备在线状态
    const val SEND_TYPE_DEVS_STATUS_FROM_P2P_INTERFACE = 1.toByte()

    // 获取远程文件命令
    const val SEND_TYPE_GET_REMOTE_FILE_INTERFACE = 2.toByte()

    // 获取文件传输的进度
    const val SEND_TYPE_GET_FILE_PROGRESS_INTERFACE = 3.toByte()

    // 取消获取远程文件
    const val SEND_TYPE_CANCEL_GET_REMOTE_FILE_INTERFACE = 4
}
