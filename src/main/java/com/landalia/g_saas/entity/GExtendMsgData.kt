/*
 * Pairs a subCmd with a payload that JSON stores as an int array and callers read as bytes;
 * equality and hashing compare byte content, not array identity.
 */
package com.landalia.g_saas.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class GExtendMsgData(
    val subCmd:Int
): IJsonEntity{
    /**
     * The JSON key bytesValue fills this backing int array, not the byte getter.
     */
    @SerializedName("bytesValue")
    var _bytesValue: IntArray? = null

    // Serialized as ints, exposed as bytes
    val bytesValue:ByteArray
        get(){
           // Each read builds a new array, a null backing field gives an empty one, and toByte
           // keeps the low 8 bits, so 255 becomes -1.
           return  _bytesValue?.map {
                it.toByte()
            }?.toByteArray()?: byteArrayOf()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GExtendMsgData

        if (bytesValue != null) {
            if (other.bytesValue == null) return false
            if (!bytesValue.contentEquals(other.bytesValue)) return false
        } else if (other.bytesValue != null) return false
        return subCmd == other.subCmd
    }

    override fun hashCode(): Int {
        var result = bytesValue?.contentHashCode() ?: 0
        result = 31 * result + subCmd
        return result
    }
}
