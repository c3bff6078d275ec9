/*
 * Converts between byte arrays and numbers, Base64 text and bit arrays, all through static helpers
 * in the companion object. The fixed-width converters are big-endian: int2bytes and bytes2int are
 * inverses over four bytes, and long2Bytes yields eight bytes with the most significant one first.
 * The range helpers copy a slice of a source array and hand it to ByteUtils for the numeric value.
 */
package com.peldelia.iotplugin.tools

import android.util.Base64

import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.ByteUtils

import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * 字节流数据处理工具类
 */
class ByteTools {

    companion object {

        /**
         * TAG
         */
        private const val TAG = "ByteTools"

        /**
         * 4位数组转int
         * @param b 数据源
         * @return 数组
         */
        fun bytes2int(b: ByteArray): Int {
            var mask = 0xff
            var temp = 0
            var res = 0
            for (i in 0..3) {
                res = res shl 8
                // Masking with 0xff stops sign extension, so a byte of -1 adds 0xff rather than
                // all ones; [0x01, 0x02, 0x03, 0x04] yields 0x01020304. Only the first four bytes
                // are read.
                temp = b[i].toInt() and mask
                res = res or temp
            }
            return res
        }

        /**
         * 连续的字节数组则是　转为　几个字节的值加起来就ok了　然后再去取低12位
         * @param startPos 起始
         * @param endPos 结束
         * @param dataSourceArrays 源数组
         * @return 低12位的分辨率
         */
        fun bytesAndInt(startPos: Int, endPos: Int, dataSourceArrays: ByteArray): Int {
            if (startPos > endPos) {
                return -1
            }
            // The slice runs from startPos inclusive to endPos exclusive. Positions past the end
            // of the source stay zero in the slice.
            val len = endPos - startPos
            val slice = ByteArray(len)
            for (i in startPos until endPos) {
                val sliceIndex = i - startPos
                if (sliceIndex >= 0 && i < dataSourceArrays.size) {
                    slice[sliceIndex] = dataSourceArrays[i]
                }
            }
            // The 0xfff mask keeps the low 12 bits, so the result lies in 0 to 4095.
            return ByteUtils.bytesToInt(slice, 0) and 0xfff
        }

        /**
         * bytes 转 long
         * @param startPos 起始
         * @param endPos 结束
         * @param dataSourceArrays 源数组
         * @return 转换后的long
         */
        fun bytesAndLong(startPos: Int, endPos: Int, dataSourceArrays: ByteArray): Long {
            if (startPos > endPos) {
                return -1
            }
            val len = endPos - startPos
            val slice = ByteArray(len)
            for (i in startPos until endPos) {
                val sliceIndex = i - startPos
                if (sliceIndex >= 0 && i < dataSourceArrays.size) {
                    slice[sliceIndex] = dataSourceArrays[i]
                }
            }
            return ByteUtils.bytesTolong(slice, 0)
        }

        /**
         * Base64解码
         * @param str 源
         * @return 目标
         */
        fun decodeToByte(str: String): ByteArray {
            return try {
                val byteBuffer = str.toByteArray(Charset.forName("UTF-8"))
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is
                // not caught here and reaches the caller.
                Base64.decode(byteBuffer, Base64.DEFAULT)
            } catch (e: UnsupportedEncodingException) {
                ByteArray(18)
            }
        }

        /**
         * Base64解码
         * @param str 源
         * @return 目标
         */
        fun decodeToString(str: String): String {
            return try {
                val byteBuffer = decodeToByte(str)
                String(byteBuffer, Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                RaltaraLogUtils.i(TAG, "Exception ${e.message}")
                ""
            }
        }

        /**
         * Base64编码
         * @param byteArray 源
         * @return 目标
         */
        fun encodeToByteArray(byteArray: ByteArray): String {
            return try {
                // Base64.DEFAULT wraps long output into lines and adds line terminators, so the
                // text is not a single bare token.
                Base64.encodeToString(byteArray, Base64.DEFAULT)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Base64编码
         * @param str 源
         * @return 目标
         */
        fun encodeToString(str: String): String {
            return try {
                val byteBuffer =
                    str.toByteArray(Charset.forName("UTF-8"))
                // Text is encoded as UTF-8 before Base64, which matches the UTF-8 decoding in
                // decodeToString.
                Base64.encodeToString(byteBuffer, Base64.DEFAULT)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * byte转成一个8位的布尔数组
         * @param b byte
         */
        fun getBooleanArray(b: Byte): ByteArray? {
            val array = ByteArray(8)
            var bcopy = b
            for (i in 7 downTo 0) {
                // Fills from the end, so index 7 holds the least significant bit and index 0 the
                // most significant one. -127 (0b10000001) yields [1,0,0,0,0,0,0,1].
                array[i] = (bcopy.toInt() and 1).toByte()
                bcopy = (bcopy.toInt() shr 1).toByte()
            }
            return array
        }

        /**
         * 从高位开始 将 8位的 二进制通通转为 byte
         * @param array 8位的boolean 数组
         */
        fun getByte(array: BooleanArray): Byte {
            var b = 0.toByte()
            if (array.size == 0) {
                return b
            }
            for (i in 0..7) {
                if (array[i]){
                    // array[0] sets bit 7 and array[7] sets bit 0, mirroring getBooleanArray.
                    // [true, six false, true] sums to 129, which toByte stores as -127.
                    b = (b + (1 shl 7 - i)).toByte()
                }
            }
            return b
        }

        /**
         * int2byte[]
         * @param num int
         * @return 4位的数组
         */
        fun int2bytes(num: Int): ByteArray? {
            val byteNum = ByteArray(4)
            for (ix in 0..3) {
                // Offsets run 24, 16, 8, 0, so 0x01020304 becomes [1, 2, 3, 4]. toByte keeps only
                // the low eight bits of each shifted value.
                val offset = 32 - (ix + 1) * 8
                byteNum[ix] = (num shr offset).toByte()
            }
            return byteNum
        }

        /**
         * long 转 bytes
         * @param value long值
         * @return 8字节转换后的数组
         */
        fun long2Bytes(value: Long): ByteArray {
            // ByteBuffer defaults to big-endian order, so the most significant byte comes first.
            return ByteBuffer.allocate(8).putLong(value).array()
        }
    }
}
