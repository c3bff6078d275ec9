/*
 * Maps a JSON playback message with a subCmd and an int array that is exposed as bytes. Equality,
 * hashing and text all use the byte form.
 */
package com.landalia.g_saas.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class GPlaybackRecordDateData(
    @SerializedName("subCmd")
    var subCmd: Int
) : IJsonEntity {

    /**
     * Set from the JSON "bytesValue" field. It is outside the constructor, so copy() leaves it
     * null.
     */
    @SerializedName("bytesValue")
    var _bytesValue: IntArray? = null

    val bytesValue: ByteArray
        get() = _bytesValue?.let {
            // Each int keeps only its low 8 bits: 200 becomes -56 and 256 becomes 0. A null array
            // gives an empty one.
            it.toList().map { integer ->
                integer.toByte()
            }.toByteArray()
        } ?: byteArrayOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GPlaybackRecordDateData

        if (subCmd != other.subCmd) return false
        // Compares converted bytes, so [256] and [0] count as equal.
        if (!bytesValue.contentEquals(other.bytesValue)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subCmd
        result = 31 * result + bytesValue.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "GPlaybackRecordDayData(subCmd=$subCmd, bytesValue=${bytesValue.contentToString()})"
    }
}
