/*
 * Keeps a garage light's four settings, parses them from a status byte array, and builds 12-byte
 * set commands. The constructor parses data once through initData, and retSetResult then changes a
 * single field from a set reply. Status, reply and command share one layout: an item count at byte
 * 3, a type at byte 4 and a value at byte 8. The companion type codes 0–3 pick the field.
 */
package com.landalia.g_saas.entity

import com.landalia.base_utils.byte_utils.ByteUtils

class GarageLightState(var data: ByteArray) {
    /**
     * All four fields stay 0 when data is shorter than its header or item list, or has no item of
     * that type.
     */
    var lightState = 0
    var lightMode = 0
    var inductionTime = 0
    var expulsionState = 0

    init {
        initData()
    }

    // Byte 3 holds the item count; each item is a 4-byte type followed by a 4-byte value, starting at byte 4.
    private fun initData() {
        if (data.size < 4) {
            return
        }
        // Bytes are signed, so a count byte above 0x7F gives a negative count. That count passes
        // the length check below and the loop runs zero times.
        val items = data[3].toInt()
        // Example: 2 items need at least 4 + 2 × 8 = 20 bytes.
        if (data.size < 4 + 8 * items) {
            return
        }
        for (i in 0 until items) {
            val type = ByteUtils.bytesToInt3(data, 4 + i * 8)
            val value = ByteUtils.bytesToInt3(data, 4 + i * 8 + 4)
            when (type) {
                MESG_GARAGE_LIGHT_WHITE_LIGHT_ON -> lightState = value
                MESG_GARAGE_LIGHT_WHITE_LIGHT_CTL_MODE -> lightMode = value
                MESG_GARAGE_LIGHT_EXPEL_BUTTON -> expulsionState = value
                MESG_GARAGE_LIGHT_PIR_LIGHT_UP_TIME -> inductionTime = value
                else -> {}
            }
        }
    }

    /**
     * Byte 4 of result picks the field to update. The new value comes from result at
     * offset 8.
     */
    fun retSetResult(result: ByteArray) {
        // Bytes up to index 11 must exist, because the value is read at offset 8.
        if (result.size < 12) {
            return
        }
        val value = ByteUtils.bytesToInt3(result, 8)
        // Only the single type byte is compared, and codes 0–3 fit in it.
        when (result[4]) {
            MESG_GARAGE_LIGHT_WHITE_LIGHT_ON.toByte() -> lightState = value
            MESG_GARAGE_LIGHT_WHITE_LIGHT_CTL_MODE.toByte() -> lightMode = value
            MESG_GARAGE_LIGHT_EXPEL_BUTTON.toByte() -> expulsionState = value
            MESG_GARAGE_LIGHT_PIR_LIGHT_UP_TIME.toByte() -> inductionTime = value
            else -> {}
        }
    }

    object LightState {
        const val LIGHT_CLOSE = 0
        const val LIGHT_OPEN = 1
    }

    object LightMode {
        const val LIGHT_MODE_CLOSE = 0
        const val LIGHT_DAY_CLOSE_NIGHT_OPEN = 1
        const val LIGHT_DAY_CLOSE_NIGHT_OPEN_BY_PIR = 2
        const val LIGHT_OPEN_BY_PIR = 3
    }

    object ExpulsionState {
        const val EXPULSION_CLOSE = 0
        const val EXPULSION_OPEN = 1
    }

    companion object {
        const val MESG_GARAGE_LIGHT_WHITE_LIGHT_ON = 0
        const val MESG_GARAGE_LIGHT_WHITE_LIGHT_CTL_MODE = 1
        const val MESG_GARAGE_LIGHT_EXPEL_BUTTON = 2
        const val MESG_GARAGE_LIGHT_PIR_LIGHT_UP_TIME = 3
        @JvmStatic
        fun getSetLightStateData(state: Int): ByteArray {
            val cmd = ByteArray(12)

            // Layout: marker bytes 0xFA and 0x10, an item count of 1 at byte 3, the type at byte 4
            // and the value at byte 8. The other bytes stay zero.
            cmd[0] = 0xFA.toByte()
            cmd[1] = 0x10
            cmd[3] = 0x01
            cmd[4] = MESG_GARAGE_LIGHT_WHITE_LIGHT_ON.toByte()
            // toByte keeps only the low 8 bits, so state 257 is sent as 1. Bytes 9–11 stay zero.
            cmd[8] = state.toByte()
            return cmd
        }

        @JvmStatic
        fun getSetLightModeData(mode: Int): ByteArray {
            val cmd = ByteArray(12)
            cmd[0] = 0xFA.toByte()
            cmd[1] = 0x10
            cmd[3] = 0x01
            cmd[4] = MESG_GARAGE_LIGHT_WHITE_LIGHT_CTL_MODE.toByte()
            cmd[8] = mode.toByte()
            return cmd
        }

        @JvmStatic
        fun getSetInductionTimeData(time: Int): ByteArray {
            val cmd = ByteArray(12)
            cmd[0] = 0xFA.toByte()
            cmd[1] = 0x10
            cmd[3] = 0x01
            cmd[4] = MESG_GARAGE_LIGHT_PIR_LIGHT_UP_TIME.toByte()
            // Unlike the other builders, this fills all of bytes 8–11 from the first four bytes of
            // ByteUtils.intToBytes5(time), not a single byte.
            System.arraycopy(ByteUtils.intToBytes5(time), 0, cmd, 8, 4)
            return cmd
        }

        @JvmStatic
        fun getSetExpulsionStateData(state: Int): ByteArray {
            val cmd = ByteArray(12)
            cmd[0] = 0xFA.toByte()
            cmd[1] = 0x10
            cmd[3] = 0x01
            cmd[4] = MESG_GARAGE_LIGHT_EXPEL_BUTTON.toByte()
            cmd[8] = state.toByte()
            return cmd
        }

        /**
         * Reads the same offsets that retSetResult uses for type and value.
         */
        fun getTypeFromData(msgData: ByteArray): Int = ByteUtils.bytesToInt3(msgData, 4)

        fun getValueFromData(msgData: ByteArray): Int = ByteUtils.bytesToInt3(msgData, 8)
    }
}
