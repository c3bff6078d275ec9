/*
 * Checks whether a given bit of an integer mask is set, by reversing its binary string so that
 * index 0 is the least significant bit.
 */
package com.peldelia.iotplugin.tools

import android.text.TextUtils

class BitTools {
    companion object {
        private const val TAG = "BitTools"
        fun isSupportByBitIndex(functionMask: Int,bitIndex:Byte): Boolean {
            var binary = Integer.toBinaryString(functionMask)
            if (!TextUtils.isEmpty(binary)) {
                if (binary.isNotEmpty()) {
                    binary = StringBuilder(binary).reverse().toString()
                }
            }
            if (TextUtils.isEmpty(binary)) {
                return false
            }
            // Indices past the highest set bit are out of range. For mask 5 ("101"), index 2
            // returns true and index 3 returns false.
            if (binary.length <= bitIndex) {
                return false
            }
            return binary[bitIndex.toInt()] == '1'
        }
    }
}
