/*
 * Converts a BitSet to an Int, where set bit i adds 2^i.
 */
package com.fenrevo.iotvideo.ktx

import java.util.BitSet

fun BitSet.toInt(): Int {
    var s = 0
    for (i in 0 until length()) {
        // Bits 0 and 2 set give 1 + 4 = 5.
        if (get(i)) s += 1 shl i
    }
    return s
}
