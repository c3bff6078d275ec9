/*
 * One decoded inbound message: the protocol header fields plus the payload. data stays null until
 * it is set, and toString prints it as hex through BleUtils.bytesToHexString.
 */
package com.fenrano.bleconfig.entity

import com.fenrano.bleconfig.BleUtils

class ReceiveEntity {
    var version: Int = 0 //协议版本(上层命令)

    var encrypt: Int = 0 //是否加密(上层命令)

    var msgId: Int = 0 //消息id(上层命令)

    var cmd: Int = 0 //命令(上层命令)

    var dataLength: Int = 0 //数据长度

    var data: ByteArray? = null //数据

    override fun toString(): String {
        return ("ReceiveEntity(version=" + version + ", encrypt=" + encrypt + ", msgId=" + msgId + ", cmd=" + cmd
                + ", dataLength=" + dataLength + ", data=" + BleUtils.bytesToHexString(data) + ')')
    }
}
