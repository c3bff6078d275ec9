/*
 * Holds a parsed reply to a guard plan set command and reports success from the third byte of the
 * first message payload. The nested payload type compares its byte array by content rather than by
 * reference.
 */
package com.landalia.g_saas.p2p_entity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.IJsonEntity

data class SetGuardPlanRetEntity(
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val msgData: List<MsgData>,
    val receiveCmd: Int,
    val sendCmd: Int,
    val srcId: String
) : IJsonEntity {
    companion object {
        const val TAG = "SetGuardPlanRetEntity"
    }

    /**
     * 是否设置成功
     */
    fun isSetSuccessful(): Boolean {
        return try {
            // An empty msgData throws here and the catch returns false. For example, bytes [x, y,
            // 0] give true, while [x, y, 1] or a two-byte array give false.
            val bytesValue = msgData[0].bytesValue
            (bytesValue != null && (bytesValue.size >= 3 && bytesValue[2].toInt() == 0))
        } catch (
            e : Exception
        ){
            RaltaraLogUtils.e(TAG,"isSetSuccessful exception:${e.message}")
            false
        }
    }

    data class MsgData(
        val bytesValue: ByteArray? = null,
        val subCmd: Int
    ) : IJsonEntity {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MsgData

            // Two null arrays count as equal, and two non-null arrays must hold the same bytes, so
            // payloads decoded from identical data are equal.
            if (bytesValue != null) {
                if (other.bytesValue == null) return false
                if (!bytesValue.contentEquals(other.bytesValue)) return false
            } else if (other.bytesValue != null) return false
            if (subCmd != other.subCmd) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals by using the array's content hash, or 0 when it is null, then folds
            // in subCmd with factor 31.
            var result = bytesValue?.contentHashCode() ?: 0
            result = 31 * result + subCmd
            return result
        }
    }
}
