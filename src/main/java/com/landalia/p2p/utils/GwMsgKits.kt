/*
 * Converts app-side values into the byte and int forms used for device messaging: a small command
 * payload, status-query ids, and a frame made of a 20-byte header followed by the body. It also
 * maps raw p2p send results onto GwVideoSdkError codes.
 */
package com.landalia.p2p.utils

object GwMsgKits {
    private const val TAG = "GwMsgKits"

    /**
     * 填充要发送的内容
     */
    fun fillRemoteContent(msgCmd: Int,
                          msgSubCmd: Int,
                          cmdOption: Byte): ByteArray? {
        var byteArray: ByteArray? = null
        // Only msgCmd 0 yields a payload, and its bytes 2 and 3 stay zero. Any other msgCmd
        // returns null.
        when (msgCmd) {
            0 -> {
                byteArray = ByteArray(4)
                byteArray[0] = msgCmd.toByte()                      //操作类型
                byteArray[1] = cmdOption                                 //操作选项
            }
        }
        return byteArray
    }

    fun getGetDevStatusSendData(devIds: Array<String>): IntArray {
        val buff = IntArray(devIds.size)
        for (i in devIds.indices) {
            try {
                val nIdBit = devIds[i].substring(0, 1)
                // An id with a leading "0" gets bit 31 set, so "0123" becomes 123 or 0x80000000,
                // while "123" stays 123. An empty or non-numeric id throws, and its slot is stored
                // as 0.
                if (nIdBit == "0") {
                    buff[i] = devIds[i].toInt() or 0x80000000.toInt()
                } else {
                    buff[i] = devIds[i].toInt()
                }
            } catch (e: Exception) {
                buff[i] = 0
            }
        }
        return buff
    }

    fun remoteMsgToByteArray(devId: Int, devPW: Int, msgId: Long, localNetDevIp: Int, content: ByteArray): ByteArray {
        // The header is laid out as devId at 0, devPW at 4, the low four bytes of msgId at 8, the
        // IP at 12 and the body length at 16, with the body starting at 20.
        val data = ByteArray(20 + content.size)
        System.arraycopy(ByteUtils.intToBytes(devId), 0, data, 0, 4)
        System.arraycopy(ByteUtils.intToBytes(devPW), 0, data, 4, 4)
        System.arraycopy(ByteUtils.LongToLow4Bytes(msgId), 0, data, 8, 4)     //只传低4个字节，不传高4个字节
        System.arraycopy(ByteUtils.intToBytes(localNetDevIp), 0, data, 12, 4)
        System.arraycopy(ByteUtils.intToBytes(content.size), 0, data, 16, 4)
        System.arraycopy(content, 0, data, 20, content.size)
        return data
    }

    /**
     * 转换发送消息的p2p错误码
     */
    fun getMsgAckErrorCode(p2pRet: Int): Int {
        // Raw result 0 passes through unchanged, while 3, 5 and any other unlisted value fall
        // through to the unknown code.
        return when (p2pRet) {
            0 -> 0
            1 -> GwVideoSdkError.GW_ERROR_ACK_MSG_PWD_ERROR
            2 -> GwVideoSdkError.GW_ERROR_ACK_MSG_NET_ERROR
            4 -> GwVideoSdkError.GW_ERROR_ACK_MSG_INSUFFICIENT_PERMISSIONS
            6 -> GwVideoSdkError.GW_ERROR_ACK_MSG_DEVICE_OFFLINE
            else -> GwVideoSdkError.GW_ERROR_ACK_MSG_UNKNOWN
        }
    }
}
