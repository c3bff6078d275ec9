package com.prinodex.kmpbase.gwble.model

/**
 * BLE protocol version.
 *
 * Decoded from bits[0:1]:
 * - bits = 0: BLE 4.2
 * - bits = 1: BLE 5.0
 * - bits = 2: BLE 5.0+
 */
enum class BleVersion(val bits: Int) {
    /** BLE 4.2 */
    BLE_4_2(0),

    /** BLE 5.0 */
    BLE_5_0(1),

    /** BLE 5.0+ */
    BLE_5_0_PLUS(2);

    /**
     * Only the lowest two bits are used. For example, 0x06 gives 2, which is BLE_5_0_PLUS. A value
     * of 3 has no entry and falls back to BLE_4_2.
     */
    companion object {
        /**
         * Decode version from bits value.
         *
         * @param bits Value whose bits[0:1] hold the version
         * @return BleVersion enum, defaults to BLE_4_2 if unknown
         */
        fun fromBits(bits: Int): BleVersion = entries.find { it.bits == (bits and 0x03) } ?: BLE_4_2
    }
}
