/*
 * Converts between hex text and bytes and builds CountDownTimers; HexString2Bytes pairs characters
 * through uniteBytes.
 */
package com.fenrano.bleconfig

import android.os.CountDownTimer

object BleUtils {

    fun HexString2Bytes(src: String): ByteArray {
        val srcByte = src.toByteArray()
        // The output is half the input's byte count, so an odd last character is dropped, and a
        // non-hex character makes Byte.decode throw.
        val ret = ByteArray(srcByte.size / 2)
        for (i in ret.indices) {
            ret[i] = uniteBytes(
                srcByte[i * 2],
                srcByte[i * 2 + 1]
            )
        }
        return ret
    }

    fun bytesToHexString(src: ByteArray?): String? {
        var stringBuilder = StringBuilder()
        // Null or empty input gives null; otherwise each byte prints as two lowercase digits, so
        // bytes 10 and -1 give "[0a, ff]".
        if (src == null || src.size == 0) {
            return null
        }
        stringBuilder.append("[")
        for (i in src.indices) {
            var v: Int = java.lang.Byte.toUnsignedInt(src[i])
            var hv: String = Integer.toHexString(v)
            if (hv.length == 1) {
                stringBuilder.append("0")
            }
            stringBuilder.append(hv)
            if (i != src.size - 1) {
                stringBuilder.append(", ")
            }
        }
        stringBuilder.append("]")
        return stringBuilder.toString()
    }

    fun getTimeHandler(
        millisInFuture: Long,
        countDownInterval: Long,
        tickListener: ((Long) -> Unit)? = null,
        finishListener: (() -> Unit)? = null
    ): CountDownTimer {

        // The timer is returned unstarted, so the caller must call start(); onTick receives the
        // milliseconds left.
        return object : CountDownTimer(millisInFuture, countDownInterval) {

            override fun onTick(millisUntilFinished: Long) {
                tickListener?.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                finishListener?.invoke()
            }
        }
    }

    // 将字符串的2字节表述转换为一个字节，比如将字符"AF"转换为字节0xAF
    fun uniteBytes(
        src0: Byte,
        src1: Byte
    ): Byte {
        // For "AF": 0xA is 10, shifting it left by 4 gives 0xA0, and XOR with 0xF gives 0xAF; the
        // low bits are zero, so XOR acts as OR.
        var _b0 = java.lang.Byte.decode("0x" + String(byteArrayOf(src0)))
        // 左移位
        _b0 = (_b0.toInt() shl 4).toByte()
        val _b1 = java.lang.Byte.decode("0x" + String(byteArrayOf(src1)))
        // 两个字节进行异或运算
        return (_b0.toInt() xor _b1.toInt()).toByte()
    }

}
