/*
 * Stateless helpers that set, clear, read, flip and count bits of a 32-bit Int, with bit 0 as the
 * least significant bit.
 */
package com.landalia.lib_utils.bit

object BitUtils {

    const val BIT_VALUE_0 = 0
    const val BIT_VALUE_1 = 1

    /**
     * 修改位值为1或0
     */
    fun changeBitValue(value: Int, bit: Int, toTrue: Boolean): Int {
        return if (toTrue) {
            // For example, value 5 with bit 1 gives 7; bit should be in 0..31, because shl uses
            // only the low five bits of the shift count.
            value or (1 shl bit)
        } else {
            // For example, value 5 with bit 0 cleared gives 4.
            value and (1 shl bit).inv()
        }
    }

    /**
     * 获取指定位的值（0或1）
     */
    fun getBitValue(value: Int, bit: Int): Int {
        return (value shr bit) and 1
    }

    /**
     * 获取所有为1的位的索引
     */
    fun getAllOneBitIndices(value: Int): List<Int> {
        val indices = mutableListOf<Int>()
        for (i in 0..31) {
            if (getBitValue(value, i) == 1) {
                indices.add(i)
            }
        }
        return indices
    }

    /**
     * 获取二进制表示中1的个数
     */
    fun countSetBits(number: Int): Int {
        var count = 0
        var n = number
        while (n != 0) {
            // Each pass clears the lowest set bit, e.g. 12 becomes 8, then 0, for a count of 2; -1
            // gives 32.
            n = n and (n - 1)
            count++
        }
        return count
    }

    /**
     * 直接翻转指定位的值
     */
    fun flipBitValue(value: Int, bit: Int): Int {
        return value xor (1 shl bit)
    }

}
