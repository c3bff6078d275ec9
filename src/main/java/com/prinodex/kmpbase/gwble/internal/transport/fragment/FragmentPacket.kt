/*
 * Holds one outgoing message's header fields and its whole data before splitting; equality and
 * hashing treat data by content, so two packets with equal bytes match.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

/** 发送请求：封装一次完整消息发送所需的所有参数 */
data class FragmentPacket(
    val version: Int,
    val isEncrypted: Boolean,
    val msgId: Int,          // 1-15
    val cmdType: Int,
    val data: ByteArray,
) {
    /**
     * Every field must match, and data is compared byte by byte.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FragmentPacket
        if (version != other.version) return false
        if (isEncrypted != other.isEncrypted) return false
        if (msgId != other.msgId) return false
        if (cmdType != other.cmdType) return false
        if (!data.contentEquals(other.data)) return false
        return true
    }

    /**
     * Folds the five fields with the usual 31 multiplier, hashing data by content so that packets
     * equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = version
        result = 31 * result + isEncrypted.hashCode()
        result = 31 * result + msgId
        result = 31 * result + cmdType
        result = 31 * result + data.contentHashCode()
        return result
    }
}
