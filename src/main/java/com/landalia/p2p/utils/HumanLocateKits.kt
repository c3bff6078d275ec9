/*
 * Parses a packed human-location record of at least 16 bytes into a count and three coordinate
 * boxes, returning null when the record is invalid.
 */
package com.landalia.p2p.utils

import com.landalia.p2p.entity.HumanLocateData

import java.util.ArrayList

object HumanLocateKits {
    private const val TAG = "HumanLocateKits"

    fun parseHumanLocate(bytesData: ByteArray): HumanLocateData? {
        if (bytesData.size < 16) {
            LogUtils.e(TAG, "parseHumanLocate failure:input data invalid")
            return null
        }
        var offset = 0
        val locateCount = bytesData[offset++]
        // Counts outside 1 to 3 reject the record, and that includes 0 and any negative byte.
        if (locateCount !in 1..3) {
            LogUtils.e(TAG, "parseHumanLocate failure:the size of locateCount(value=$locateCount) is invalid")
            return null
        }
        val locateInfo = ArrayList<HumanLocateData.LocateInfo>(3)
        // All three box slots are decoded and returned whatever the count, and bytes beyond the
        // first 16 are ignored.
        for (i in 0 until 3) {
            // bytes 1..3 hold the high bits of each box, bytes 4..15 the low bytes of its four coordinates
            val highBits = bytesData[offset + i].toInt() and 0x0ff
            val base = 4 + i * 4
            // Each coordinate is 10 bits. For example, highBits 0x9C adds 0, 768, 256 and 512 to
            // sx, sy, ex and ey.
            val sx = (bytesData[base].toInt() and 0x0ff) + (highBits and 0x03) * 256
            val sy = (bytesData[base + 1].toInt() and 0X0ff) + (highBits shr 2 and 0x03) * 256

            val ex = (bytesData[base + 2].toInt() and 0X0ff) + (highBits shr 4 and 0x03) * 256
            val ey = (bytesData[base + 3].toInt() and 0X0ff) + (highBits shr 6 and 0x03) * 256
            locateInfo.add(HumanLocateData.LocateInfo(sx, sy, ex, ey))
        }
        return HumanLocateData(locateCount, locateInfo)
    }
}
